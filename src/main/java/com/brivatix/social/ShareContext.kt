/*
 * Keeps the application context passed to init. Reading it before init throws, because the
 * lateinit field is still unset.
 */
package com.brivatix.social

import android.content.Context

/**
 * 分享模块使用的 applicationContext，启动时由 init 设置
 */
object ShareContext {

    private lateinit var context: Context

    /**
     * Only init can change isDebug; it stays false until then.
     */
    @JvmStatic
    var isDebug = false
        private set

    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        this.context = context.applicationContext
        isDebug = debug
    }

    @JvmStatic
    fun getInstance(): Context = context

    @get:JvmName("instanceValue")
    val instance: Context
        get() = context
}
