/*
 * Error handler that prints the stack trace, passes the error to the listener, then calls
 * onFinish.
 */
package com.lorvedor.sdk.im

import callback.ChatRoomCallback

internal class DeleteChatRoomWithHistoryMessage5(private val listener: ChatRoomCallback) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.onError(it)
        listener.onFinish()
    }

}
