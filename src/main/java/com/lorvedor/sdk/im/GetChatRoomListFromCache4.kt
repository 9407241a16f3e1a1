/*
 * Completion handler that only calls onFinish on the cache list listener.
 */
package com.lorvedor.sdk.im

import callback.CacheListCallback

internal class GetChatRoomListFromCache4(private val listener: CacheListCallback) : () -> Unit {
    override fun invoke() {
        listener.onFinish()
    }

}
