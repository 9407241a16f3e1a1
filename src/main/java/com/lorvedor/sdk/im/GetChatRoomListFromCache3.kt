/*
 * Error handler that prints the stack trace, passes the error to the listener, then calls
 * onFinish.
 */
package com.lorvedor.sdk.im

import callback.CacheListCallback

internal class GetChatRoomListFromCache3(private val listener: CacheListCallback) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.onError(it)
        listener.onFinish()
    }

}
