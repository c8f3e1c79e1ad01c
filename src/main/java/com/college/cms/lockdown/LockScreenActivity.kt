/*
 * Shows a full-screen black lock page with masked PIN entry on a Compose number pad, and ends the
 * lock when the typed digits equal the teacher_pin string resource. The pad reports each tapped
 * key label to the activity, whose Compose state holds the typed digits and an error message. A
 * match clears block_enabled, stops LockTimerService and finishes the activity, so AppBlockService
 * stops bringing it back.
 */
package com.college.cms.lockdown

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.edit
import com.college.cms.R

/**
 * Lays out a 3-by-4 grid of 80 dp round keys and passes the tapped label to onNumberClick; the
 * bottom-left label is empty and becomes an equal-sized Spacer, so 0 and <- stay in the middle and
 * right columns.
 */
@Composable
fun NumberPad(onNumberClick: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val rows = listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf("", "0", "<-")
        )

        rows.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { key ->
                    if (key.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .background(Color.DarkGray, CircleShape)
                                .clickable { onNumberClick(key) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(key, color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                        }
                    } else {
                        Spacer(modifier = Modifier.size(80.dp))
                    }
                }
            }
            // The gap below each row matches the 10 dp spacing between keys, keeping the grid
            // even.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Stays up while a class is on: Back does nothing, and only the teacher's PIN (the teacher_pin
 * setting) ends the lock.
 */
class LockScreenActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled and does nothing, so Back is consumed and the system never
        // finishes the activity on Back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })

        // Read once per creation; its length decides when the typed PIN is compared.
        val teacherPin = getString(R.string.teacher_pin)

        setContent {
            // remember keeps pin and message across recompositions, but both start empty again if
            // the activity is recreated.
            var pin by remember { mutableStateOf("") }
            var message by remember { mutableStateOf("") }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Class in progress", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                Text("Teacher PIN ends the lock", color = Color.LightGray)
                Spacer(modifier = Modifier.height(16.dp))
                // One asterisk per typed digit, so the digits themselves are never drawn.
                Text("*".repeat(pin.length), color = Color.White, fontSize = 32.sp)
                Text(message, color = Color.Red)
                Spacer(modifier = Modifier.height(16.dp))

                // The PIN is checked as soon as it has as many digits as the teacher's.
                NumberPad { key ->
                    if (key == "<-") {
                        // Backspace drops the last digit and leaves the message as it is; on an
                        // empty pin dropLast returns an empty string.
                        pin = pin.dropLast(1)
                    } else {
                        pin += key
                        message = ""
                        // If teacher_pin had four characters, the fourth digit triggers the
                        // comparison; a mismatch clears pin, so it never grows past that length.
                        if (pin.length == teacherPin.length) {
                            if (pin == teacherPin) {
                                endLock()
                            } else {
                                pin = ""
                                message = "Wrong PIN"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * block_enabled is cleared before finish so AppBlockService does not relaunch this screen as
     * it closes; stopService ends the timer's polling.
     */
    private fun endLock() {
        getSharedPreferences("cms_prefs", MODE_PRIVATE).edit { putBoolean("block_enabled", false) }
        stopService(Intent(this, LockTimerService::class.java))
        finish()
    }
}
