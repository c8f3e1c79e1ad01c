/*
 * Checks the splash timing of LoadingActivity on Robolectric's paused main looper: the college
 * name shows at once, nothing has finished after 2.5 s, and by 3.1 s LoginActivity has been
 * started and the splash is finishing. The two idleFor steps bracket the delay between 2.5 and 3.1
 * seconds.
 */
package com.college.cms

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.college.cms.presentation.loading.LoadingActivity
import com.college.cms.presentation.login.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LaunchTest {

    @get:Rule
    val rule = createAndroidComposeRule<LoadingActivity>()

    @Test
    fun loadingOpensLoginAfterThreeSecondsAndFinishes() {
        rule.onNodeWithText("ABC Engineering College").assertExists()
        // Advances the clock 2,500 ms and runs only what falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        assertFalse(rule.activity.isFinishing)

        // 600 ms more makes 3,100 ms in total, just past three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val next = shadowOf(rule.activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(rule.activity.isFinishing)
    }
}
