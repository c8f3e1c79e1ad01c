package com.college.cms.lockdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Passes each key's label to onNumberClick: a digit "0"–"9" or "<-". The caller decides what the
 * back arrow does.
 */
@Composable
fun NumberPad(onNumberClick: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty entry is a placeholder that keeps "0" in the middle column.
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
                        // Each key is an 80dp circle, spaced 10dp apart within a row.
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
                        // Same size as a key so the columns stay aligned.
                        Spacer(modifier = Modifier.size(80.dp))
                    }
                }
            }
            // Also added after the last row, which leaves 10dp below the pad.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
