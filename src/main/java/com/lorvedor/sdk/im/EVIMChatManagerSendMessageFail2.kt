/*
 * When invoked with true, reports INCLUDE_SENSITIVE_WORDS to the message monitor for the captured
 * message and its extra info; when invoked with false, it posts nothing.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import kotlin.jvm.internal.Lambda

internal class EVIMChatManagerSendMessageFail2(
    private val evIMMessageEntity: EVIMMessageEntity?,
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(succeeded: Boolean) {
        // The non-null assertion on the message is reached only on this branch.
        if (succeeded) {
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                evIMMessageEntity!!,
                SendMessageStatus.INCLUDE_SENSITIVE_WORDS,
                evIMSendMessageExtraInfo
            )
        }
    }
}
