package com.college.cms.util

import android.content.Context
import androidx.core.content.edit

/**
 * Keeps the session in cms_prefs, the file that the home screens wipe when they close.
 */
class SessionManager(context: Context) {

    private val prefs = context.getSharedPreferences("cms_prefs", Context.MODE_PRIVATE)

    fun saveTokens(access: String, refresh: String, role: String) {
        prefs.edit {
            putString("access_token", access)
            putString("refresh_token", refresh)
            putString("role", role)
        }
    }
}
