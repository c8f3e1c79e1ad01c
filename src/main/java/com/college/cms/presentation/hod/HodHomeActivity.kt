/*
 * Shows the HOD home Compose UI and, when the activity is really finishing, removes every entry
 * from the private cms_prefs preferences file.
 */
package com.college.cms.presentation.hod

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.edit

class HodHomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HodHomeApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on configuration changes, so a rotation keeps the stored values.
        if (isFinishing) {
            val prefs = getSharedPreferences("cms_prefs", android.content.Context.MODE_PRIVATE)
            prefs.edit { clear(); apply() }
        }
    }
}
