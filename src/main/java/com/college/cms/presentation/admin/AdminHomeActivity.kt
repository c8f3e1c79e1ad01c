/*
 * Hosts the admin home screen: on creation the activity sets its Compose content to AdminHomeApp
 * and adds no other behaviour.
 */
package com.college.cms.presentation.admin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class AdminHomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AdminHomeApp()
        }
    }
}
