/*
 * Combines the gift info captured at construction with the name of the gift item passed to invoke
 * into a gift message, then appends it to the fragment's comment list view.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import comment.CommentMessageFactory
import entity.GiftItem

/**
 * 点赞礼物发送成功后，把礼物消息追加到评论列表。
 */
class ThumbsUpGiftAppendAction(
    private val chatGiftEntity: LiveStudioGiftInfo,
    private val fragment: LiveStudioFragment
) : Function1<GiftItem, Unit> {

    override fun invoke(item: GiftItem) {
        val giftEntity = CommentMessageFactory.createGiftMessage(chatGiftEntity, item.getGiftName())
        val binding = fragment.mIncludeLiveStudioViewsBinding
        binding.commentListView.appendGiftMessage(giftEntity)
    }
}
