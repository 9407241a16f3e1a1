package com.lorvedor.sdk.im

import callback.MessageLoadCallback

/**
 * Any error reaches the listener only as onLoadError, without the cause.
 */
internal class EVIMChatManagerGetHistoryChatMessageFromCacheLambda3(private val listener: MessageLoadCallback) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.onLoadError()
    }
}
