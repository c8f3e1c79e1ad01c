/*
 * Shows the shared dashboard titled FACULTY; logout finishes the hosting activity, and a
 * non-Activity context fails the cast.
 */
package com.college.cms.presentation.faculty

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.college.cms.presentation.parent.DashboardScreen

@Composable
fun FacultyHomeApp() {
    val activity = LocalContext.current as Activity
    DashboardScreen(role = "FACULTY", onLogout = { activity.finish() })
}
