package com.lorvedor.sdk.im.util

/**
 * IM 会话: the signed-in user's IM id, bound by EVIMClient.bindSession; the session id is the app's
 * (session.UserSession).
 */
object UserSession {

    /**
     * 该用户所属 IM id (owner of the local chat rows)
     */
    @get:JvmName("ownerImIdValue")
    var ownerImId: String? = null
        private set

    val imUserId: String?
        @JvmName("imUserIdValue") get() = ownerImId

    fun saveOwnerImId(ownerImId: String) {
        this.ownerImId = ownerImId
    }

    fun saveSessionId(sessionId: String) {
        session.UserSession.sessionId = sessionId
    }

    fun getSessionId(): String = session.UserSession.sessionId ?: ""

    fun getOwnerImId(): String = ownerImId ?: ""

    fun getImUserId(): String? = ownerImId

    fun clear() {
        ownerImId = null
    }
}
