/*
 * Posts SENDING to the message monitor for the message held in a shared reference, then logs that
 * message's rowId; the cache entity passed to invoke is ignored.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.renrovia.common.util.LogUtil
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import entity.ChatMessageCacheEntity
internal class EVIMChatManagerSendMessage3(
    private val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>?,
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo?
) : Lambda<Unit>(1), Function1<ChatMessageCacheEntity?, Unit> {

    override fun invoke(p1: ChatMessageCacheEntity?) {
        // Reads element at invoke time, so it reports whatever message the reference holds then; a
        // null reference throws here.
        EVIMMessageMonitor.getInstance().postSendMessageStatus(
            evIMMessageEntity!!.element,
            SendMessageStatus.SENDING,
            evIMSendMessageExtraInfo
        )
        LogUtil.log(EVIMChatManager.TAG, "发送消息中！rowId = ${evIMMessageEntity!!.element.rowId}")
    }
}
