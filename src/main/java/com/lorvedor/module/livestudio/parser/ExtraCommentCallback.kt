package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * The "hibi_comment" extras of a room, told apart by their type: a toast, a comment line, a
 * recharge line that replaces the last one, or a pinned comment. Other types are dropped.
 */
open class ExtraCommentCallback : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        val extra = message.hibiComment ?: return
        when (extra.type) {
            TYPE_TOAST -> showToast(extra)
            TYPE_COMMENT -> addComment(extra)
            TYPE_RECHARGE -> setComment(extra)
            TYPE_PINNED -> addPinnedComment(extra)
        }
    }

    open fun showToast(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {}

    open fun addComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {}

    open fun setComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {}

    open fun addPinnedComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {}

    companion object {
        const val TYPE_TOAST = "toast"
        const val TYPE_COMMENT = "lottery"
        const val TYPE_RECHARGE = "recharge"
        const val TYPE_PINNED = "pinned"
    }
}
