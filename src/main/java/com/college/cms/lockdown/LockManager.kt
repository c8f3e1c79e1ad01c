/*
 * Starts a lock by writing block_enabled as true and class_end_time as Long.MAX_VALUE, a value no
 * System.currentTimeMillis reading reaches, so LockTimerService never ends the lock on time.
 */
package com.college.cms.lockdown

import android.content.Context
import androidx.core.content.edit

object LockManager {

    private const val PREF = "cms_prefs"

    fun startClass(context: Context, minutes: Int) {

        // Always lock until teacher stops
        val endTime = Long.MAX_VALUE

        val prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean("block_enabled", true)
            putLong("class_end_time", endTime)
        }
    }
}
