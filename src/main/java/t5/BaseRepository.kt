/*
 * Starts each request's parameter map, adding the stored session id under "sessionid" only when it
 * is present and non-empty.
 */
package t5

import session.UserSession

/**
 * 仓库基类：请求参数从 createParams 开始，已登录时带上 sessionid
 */
open class BaseRepository {

    fun createParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        UserSession.sessionId?.takeIf { it.isNotEmpty() }?.let { params["sessionid"] = it }
        return params
    }
}
