package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * Link-mic messages of a room: the waiting list after an apply, the assistant's confirm, the
 * start and the stop of a link.
 */
open class MicEventCallback : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        message.micApplyEntity?.let { onMicWaitingList(it.waitList) }
        message.micAssistConfirmEntity?.let { onMicAssistConfirm(it) }
        message.micStartEntity?.let { onMicStart(it) }
        message.micStopEntity?.let { onMicStop(it) }
    }

    open fun onMicStop(micStopEntity: MicStopEntity?) {}

    open fun onMicWaitingList(micWaitingUsers: ArrayList<MicWaitingUser>?) {}

    open fun onMicAssistConfirm(micAssistConfirmEntity: MicAssistConfirmEntity?) {}

    open fun onMicStart(micStartEntity: MicStartEntity?) {}
}
