/*
 * Every method has an empty default body, so kinds a screen does not override are dropped. The
 * parameter types match the fields CustomMessageDispatcher reads. Some are declared nullable, but
 * the dispatcher calls each one only with a non-null value.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity

/**
 * The room's own messages as the room screens take them; a screen overrides the kinds it shows.
 */
interface CustomMessageListener {

    /**
     * Receives the message's thumbsUpGift field.
     */
    fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo) {}

    /**
     * Declared nullable, but the dispatcher passes only the non-null value.
     */
    fun onWorldLoudspeaker(entity: ChatMessageEntity.WorldLoudspeakerEntity?) {}

    fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {}

    fun onPraiseMmdNum(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity) {}

    fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {}

    fun onVideoModifyPrice(price: VideoModifyPrice?) {}

    /**
     * Receives both the barrage and the hibiBarrage fields.
     */
    fun onBarrage(barrageMessage: ChatMessageEntity.BarrageEntity?) {}

    fun onVideoSwitch(message: VideoSwitchEntity?) {}

    fun onKickedOutRoom(message: KickUserMessage?) {}

    fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {}

    fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {}

    fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged) {}

    fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {}

    fun onPlayGuess(playGuess: ChatMessageEntity.PlayGuess) {}

    /**
     * Receives both the giftRedPack and the popularRedPack fields.
     */
    fun onRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {}
}
