/*
 * Registers one LifecycleEventObserver per lifecycle owner. When the owner changes, the effect
 * restarts, removing the observer from the old owner before adding one to the new owner.
 */
package com.brivatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 在 Compose 中收听宿主的生命周期事件：进入组合时注册，离开组合时注销
 */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (source: LifecycleOwner, event: Lifecycle.Event) -> Unit
) {
    // rememberUpdatedState lets the observer call the latest onEvent without re-registering when
    // the lambda changes between recompositions.
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> currentOnEvent.value(source, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
