/*
 * Shows the parent's home screen. A scaffold's three-item bottom bar sits over a nav host with a
 * single "home" route, which renders DashboardScreen for role "PARENT". Only the Dashboard item
 * navigates; the Contact Teacher and Settings items just show a toast. The dashboard's onLogout
 * callback finishes the activity, and onDestroy then clears the "cms_prefs" preferences. That wipe
 * therefore runs after the UI is gone, and never when the activity is only recreated for a
 * configuration change.
 */
package com.college.cms.presentation.parent

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

class ParentHomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            // rememberNavController keeps the same controller across recompositions, so the back
            // stack survives redraws.
            val navController = rememberNavController()
            Scaffold(
                bottomBar = {
                    NavigationBar {
                        // Each item's selected flag is compared against this value, and with it
                        // set to "home" the Dashboard item is the highlighted one.
                        val currentRoute = "home"
                        
                        // launchSingleTop stops repeated taps from pushing a second "home" entry
                        // on top of the current one.
                        NavigationBarItem(
                            selected = currentRoute == "home",
                            onClick = { navController.navigate("home") { launchSingleTop = true } },
                            icon = { Icon(Icons.AutoMirrored.Filled.List, contentDescription = "Dashboard") },
                            label = { Text("Dashboard") }
                        )
                        NavigationBarItem(
                            selected = currentRoute == "chat",
                            onClick = { Toast.makeText(this@ParentHomeActivity, "Chat feature coming soon!", Toast.LENGTH_SHORT).show() },
                            icon = { Icon(Icons.Default.Email, contentDescription = "Contact Teacher") },
                            label = { Text("Contact Teacher") }
                        )
                        NavigationBarItem(
                            selected = currentRoute == "settings",
                            onClick = { Toast.makeText(this@ParentHomeActivity, "Settings feature coming soon!", Toast.LENGTH_SHORT).show() },
                            icon = { Icon(Icons.Default.Settings, contentDescription = "Settings") },
                            label = { Text("Settings") }
                        )
                    }
                }
            ) { innerPadding ->
                NavHost(
                    navController = navController, 
                    startDestination = "home",
                    modifier = Modifier.padding(innerPadding)
                ) {
                    // This is the only route and also the start destination, so the dashboard
                    // shows at launch and the Dashboard item navigates back to it.
                    composable("home") {
                        DashboardScreen(role = "PARENT", onLogout = { finish() })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed only to be recreated, such as on
        // rotation, so the preferences survive that case.
        if (isFinishing) {
            val prefs = getSharedPreferences("cms_prefs", Context.MODE_PRIVATE)
            // Every key in cms_prefs is removed, not only session keys. Any finish() here,
            // including logout, ends in this wipe.
            prefs.edit {
                clear()
                apply()
            }
        }
    }
}
