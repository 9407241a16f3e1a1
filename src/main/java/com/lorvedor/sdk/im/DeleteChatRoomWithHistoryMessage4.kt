/*
 * Records a server response into shared references: success sets the deleted flag, failure stores
 * the code and message for a later completion handler.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import com.renrovia.common.util.JsonUtils
import kotlin.jvm.internal.Ref

internal class DeleteChatRoomWithHistoryMessage4(
    private val isDeleted: Ref.BooleanRef,
    private val failCode: Ref.ObjectRef<String?>,
    private val failMessage: Ref.ObjectRef<String?>
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            isDeleted.element = true
        } else {
            failCode.element = response.code
            // With no message in the response, the data payload serialized as JSON becomes the
            // failure text.
            failMessage.element = response.message ?: JsonUtils.toJson(response.data)
        }
    }

}
