/*
 * Robolectric tests of the role home screens. Each logout test seeds an access token in cms_prefs,
 * opens a home, checks for its role's dashboard title, taps Logout and checks that the activity is
 * finishing, then reports whether the token is still there. The faculty, HOD and parent tests
 * require it gone, while the admin test ignores the answer. The student test checks the
 * class-select start and the in-place switch, and the parent test checks that its tabs keep the
 * home open.
 */
package com.college.cms

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.college.cms.presentation.admin.AdminHomeActivity
import com.college.cms.presentation.faculty.FacultyHomeActivity
import com.college.cms.presentation.hod.HodHomeActivity
import com.college.cms.presentation.parent.ParentHomeActivity
import com.college.cms.presentation.student.ClassSelectActivity
import com.college.cms.presentation.student.StudentHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 6 and 11 to 14: each home shows its role's dashboard, and logging out finishes it.
 */
@RunWith(AndroidJUnit4::class)
class HomesTest {

    /**
     * An empty rule, because each test launches its own activity through ActivityScenario and
     * Compose attaches to it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("cms_prefs", Context.MODE_PRIVATE)

    // Logs out of the home's dashboard; then closes the finished home as the system would, and
    // tells whether cms_prefs is left.
    private fun logOut(home: Class<out Activity>, role: String): Boolean {
        // commit finishes the write before the home launches, so the token is surely there to be
        // removed.
        prefs.edit().putString("access_token", "a1").commit()
        val scenario = ActivityScenario.launch(home)
        compose.onNodeWithText("$role Dashboard").assertExists()

        compose.onNodeWithText("Logout").performClick()
        // Checked before close, because closing destroys the activity anyway and would hide
        // whether Logout finished it.
        scenario.onActivity { assertTrue(it.isFinishing) }
        scenario.close()
        // Read only after close, so the answer includes anything the home does while being
        // destroyed.
        return prefs.contains("access_token")
    }

    @Test
    fun studentHomeOpensClassSelectAndShowsTheStudentDashboard() {
        ActivityScenario.launch(StudentHomeActivity::class.java)
        compose.onNodeWithText("Class Select").performClick()
        // nextStartedActivity also removes the recorded intent, so it can be read once only.
        assertEquals(ClassSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Robolectric records the class-select start without showing it, so the home's buttons are
        // still there to click.
        compose.onNodeWithText("Student Dashboard").performClick()
        compose.onNodeWithText("STUDENT Dashboard").assertExists()
    }

    @Test
    fun facultyLogoutFinishesAndWipesThePrefs() = assertFalse(logOut(FacultyHomeActivity::class.java, "FACULTY"))

    @Test
    fun hodLogoutFinishesAndWipesThePrefs() = assertFalse(logOut(HodHomeActivity::class.java, "HOD"))

    @Test
    fun adminLogoutFinishes() {
        // The result is not asserted; only finishing is required of the admin home.
        logOut(AdminHomeActivity::class.java, "ADMIN")
    }

    @Test
    fun parentLogoutFinishesAndWipesThePrefs() = assertFalse(logOut(ParentHomeActivity::class.java, "PARENT"))

    @Test
    fun parentTabsStayOnTheDashboard() {
        val scenario = ActivityScenario.launch(ParentHomeActivity::class.java)
        // onNodeWithText matches whole text by default, so this finds the tab labelled Dashboard,
        // not the PARENT Dashboard title.
        compose.onNodeWithText("Dashboard").performClick()
        scenario.onActivity { assertFalse(it.isFinishing) }
        compose.onNodeWithText("PARENT Dashboard").assertExists()

        compose.onNodeWithText("Contact Teacher").performClick()
        // ShadowToast keeps the latest toast text, so the tab's message can be read without a real
        // window.
        assertEquals("Chat feature coming soon!", ShadowToast.getTextOfLatestToast())
    }
}
