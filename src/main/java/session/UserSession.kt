/*
 * Keeps the logged-in user's session id and account name in memory, backed by KvStore so they
 * persist, and reads the avatar and phone from the user info cached by AppLocalConfig. Every name
 * and id getter, including those in the nested UserInfo, returns the same userName. userName
 * prefers the stored session name and falls back to the cached user's name. Setting a value to
 * null removes its key.
 */
package session

import com.renrovia.network.bean.UserInfoEntity
import com.talteren.bridge.utils.AppLocalConfig
import l4.KvStore

/**
 * 当前登录用户的会话：sessionId 与用户名由登录写入并持久化，头像等资料取自 [AppLocalConfig] 缓存的用户信息
 */
object UserSession {

    private const val KEY_SESSION_ID = "session_id"
    private const val KEY_SESSION_NAME = "session_name"

    /**
     * These are in-memory copies. While one is null, its getter reads KvStore again until a
     * non-null value comes back.
     */
    private var cachedSessionId: String? = null
    private var cachedSessionName: String? = null

    /**
     * The JvmName renames keep the JVM name getSessionId free for the static function below, which
     * would otherwise clash.
     */
    @get:JvmName("sessionIdValue")
    @set:JvmName("setSessionIdValue")
    var sessionId: String?
        get() = cachedSessionId ?: KvStore.getInstance().getString(KEY_SESSION_ID).also { cachedSessionId = it }
        set(value) {
            // The cache is updated before storage, so the new value is visible at once; null
            // clears both the cache and the key.
            cachedSessionId = value
            if (value == null) KvStore.getInstance().remove(KEY_SESSION_ID)
            else KvStore.getInstance().putString(KEY_SESSION_ID, value)
        }

    var sessionName: String?
        get() = cachedSessionName ?: KvStore.getInstance().getString(KEY_SESSION_NAME).also { cachedSessionName = it }
        set(value) {
            cachedSessionName = value
            if (value == null) KvStore.getInstance().remove(KEY_SESSION_NAME)
            else KvStore.getInstance().putString(KEY_SESSION_NAME, value)
        }

    /** 登录凭证，即 sessionId */
    val token: String? get() = sessionId

    private fun currentUser(): UserInfoEntity? = AppLocalConfig.getCurrentUserInfo()

    /** 用户名 (账号 name)，登录时与 session 一起保存 */
    @get:JvmName("userNameValue")
    val userName: String?
        get() = sessionName?.takeIf { it.isNotEmpty() } ?: currentUser()?.name

    /**
     * The user id is the account name; no separate id is kept.
     */
    @get:JvmName("userIdValue")
    val userId: String? get() = userName

    val name: String? get() = userName

    /**
     * Read afresh from AppLocalConfig on every call, not cached in this object.
     */
    @get:JvmName("avatarValue")
    val avatar: String? get() = currentUser()?.avatar

    /**
     * Static entry points for Java. They all go through the properties above, so the same cache
     * and fallback rules apply.
     */
    @JvmStatic
    fun getSessionId(): String? = sessionId

    @JvmStatic
    fun getUserName(): String? = userName

    @JvmStatic
    fun currentUserName(): String? = userName

    @JvmStatic
    fun currentName(): String? = userName

    @JvmStatic
    fun getUserId(): String? = userName

    @JvmStatic
    fun userId(): String? = userName

    @JvmStatic
    fun getUid(): String? = userName

    @JvmStatic
    fun getAvatar(): String? = avatar

    @JvmStatic
    fun getAvatarUrl(): String? = avatar

    /** 头像地址 */
    @JvmStatic
    fun getUserInfo(): String? = avatar

    /** 绑定的手机号 */
    @JvmStatic
    fun getPhone(): String? = currentUser()?.auth?.firstOrNull { "phone" == it.type }?.token

    /**
     * 同一会话的另一种取法
     */
    object UserInfo {
        /**
         * Delegates to UserSession, so both objects share one cache and one store.
         */
        @JvmStatic
        val name: String? get() = UserSession.userName

        @JvmStatic
        val uid: String? get() = UserSession.userName

        @JvmStatic
        fun getUserId(): String? = UserSession.userName

        @JvmStatic
        fun getUserName(): String? = UserSession.userName

        @JvmStatic
        fun getSessionId(): String? = UserSession.sessionId

        @JvmStatic
        fun sessionId(): String? = UserSession.sessionId

        @JvmStatic
        fun imageUrl(): String? = UserSession.avatar

        @JvmStatic
        fun getAvatarUrl(): String? = UserSession.avatar
    }
}
