/*
 * Watches window changes through accessibility events and, while block_enabled in "cms_prefs" is
 * true, brings LockScreenActivity to the front whenever another package's window opens. Its own
 * app, the two dialer packages and any package whose name contains "systemui" are let through.
 * LockManager sets the flag, and LockScreenActivity or LockTimerService clear it.
 */
package com.college.cms.lockdown

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent

class AppBlockService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null) return

        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return

        // The preferences are read on every event, so a change to block_enabled takes effect at
        // the next window change.
        val prefs = getSharedPreferences("cms_prefs", MODE_PRIVATE)
        val blockOn = prefs.getBoolean("block_enabled", false)

        if (!blockOn) return

        val currentApp = event.packageName?.toString() ?: return

        // allowed apps inside lockdown
        val allowed = listOf(
            packageName,
            "com.android.dialer",
            "com.google.android.dialer"
        )

        // if not our app
        if (currentApp != packageName) {
            if (!currentApp.contains("systemui") && !allowed.contains(currentApp)) {

                // Don't relaunch while the lock screen itself is shown
                if (currentApp == packageName && event.className?.contains("LockScreenActivity") == true) {
                    return
                }

                val i = Intent(this, LockScreenActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP

                startActivity(i)
            }
        }
    }

    override fun onInterrupt() {}
}
