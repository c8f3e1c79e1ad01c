/*
 * Robolectric tests of the class lockdown flow, all steered through the block_enabled flag in
 * cms_prefs. They tap a class button and expect the flag set, the timer service started and the
 * lock screen opened; type a wrong and then the right teacher PIN; feed window-change events to
 * the accessibility service; and run the timer service with a far and an absent end time. Every
 * test runs on a fixed 360 by 800 dp screen.
 */
package com.college.cms

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.college.cms.lockdown.AppBlockService
import com.college.cms.lockdown.LockScreenActivity
import com.college.cms.lockdown.LockTimerService
import com.college.cms.presentation.student.ClassSelectActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 7 to 10: locking for a class, the lock screen, app blocking and the lock timer.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class LockdownTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("cms_prefs", Context.MODE_PRIVATE)

    /**
     * An absent flag reads as false, so fresh prefs count as not blocking.
     */
    private fun blocking() = prefs.getBoolean("block_enabled", false)

    @Test
    fun classButtonLocksStartsTheTimerAndOpensTheLockScreen() {
        ActivityScenario.launch(ClassSelectActivity::class.java)
        compose.onNodeWithText("Science Class - 45 Minutes").performClick()

        assertTrue(blocking())
        // Service and activity starts are recorded in separate queues, so both can be checked
        // after one tap.
        assertEquals(LockTimerService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun lockScreenKeepsTheLockOnAWrongPinAndEndsItOnTheRightOne() {
        // Set first so the test can see that a wrong PIN leaves the lock on.
        prefs.edit().putBoolean("block_enabled", true).commit()
        val scenario = ActivityScenario.launch(LockScreenActivity::class.java)
        val pin = app.getString(R.string.teacher_pin)
        // Clicks one key per character, finding each key by its digit label.
        fun type(keys: String) = keys.forEach { compose.onNodeWithText(it.toString()).performClick() }

        // Builds a PIN of the same length that differs at every digit: each 0 becomes 1 and every
        // other digit becomes 0, so 1234 gives 0000 and 1000 gives 0111.
        type(pin.map { if (it == '0') '1' else '0' }.joinToString(""))
        compose.onNodeWithText("Wrong PIN").assertExists()
        scenario.onActivity {
            // Back is sent while locked and must not finish the lock screen.
            it.onBackPressedDispatcher.onBackPressed()
            assertFalse(it.isFinishing)
        }
        assertTrue(blocking())

        // A stray 5 then <- checks that backspace removes it, so the right PIN typed next is not
        // prefixed by 5.
        type("5")
        compose.onNodeWithText("<-").performClick()
        type(pin)
        assertFalse(blocking())
        // Ending the lock must stop the timer service as well as clear the flag.
        assertEquals(LockTimerService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun appBlockServiceBringsTheLockScreenBackOverOtherAppsWhileBlocking() {
        val service = Robolectric.setupService(AppBlockService::class.java)
        // Builds a window-state change event naming the given package and passes it straight to
        // the service.
        fun show(app: String) = service.onAccessibilityEvent(
            AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = app }
        )

        show("com.example.game")
        // With the flag unset, even another app does not bring the lock screen up.
        assertNull(shadowOf(app).nextStartedActivity)

        prefs.edit().putBoolean("block_enabled", true).commit()
        // While blocking, system UI must not bring the lock screen back, but another app's package
        // must.
        show("com.android.systemui")
        assertNull(shadowOf(app).nextStartedActivity)
        show("com.example.game")
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun lockTimerKeepsTheBlockUntilTheEndTimeThenClearsItAndStops() {
        // Long.MAX_VALUE as end time keeps the class running however far the clock moves.
        prefs.edit().putBoolean("block_enabled", true).putLong("class_end_time", Long.MAX_VALUE).commit()
        // startCommand with flags 0 and start id 1 runs onStartCommand once.
        val during = Robolectric.buildService(LockTimerService::class.java).create().startCommand(0, 1).get()
        // Runs whatever the service posts within two minutes; the flag must still be set and the
        // service running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(blocking())
        assertFalse(shadowOf(during).isStoppedBySelf)

        // No end time reads as 0, long passed.
        prefs.edit().remove("class_end_time").commit()
        val after = Robolectric.buildService(LockTimerService::class.java).create().startCommand(0, 1).get()
        // One idle runs only tasks due now, so the past end time must be acted on without waiting.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(blocking())
        assertTrue(shadowOf(after).isStoppedBySelf)
    }
}
