/*
 * Shows the shared dashboard titled ADMIN; logout only finishes the host, which must be an
 * Activity or the cast throws.
 */
package com.college.cms.presentation.admin

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.college.cms.presentation.parent.DashboardScreen

@Composable
fun AdminHomeApp() {
    val activity = LocalContext.current as Activity
    DashboardScreen(role = "ADMIN", onLogout = { activity.finish() })
}
