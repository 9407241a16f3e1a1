/*
 * Keeps the password-reset flag as one boolean in KvStore, under a fixed key, through
 * setPasswordReset.
 */
package com.renrovia.network.cache

import l4.KvStore

/**
 * 当前账号的本地记录
 */
object UserCache {

    private const val KEY_PASSWORD_RESET = "user_cache_password_reset"

    /**
     * 记下密码已通过短信验证码重置
     */
    fun setPasswordReset(reset: Boolean) {
        KvStore.getInstance().putBoolean(KEY_PASSWORD_RESET, reset)
    }
}
