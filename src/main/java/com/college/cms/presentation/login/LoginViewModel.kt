/*
 * Performs email and Google logins in viewModelScope coroutines and exposes their progress as
 * Compose state. Both methods follow the same path: set loading and clear error, call the backend,
 * store the access token, refresh token and role in SessionManager on success, then pass the
 * lowercased role to the caller's onSuccess. The setters of loading and error are private, so only
 * these two methods change what the screen observes.
 */
package com.college.cms.presentation.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.college.cms.domain.repository.AuthRepository
import com.college.cms.domain.usecase.LoginUseCase
import com.college.cms.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Stays true from the start of a login call until its coroutine finishes, whether that call
     * succeeds or fails.
     */
    var loading by mutableStateOf(false)
        private set

    /**
     * Null means there is no error, and each new attempt clears it before calling the backend.
     */
    var error by mutableStateOf<String?>(null)
        private set

    // ===============================
    // NORMAL LOGIN
    // ===============================

    fun login(
        email: String,
        password: String,
        remember: Boolean,
        captcha: String,
        onSuccess: (String) -> Unit
    ) {

        viewModelScope.launch {

            loading = true
            error = null

            try {

                val response =
                    loginUseCase(
                        email,
                        password,
                        remember,
                        captcha
                    )

                // A successful response with a null body does nothing: no tokens are saved, no
                // callback runs and no error is set.
                if (response.isSuccessful) {

                    response.body()?.let { body ->

                        sessionManager.saveTokens(
                            body.access,
                            body.refresh,
                            body.role
                        )

                        // The role is lowercased here, so a stored role of "Admin" reaches the
                        // caller as "admin".
                        onSuccess(
                            body.role.lowercase()
                        )
                    }

                } else {

                    // Any status outside 200–299, not only rejected credentials, produces this
                    // same message.
                    error = "Invalid Credentials"

                }

            } catch (e: Exception) {

                // Network or parsing exceptions show their own message, which can be null and then
                // leaves no visible error.
                error = e.message

            }

            // This line runs after both the success and failure paths, because the catch does not
            // rethrow.
            loading = false
        }
    }

    // ===============================
    // GOOGLE LOGIN
    // ===============================

    fun googleLogin(
        token: String,
        captcha: String,
        onSuccess: (String) -> Unit
    ) {

        // Follows the same sequence as login, but the Google ID token and captcha go straight to
        // AuthRepository instead of through LoginUseCase.
        viewModelScope.launch {

            loading = true
            error = null

            try {

                val response =
                    repository.googleLogin(
                        token,
                        captcha
                    )

                if (response.isSuccessful) {

                    response.body()?.let { body ->

                        sessionManager.saveTokens(
                            body.access,
                            body.refresh,
                            body.role
                        )

                        onSuccess(
                            body.role.lowercase()
                        )
                    }

                } else {

                    error = "Google login failed"

                }

            } catch (e: Exception) {

                error = e.message

            }

            loading = false
        }
    }
}
