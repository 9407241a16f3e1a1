/*
 * Completion callback that passes the shared isSuccess flag to the optional listener.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Ref

internal class EVIMChatManagerMarkRedEnvelopeOpened4(val listener: ((Boolean) -> Unit)?, val isSuccess: Ref.BooleanRef): () -> Unit {
    override fun invoke() {
        listener?.invoke(isSuccess.element)
    }
}
