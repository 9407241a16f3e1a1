/*
 * dispatch hands the raw text to the parser base class, which gives each parsed ChatMessageEntity
 * to handleMessage. handleMessage checks each field in the order written and calls the matching
 * listener method for every non-null one. One message can therefore fire several callbacks in a
 * single call.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * Parses the room's JSON frames and hands each kind present in a message to the listener, on the
 * main thread.
 */
class CustomMessageDispatcher(private val listener: CustomMessageListener) : BaseMessageParser() {

    fun dispatch(json: String?) = parseMessages(json)

    override fun handleMessage(message: ChatMessageEntity) {
        message.thumbsUpGift?.let { listener.onThumbsUpGift(it) }
        // thumbsUpReward reaches onPraiseMmd and thumbsUp reaches onPraiseMmdNum; the field names
        // and the method names differ.
        message.thumbsUpReward?.let { listener.onPraiseMmd(it) }
        message.thumbsUp?.let { listener.onPraiseMmdNum(it) }
        message.worldLoudspeaker?.let { listener.onWorldLoudspeaker(it) }
        message.anchorTask?.let { listener.onAnchorTask(it) }
        message.videoModifyPrice?.let { listener.onVideoModifyPrice(it) }
        message.barrage?.let { listener.onBarrage(it) }
        // Both barrage fields go to onBarrage, so a message carrying both fires it twice, plain
        // barrage first.
        message.hibiBarrage?.let { listener.onBarrage(it) }
        message.videoSwitch?.let { listener.onVideoSwitch(it) }
        message.kickedOutRoom?.let { listener.onKickedOutRoom(it) }
        message.audienceRank?.let { listener.onAudienceRank(it) }
        message.fansGroupTask?.let { listener.onFansGroupTaskEntity(it) }
        message.contributorChanged?.let { listener.onContributorChanged(it) }
        message.giftAward?.let { listener.onGiftAward(it) }
        message.playGuess?.let { listener.onPlayGuess(it) }
        message.giftRedPack?.let { listener.onRedEnvelop(it) }
        // Gift and popular red packets share onRedEnvelop; a message carrying both fires it twice.
        message.popularRedPack?.let { listener.onRedEnvelop(it) }
    }
}
