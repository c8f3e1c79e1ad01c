/*
 * Stateless role dashboard that the home screens share: a centred column whose title is the role
 * string followed by Dashboard, a fixed subtitle, and a single button that hands control to the
 * caller.
 */
package com.college.cms.presentation.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The home dashboard of one role (STUDENT, FACULTY, PARENT, HOD or ADMIN). Logout only calls
 * onLogout; the caller decides what it ends.
 */
@Composable
fun DashboardScreen(role: String, onLogout: () -> Unit) {
    // spacedBy with CenterVertically both sets a 16 dp gap between the three children and centres
    // the group vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The role is printed as given, so STUDENT reads STUDENT Dashboard; the home tests find
        // each screen by this exact text.
        Text("$role Dashboard", fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Text("College Management System")
        Button(onClick = onLogout) {
            Text("Logout")
        }
    }
}
