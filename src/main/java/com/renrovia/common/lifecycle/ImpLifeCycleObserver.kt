/*
 * Callbacks for each Lifecycle event of an owner; the owner may be null, so implementations must
 * handle that.
 */
package com.renrovia.common.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期回调，经 [LifecycleObserverAdapter] 注册到 Lifecycle
 */
interface ImpLifeCycleObserver {
    fun onCreate(owner: LifecycleOwner?)
    fun onStart(owner: LifecycleOwner?)
    fun onResume(owner: LifecycleOwner?)
    fun onPause(owner: LifecycleOwner?)
    fun onStop(owner: LifecycleOwner?)
    fun onDestroy(owner: LifecycleOwner?)
}
