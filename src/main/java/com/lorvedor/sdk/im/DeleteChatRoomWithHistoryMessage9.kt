/*
 * Ignores the response itself and returns the current value of the shared deleted flag.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import kotlin.jvm.internal.Ref

internal class DeleteChatRoomWithHistoryMessage9(private val isDeleted: Ref.BooleanRef) : (BaseResponse<Any>) -> Boolean {
    override fun invoke(it: BaseResponse<Any>): Boolean {
        return isDeleted.element
    }

}
