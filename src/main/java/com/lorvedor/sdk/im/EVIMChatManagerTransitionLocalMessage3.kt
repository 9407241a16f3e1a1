/*
 * Completion handler that takes no arguments and reports true to the wrapped listener.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Lambda

internal class EVIMChatManagerTransitionLocalMessage3(
    private val listener: (Boolean) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        listener.invoke(true)
    }
}
