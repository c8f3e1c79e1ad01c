/*
 * Hosts the forgot-password flow: on creation the activity sets its Compose content to
 * ForgotPasswordScreen and adds no other behaviour.
 */
package com.college.cms.presentation.login

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class ForgotPasswordActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ForgotPasswordScreen()
        }
    }
}
