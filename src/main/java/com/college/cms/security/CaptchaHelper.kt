package com.college.cms.security

import android.app.Activity
import captcha.CaptchaClient

object CaptchaHelper {

    /**
     * Asks the captcha client for a token within timeout ms and hands it to onToken; without one,
     * calls onFailure, and the caller goes on with its demo token.
     */
    fun execute(activity: Activity, timeout: Long, onToken: (String) -> Unit, onFailure: () -> Unit) {
        CaptchaClient.execute(activity.application, timeout).fold(
            { token -> onToken(token) },
            { onFailure() }
        )
    }
}
