/*
 * Runs the login screen and sends a signed-in user to the home screen for their role. onCreate
 * builds a Google sign-in client and gives LoginScreen two callbacks: one navigates by role, and
 * the other signs out of Google and then opens the Google account picker through googleLauncher.
 * The launcher's result supplies an ID token, which passes through CaptchaHelper to
 * LoginViewModel.googleLogin, and the role it reports is handed to navigate. googleClient must be
 * assigned in onCreate before the Google callback can run.
 */
package com.college.cms.presentation.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.college.cms.presentation.admin.AdminHomeActivity
import com.college.cms.presentation.faculty.FacultyHomeActivity
import com.college.cms.presentation.hod.HodHomeActivity
import com.college.cms.presentation.parent.ParentHomeActivity
import com.college.cms.presentation.student.StudentHomeActivity
import com.college.cms.security.CaptchaHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private val viewModel: LoginViewModel by viewModels()
    private lateinit var googleClient: GoogleSignInClient

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val googleLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

            val task =
                GoogleSignIn.getSignedInAccountFromIntent(it.data)

            try {

                val account =
                    task.getResult(ApiException::class.java)

                // An account without an ID token ends the handler quietly: no login is attempted
                // and no error is shown.
                val idToken =
                    account?.idToken ?: return@registerForActivityResult

                // Both callbacks end in googleLogin with the same ID token. The first passes the
                // token the helper supplies, and the second sends the fixed string android_demo
                // instead.
                CaptchaHelper.execute(
                    this,
                    0L,
                    { captchaToken ->

                        viewModel.googleLogin(
                            idToken,
                            captchaToken
                        ) { role ->
                            navigate(role)
                        }
                    },

                    {

                        viewModel.googleLogin(
                            idToken,
                            "android_demo"
                        ) { role ->
                            navigate(role)
                        }
                    }
                )

            } catch (e: Exception) {
                // Any failure, including an ApiException from a cancelled or failed sign-in, is
                // only printed. The view model is not called, so the screen shows no error.
                e.printStackTrace()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gso =
            GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestIdToken(
                    "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
                )
                .requestEmail()
                .build()

        googleClient =
            GoogleSignIn.getClient(this, gso)

        setContent {

            LoginScreen(
                viewModel,

                { role ->
                    navigate(role)
                },

                {

                    // Signing out first clears the cached Google account, so the picker appears
                    // again instead of reusing the last account. The intent launches only after
                    // sign-out completes.
                    googleClient.signOut().addOnCompleteListener {

                        val signInIntent =
                            googleClient.signInIntent

                        googleLauncher.launch(signInIntent)
                    }
                }
            )
        }
    }

    private fun navigate(role: String) {

        // The role is matched case-insensitively, so "HOD" picks HodHomeActivity. An unknown role
        // returns without navigating, leaving the user on the login screen.
        val intent = when (role.lowercase()) {

            "student" ->
                Intent(
                    this,
                    StudentHomeActivity::class.java
                )

            "faculty" ->
                Intent(
                    this,
                    FacultyHomeActivity::class.java
                )

            "parent" ->
                Intent(
                    this,
                    ParentHomeActivity::class.java
                )

            "hod" ->
                Intent(
                    this,
                    HodHomeActivity::class.java
                )

            "admin" ->
                Intent(
                    this,
                    AdminHomeActivity::class.java
                )

            else ->
                return
        }

        // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing Back from the
        // home screen does not return to login.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
    }
}
