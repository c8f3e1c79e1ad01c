package com.college.cms.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The college API. Each call returns the raw Response, so callers check the status themselves.
 */
interface ApiService {

    @POST("api/auth/login/")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    // Body: the Google ID token and the captcha token.
    @POST("api/auth/google/")
    suspend fun googleLogin(@Body body: Map<String, String>): Response<LoginResponse>

    // Body: email, password, role and captcha.
    @POST("api/auth/register/")
    suspend fun createAccount(@Body body: Map<String, String>): Response<Unit>

    // Body: the email of the account whose password is reset.
    @POST("api/auth/password-reset/")
    suspend fun resetPassword(@Body body: Map<String, String>): Response<Unit>
}
