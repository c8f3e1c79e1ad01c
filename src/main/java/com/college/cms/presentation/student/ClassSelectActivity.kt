/*
 * Lets a student pick a class period and start it. Three centred buttons each pass a fixed length
 * in minutes to LockManager.startClass. The same tap then starts LockTimerService, opens
 * LockScreenActivity and closes this screen, in that order.
 */
package com.college.cms.presentation.student

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.college.cms.lockdown.LockManager
import com.college.cms.lockdown.LockScreenActivity
import com.college.cms.lockdown.LockTimerService

class ClassSelectActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    PeriodButton("Math Class - 60 Minutes", 60)
                    PeriodButton("Science Class - 45 Minutes", 45)
                    PeriodButton("English Class - 90 Minutes", 90)
                }
            }
        }
    }

    @Composable
    fun PeriodButton(title: String, minutes: Int) {
        // LockManager.startClass is called with the minutes before the service and lock screen are
        // started. finish() then drops this screen from the back stack, so leaving the lock screen
        // does not land back on the class list.
        Button(
            onClick = {
                LockManager.startClass(this@ClassSelectActivity, minutes)
                startService(Intent(this@ClassSelectActivity, LockTimerService::class.java))
                startActivity(Intent(this@ClassSelectActivity, LockScreenActivity::class.java))
                finish()
            },
            modifier = Modifier.fillMaxWidth(0.8f)
        ) {
            Text(title)
        }
    }
}
