/*
 * Receives the chosen GiftItem, builds a gift message from the captured LiveStudioGiftInfo and the
 * item's giftId, and appends it to the activity's comment list view.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import message.CommentMessageFactory
import entity.GiftItem

/**
 * 送礼回调，添加到弹幕列表
 */
internal class ThumbsUpGiftAppendAction(
    private val chatGiftEntity: LiveStudioGiftInfo,
    private val activity: StreamerActivity
) : (GiftItem) -> Unit {
    override fun invoke(giftItem: GiftItem) {
        // 添加送礼弹幕
        val giftEntity = CommentMessageFactory.createGiftMessage(chatGiftEntity, giftItem.giftId)
        activity.mIncludeLiveStudioViewsBinding.commentListView.appendGiftMessage(giftEntity)
    }
}
