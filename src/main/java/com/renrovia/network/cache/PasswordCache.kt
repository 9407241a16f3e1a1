/*
 * Stores in KvStore, under one fixed key, whether a login password is set.
 */
package com.renrovia.network.cache

import l4.KvStore

/**
 * 当前账号是否已设置登录密码的本地记录
 */
object PasswordCache {

    private const val KEY_PASSWORD_SET = "password_cache_password_set"

    fun set(passwordSet: Boolean) {
        KvStore.getInstance().putBoolean(KEY_PASSWORD_SET, passwordSet)
    }
}
