/*
 * Success callback for opening a red envelope. It tells the optional listener whether the response
 * succeeded, and on success it posts a SUCCESS send status through EVIMMessageMonitor for the
 * message held in the shared ref.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.net.response.BaseResponse
import kotlin.jvm.internal.Ref

internal class EVIMChatManagerOpenRedPack5(val listener: ((Boolean) -> Unit)?, val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>) : (BaseResponse<Any>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<Any>) {
        if (baseResponse.isSuccess) {
            // The listener is notified before the send status is posted.
            listener?.invoke(true)
            // This step is skipped while the ref still holds null; progress is set to 100 in the
            // extra info that goes with the SUCCESS status.
            evIMMessageEntity.element?.run {
                val info = EVIMSendMessageExtraInfo()
                info.progress = 100
                EVIMMessageMonitor.instance.postSendMessageStatus(this, SendMessageStatus.SUCCESS, info)
            }

        } else {
            listener?.invoke(false)
        }
    }
}
