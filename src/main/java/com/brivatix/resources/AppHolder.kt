/*
 * Forwards each context request to AppContextHolder at call time rather than caching it, so the
 * property and getContext() give the same result.
 */
package com.brivatix.resources

import android.app.Application
import android.content.Context
import com.prirara.furo.pusher.AppContextHolder

/**
 * 资源模块取应用 Context 的入口，由 [AppContextHolder] 提供
 */
object AppHolder {

    /**
     * The JvmName keeps the property's getter from clashing with getContext() when called from
     * Java.
     */
    @get:JvmName("contextValue")
    val context: Context
        get() = AppContextHolder.getContext()

    @JvmStatic
    fun getContext(): Context = AppContextHolder.getContext()

    @JvmStatic
    fun getApp(): Application = AppContextHolder.app
}
