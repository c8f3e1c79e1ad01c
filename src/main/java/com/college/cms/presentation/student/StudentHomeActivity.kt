/*
 * Student home that first offers two buttons: one starts the class-selection activity, the other
 * switches this same screen to the STUDENT dashboard. The switch is a remember flag inside
 * setContent, so the button menu comes back if the activity is recreated. Logging out from the
 * dashboard finishes the activity.
 */
package com.college.cms.presentation.student

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.college.cms.presentation.parent.DashboardScreen

class StudentHomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Starts false, so the menu shows first; once set, nothing here sets it back.
            var showDashboard by remember { mutableStateOf(false) }

            if (showDashboard) {
                DashboardScreen(role = "STUDENT", onLogout = { finish() })
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Starts class selection on top, leaving this home in the back stack;
                    // HomesTest clicks the two buttons by the texts Class Select and Student
                    // Dashboard.
                    Button(
                        onClick = { startActivity(Intent(this@StudentHomeActivity, ClassSelectActivity::class.java)) },
                        content = ComposableSingletonsStudentHomeActivityKt.classSelectLabel
                    )
                    // Swaps the content in place instead of starting an activity, so Back from the
                    // dashboard leaves the home itself.
                    Button(
                        onClick = { showDashboard = true },
                        content = ComposableSingletonsStudentHomeActivityKt.studentDashboardLabel
                    )
                }
            }
        }
    }
}
