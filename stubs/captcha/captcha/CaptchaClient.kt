// Stand-in for a captcha SDK's client: none is served here, and there is no captcha service to
// ask, so it never has a token to give.
package captcha

import android.content.Context

object CaptchaClient {

    fun execute(context: Context, timeoutMs: Long): Result<String> =
        Result.failure(IllegalStateException("No captcha service is reachable"))
}
