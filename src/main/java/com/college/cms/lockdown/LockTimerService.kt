/*
 * Checks every 60 seconds on a Handler whether the clock has reached class_end_time; once it has,
 * or the key is missing and reads as 0, it clears block_enabled and stops itself.
 */
package com.college.cms.lockdown

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import androidx.core.content.edit

class LockTimerService : Service() {

    private val handler = Handler()
    private val checker = object : Runnable {

        override fun run() {
            val prefs = getSharedPreferences("cms_prefs", MODE_PRIVATE)
            val end = prefs.getLong("class_end_time", 0)

            if (System.currentTimeMillis() >= end) {
                prefs.edit { putBoolean("block_enabled", false) }
                stopSelf()
            } else {
                handler.postDelayed(this, 60_000)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Removing first keeps a single checker chain when the service is started again;
        // START_STICKY asks the system to restart it if it is killed.
        handler.removeCallbacks(checker)
        handler.post(checker)
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(checker)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
