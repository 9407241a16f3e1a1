package com.lorvedor.module.livestudio.parser

import com.brivatix.ui.bean.SurpassEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * Room ranking overtakes (截胡): one hook per message that carries one.
 */
open class SpikeParser : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        message.surpass?.let { onSurpass(it) }
    }

    open fun onSurpass(data: SurpassEntity) {}
}
