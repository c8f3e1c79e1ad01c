/*
 * Login request body that Retrofit's Gson converter writes as JSON.
 */
package com.college.cms.data.remote

data class LoginRequest(
    val email: String,
    val password: String,
    val remember: Boolean,
    val captcha: String
)
