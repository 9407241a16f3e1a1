package com.lorvedor.sdk.im

import callback.MessageLoadCallback

/**
 * This no-argument callback is reported to the listener as a load failure.
 */
internal class EVIMChatManagerGetHistoryChatMessageFromCacheLambda4(private val listener: MessageLoadCallback) : () -> Unit {
    override fun invoke() {
        listener.onLoadError()
    }
}
