/*
 * End-to-end sign-in tests that run the real screens, component, Retrofit and Gson against a
 * MockWebServer bound to the host and port of api_base_url. Each test queues canned replies,
 * drives the Compose UI, then polls the main looper for the started activity, toast or text that
 * the reply causes, and last reads back the JSON the app sent. Both login paths, account creation
 * and password reset are covered, along with a refused login, an unreachable server and the
 * captcha value android_demo.
 */
package com.college.cms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.college.cms.presentation.faculty.FacultyHomeActivity
import com.college.cms.presentation.login.CreateAccountActivity
import com.college.cms.presentation.login.ForgotPasswordActivity
import com.college.cms.presentation.login.LoginActivity
import com.college.cms.presentation.parent.ParentHomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 2 to 5 through the screens, the injection glue and Retrofit, against a mock of the API on
 * the address that api_base_url names.
 */
@RunWith(AndroidJUnit4::class)
class SignInTest {

    /**
     * An empty rule, because each test opens its screen through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<CmsApp>()
    /**
     * One server per test instance; JUnit makes a new instance for each test.
     */
    private val server = MockWebServer()

    @Before
    fun startApi() {
        // toHttpUrl throws if the resource is not an http or https URL.
        val url = app.getString(R.string.api_base_url).toHttpUrl()
        // Binding to the configured host and port lets the app's own Retrofit address reach the
        // mock unchanged; the port must be free when each test starts.
        server.start(InetAddress.getByName(url.host), url.port)
    }

    // Closed after each test: a focused field's blinking cursor would keep later tests' Compose busy.
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    /**
     * Recorded so the After method can close every screen a test opened.
     */
    private fun launch(screen: Class<out Activity>) = ActivityScenario.launch(screen).also { scenarios += it }

    @After
    fun stopApiAndCloseScreens() {
        scenarios.forEach { it.close() }
        server.shutdown()
    }

    /**
     * Replies are served in queue order, one per request; the default body is an empty JSON
     * object.
     */
    private fun reply(code: Int, body: String = "{}") =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * takeRequest blocks until a request has arrived and returns the oldest one not yet taken, so
     * the first call reads the first request the app made.
     */
    private fun sentJson() = JSONObject(server.takeRequest().body.readUtf8())

    // Runs what the API's answer posts to the main looper, until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        // 50 rounds with a 100 ms sleep give about 5 s before failing; the sleep lets the network
        // thread deliver the reply between rounds.
        repeat(50) {
            // Idling the paused main looper runs callbacks the reply posted, then Compose settles
            // the recomposition they cause.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(100)
        }
        fail("Condition still not met after 5 s")
    }

    private fun waitForStart(): Intent {
        // peek leaves the intent queued, so the following nextStartedActivity can take it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun typeLogin(email: String, password: String) {
        // Fields are found by their label text; performTextInput adds to what is already typed.
        compose.onNodeWithText("Email").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput(password)
    }

    @Test
    fun loginOpensTheHomeOfTheReturnedRoleAndSavesTheTokens() {
        // The role comes back in upper case; the test expects the faculty home to open.
        reply(200, """{"access":"a1","refresh":"r1","role":"FACULTY"}""")
        launch(LoginActivity::class.java)
        typeLogin("t@college.edu", "secret")
        // The remember-me checkbox is the form's only toggleable node, so this ticks it and the
        // sent remember must be true.
        compose.onNode(isToggleable()).performClick()
        // Text plus a click action skips the Login title, which has the same text; performScrollTo
        // brings the button into view in the scrolling form.
        compose.onNode(hasText("Login") and hasClickAction()).performScrollTo().performClick()

        assertEquals(FacultyHomeActivity::class.java.name, waitForStart().component?.className)
        val sent = sentJson()
        assertEquals("t@college.edu", sent.getString("email"))
        assertEquals("secret", sent.getString("password"))
        assertEquals(true, sent.getBoolean("remember"))
        // The test expects the fallback captcha value in the request.
        assertEquals("android_demo", sent.getString("captcha"))
        // By the time the home start is seen, the tokens and role must already be in cms_prefs.
        val prefs = app.getSharedPreferences("cms_prefs", Context.MODE_PRIVATE)
        assertEquals("a1", prefs.getString("access_token", null))
        assertEquals("r1", prefs.getString("refresh_token", null))
        assertEquals("FACULTY", prefs.getString("role", null))
    }

    @Test
    fun refusedLoginShowsInvalidCredentialsAndOpensNothing() {
        // A 401 with an empty body; the test expects Invalid Credentials on screen and no activity
        // started.
        reply(401)
        launch(LoginActivity::class.java)
        typeLogin("t@college.edu", "wrong")
        compose.onNode(hasText("Login") and hasClickAction()).performScrollTo().performClick()

        waitForText("Invalid Credentials")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loginWithoutTheApiShowsTheNetworkError() {
        // Stopping the server before launch makes the request fail to connect, and the error shown
        // carries that failure, matched by substring.
        server.shutdown()
        launch(LoginActivity::class.java)
        typeLogin("t@college.edu", "secret")
        compose.onNode(hasText("Login") and hasClickAction()).performScrollTo().performClick()

        waitFor { compose.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun googleSignInOpensTheHomeOfTheReturnedRole() {
        // The role comes back in lower case here; the test expects it to open the parent home all
        // the same.
        reply(200, """{"access":"a2","refresh":"r2","role":"parent"}""")
        val scenario = launch(LoginActivity::class.java)
        compose.onNodeWithText("Sign in with Google").performScrollTo().performClick()
        // Waits until the sign-in intent has been started; only peeked, so it is not consumed
        // here.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        scenario.onActivity { activity ->
            val signIn = shadowOf(activity).nextStartedActivity
            // The string header.payload.signature passed here is what the request's token field
            // must equal below.
            val account = GoogleSignInAccount.zaa(
                "1", "header.payload.signature", "p@college.edu", null, null, null, null,
                Long.MAX_VALUE / 1000, "p", emptySet()
            )
            // Delivers the account as a successful result of the sign-in intent, under the extra
            // key googleSignInAccount.
            shadowOf(activity).receiveResult(
                signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account)
            )
        }

        assertEquals(ParentHomeActivity::class.java.name, waitForStart().component?.className)
        val sent = sentJson()
        assertEquals("header.payload.signature", sent.getString("token"))
        // The Google flow sends the same fallback captcha value as the form login.
        assertEquals("android_demo", sent.getString("captcha"))
    }

    @Test
    fun createdAccountSendsTheFormAndCloses() {
        // A 201 with an empty body; the test expects the success toast and the form closed.
        reply(201)
        val scenario = launch(CreateAccountActivity::class.java)
        // The padded email and the HOD choice check what is sent: the email trimmed and the role
        // as lower-case hod.
        typeLogin("  new@college.edu ", "pw1")
        // Scrolled first, because the role rows and the button may sit below the visible part of
        // the form.
        compose.onNodeWithText("HOD").performScrollTo().performClick()
        compose.onNode(hasText("Create Account") and hasClickAction()).performScrollTo().performClick()

        // Waiting on the toast makes sure the reply was handled before the request is read and the
        // activity checked.
        waitFor { ShadowToast.getTextOfLatestToast() == "Account Created ✅" }
        val sent = sentJson()
        assertEquals("new@college.edu", sent.getString("email"))
        assertEquals("pw1", sent.getString("password"))
        assertEquals("hod", sent.getString("role"))
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun existingAccountIsReportedAndTheFormStaysOpen() {
        // The 400 body's error text must show in the toast with a cross mark, and the form must
        // stay open.
        reply(400, """{"error":"User already exists"}""")
        val scenario = launch(CreateAccountActivity::class.java)
        typeLogin("old@college.edu", "pw1")
        compose.onNode(hasText("Create Account") and hasClickAction()).performScrollTo().performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == "User already exists ❌" }
        scenario.onActivity { assertFalse(it.isFinishing) }
    }

    @Test
    fun forgotPasswordShowsTheAnswerForKnownAndUnknownEmails() {
        // Two replies for two taps, served in order: 200, then 404.
        reply(200, """{"message":"Password reset link sent"}""")
        reply(404, """{"error":"No such account"}""")
        launch(ForgotPasswordActivity::class.java)
        compose.onNodeWithText("Email").performTextInput("t@college.edu")

        compose.onNodeWithText("Send Reset Link").performClick()
        // Waiting for the first answer before tapping again keeps the two requests, and so their
        // replies, in order.
        waitForText("Reset link sent ✅")
        // Reads the first request: the typed email arrives as typed.
        assertEquals("t@college.edu", sentJson().getString("email"))

        compose.onNodeWithText("Send Reset Link").performClick()
        // The queued 404 must produce the no-account message.
        waitForText("No account with this email ❌")
    }
}
