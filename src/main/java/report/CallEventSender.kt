/*
 * Sends one fire-and-forget log event through the shared HTTP client each time start is called.
 * Nothing is returned to the caller, and a failure is only logged.
 */
package report

import android.content.Context
import app.net.ApiCallback
import app.net.HttpConfig
import app.network.host.ApiUrls
import com.renrovia.common.util.LogUtil
import session.UserSession

/**
 * 1 对 1 通话的事件上报：一个 GET 请求发到日志服务器（参数的写法同 LiveEventReporter）
 */
class CallEventSender(private val context: Context) {

    /** 通话页面打开 */
    fun start() {
        // linkedMapOf keeps the keys in insertion order. A missing user name is sent as an empty
        // string, and time is the epoch time in milliseconds.
        val params = linkedMapOf(
            "event" to "call_start",
            "name" to (UserSession.getUserName() ?: ""),
            "time" to System.currentTimeMillis().toString()
        )
        HttpConfig.getInstance(context).request(ApiUrls.getLogUrl(context), params, object : ApiCallback<String>() {
            // A successful result is ignored on purpose.
            override fun onSuccess(result: String) {
            }

            override fun onError(message: String) {
                LogUtil.log("CallEventSender", "report failed: $message")
            }
        })
    }
}
