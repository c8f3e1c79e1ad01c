/*
 * Thin pass-through to ApiService that returns raw Retrofit responses; the Google call packs its
 * two strings into a map whose keys become the JSON field names.
 */
package com.college.cms.domain.repository

import com.college.cms.data.remote.ApiService
import com.college.cms.data.remote.LoginRequest
import com.college.cms.data.remote.LoginResponse
import javax.inject.Inject
import retrofit2.Response

class AuthRepository @Inject constructor(
    private val api: ApiService
) {

    suspend fun login(req: LoginRequest): Response<LoginResponse> = api.login(req)

    suspend fun googleLogin(token: String, captcha: String): Response<LoginResponse> =
        api.googleLogin(mapOf("token" to token, "captcha" to captcha))
}
