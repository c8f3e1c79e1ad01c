/*
 * Single-field reset form that calls the reset endpoint through the component's ApiService
 * directly, not through AuthRepository, and shows the outcome as a line under the button. Each tap
 * launches its own request in a scope tied to this composition.
 */
package com.college.cms.presentation.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.college.cms.CmsApp
import kotlinx.coroutines.launch

/**
 * Sends a password-reset request for the typed email and shows the answer.
 */
@Composable
fun ForgotPasswordScreen() {
    // Reaches the component through the application context; the cast holds only while CmsApp is
    // the running Application class.
    val app = LocalContext.current.applicationContext as CmsApp
    // This scope is cancelled when the screen leaves composition, ending any request still
    // running.
    val scope = rememberCoroutineScope()

    var email by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }

    AuthForm("Forgot Password") {
        EmailField(email) { email = it }

        Button(
            onClick = {
                scope.launch {
                    // Every branch produces a message, so each answer replaces the previous one;
                    // with several taps in flight, the last request to finish sets the text.
                    message = try {
                        // Only surrounding spaces are trimmed; an empty email is still sent.
                        val response = app.component.apiService()
                            .resetPassword(mapOf("email" to email.trim()))
                        // 2xx counts as sent and 404 as unknown email; any other status, e.g. 500,
                        // shows as Server Error: 500, and a thrown exception shows its message
                        // instead.
                        when {
                            response.isSuccessful -> "Reset link sent ✅"
                            response.code() == 404 -> "No account with this email ❌"
                            else -> "Server Error: ${response.code()}"
                        }
                    } catch (e: Exception) {
                        "Server Error: ${e.message}"
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Send Reset Link")
        }

        message?.let { Text(it) }
    }
}
