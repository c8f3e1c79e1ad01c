/*
 * Wraps the four login fields in one LoginRequest and passes it to the injected AuthRepository,
 * returning the Retrofit Response unchanged so callers check its status and body themselves.
 */
package com.college.cms.domain.usecase

import com.college.cms.data.remote.LoginRequest
import com.college.cms.data.remote.LoginResponse
import com.college.cms.domain.repository.AuthRepository
import javax.inject.Inject
import retrofit2.Response

class LoginUseCase @Inject constructor(
    private val repository: AuthRepository
) {

    suspend operator fun invoke(
        email: String,
        password: String,
        remember: Boolean,
        captcha: String
    ): Response<LoginResponse> {
        val req = LoginRequest(
            email,
            password,
            remember,
            captcha
        )
        return repository.login(req)
    }

}
