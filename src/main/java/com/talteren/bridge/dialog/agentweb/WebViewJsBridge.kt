/*
 * Both script-callable methods return the session value, or an empty string when it is null.
 */
package com.talteren.bridge.dialog.agentweb

import android.webkit.JavascriptInterface
import session.UserSession

/**
 * 注入网页的 window.webViewJs：H5 读取当前登录用户的会话
 */
class WebViewJsBridge {

    @JavascriptInterface
    fun getSessionId(): String = UserSession.sessionId ?: ""

    @JavascriptInterface
    fun getUserName(): String = UserSession.userName ?: ""
}
