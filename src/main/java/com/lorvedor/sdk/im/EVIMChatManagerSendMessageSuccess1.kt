/*
 * Posts SUCCESS to the message monitor for the returned message when it is non-null, then for the
 * captured message in every case, both with the same extra info.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.renrovia.common.util.LogUtil
import kotlin.jvm.internal.Lambda

internal class EVIMChatManagerSendMessageSuccess1(
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo,
    private val evIMMessageEntity: EVIMMessageEntity?
) : Lambda<Unit>(1), Function1<EVIMMessageEntity?, Unit> {

    override fun invoke(entity: EVIMMessageEntity?) {
        if (entity != null) {
            LogUtil.log("sendMessageSuccess", "222")
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                entity,
                SendMessageStatus.SUCCESS,
                evIMSendMessageExtraInfo
            )
        }
        // This post is outside the null check, so a non-null argument produces two SUCCESS posts;
        // a null captured message throws here.
        LogUtil.log("sendMessageSuccess", "333")
        EVIMMessageMonitor.getInstance().postSendMessageStatus(
            evIMMessageEntity!!,
            SendMessageStatus.SUCCESS,
            evIMSendMessageExtraInfo
        )
    }
}
