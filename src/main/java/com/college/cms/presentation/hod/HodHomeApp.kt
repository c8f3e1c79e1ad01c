/*
 * Shows the shared dashboard titled HOD; logout finishes the hosting activity, so the context must
 * be an Activity.
 */
package com.college.cms.presentation.hod

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.college.cms.presentation.parent.DashboardScreen

@Composable
fun HodHomeApp() {
    val activity = LocalContext.current as Activity
    DashboardScreen(role = "HOD", onLogout = { activity.finish() })
}
