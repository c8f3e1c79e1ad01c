package com.college.cms.presentation.loading

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.college.cms.presentation.login.LoginActivity

class LoadingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Premium loading UI
        setContent {
            PremiumLoadingScreen()
        }

        checkLoginAndNavigate()
    }

    /**
     * Waits a fixed 3000 ms on the main thread, then always opens login.
     */
    private fun checkLoginAndNavigate() {
        // Show loading for 3 seconds
        Handler(Looper.getMainLooper()).postDelayed({

            // Always go to login
            val intent = Intent(this, LoginActivity::class.java)
            // Clearing the task leaves login as the only screen, so Back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()

        }, 3000)
    }
}
