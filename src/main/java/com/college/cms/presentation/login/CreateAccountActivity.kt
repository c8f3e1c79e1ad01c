/*
 * Collects email, password and role from CreateAccountScreen and posts them to the
 * account-creation endpoint through the injected ApiService. It reports the result in a toast and
 * closes the screen on success.
 */
package com.college.cms.presentation.login

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.college.cms.data.remote.ApiService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateAccountActivity : Hilt_CreateAccountActivity() {

    @Inject
    lateinit var apiService: ApiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CreateAccountScreen(onCreate = ::createAccount)
        }
    }

    private fun createAccount(email: String, password: String, role: String) {
        lifecycleScope.launch {
            try {
                // Email is trimmed and role lowercased before sending; the password is sent
                // unchanged.
                val body = mapOf(
                    "email" to email.trim(),
                    "password" to password,
                    "role" to role.lowercase(),
                    "captcha" to "demo"
                )

                val response = apiService.createAccount(body)

                if (response.isSuccessful) {
                    Toast.makeText(
                        this@CreateAccountActivity,
                        "Account Created ✅",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                } else {
                    // Every unsuccessful response ends here, whatever its status code.
                    Toast.makeText(
                        this@CreateAccountActivity,
                        "User already exists ❌",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: CancellationException) {
                // Rethrowing lets lifecycleScope cancellation go through when the activity is
                // destroyed mid-request, instead of reporting it as a server error.
                throw e
            } catch (e: Exception) {
                // Any other exception from the request lands here with its message shown, and the
                // activity stays open so the user can retry.
                Toast.makeText(
                    this@CreateAccountActivity,
                    "Server Error: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
