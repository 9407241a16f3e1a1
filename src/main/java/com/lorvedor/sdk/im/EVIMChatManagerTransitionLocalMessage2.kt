/*
 * Error handler that prints the throwable's stack trace, then reports false to the listener.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Lambda

internal class EVIMChatManagerTransitionLocalMessage2(
    private val listener: (Boolean) -> Unit
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.invoke(false)
    }
}
