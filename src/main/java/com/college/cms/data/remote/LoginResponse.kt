/*
 * Login reply parsed by Gson: two tokens and the account's role.
 */
package com.college.cms.data.remote

data class LoginResponse(
    val access: String,
    val refresh: String,
    val role: String
)
