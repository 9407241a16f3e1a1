/*
 * Error callback that prints the throwable and still reports the shared isSuccess value, so an
 * update made before the failure is reported as true.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Ref

internal class EVIMChatManagerMarkRedEnvelopeOpened3(val listener: ((Boolean) -> Unit)?, val isSuccess: Ref.BooleanRef) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(isSuccess.element)
    }
}
