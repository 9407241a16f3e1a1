package com.lorvedor.module.livestudio.parser

import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * Runway messages of a room: the loudspeaker runway, the top runway and gift awards. Each kind
 * present in a message reaches its hook; the hooks do nothing until a subclass overrides them.
 */
open class MessageParser : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        message.runway?.let { onRunway(it) }
        message.topRunway?.let { onTopRunway(it) }
        message.giftAward?.let { onGiftAward(it) }
    }

    open fun onRunway(entity: RunwayEntity?) {}

    open fun onTopRunway(topRunWay: TopRunway) {}

    open fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {}
}
