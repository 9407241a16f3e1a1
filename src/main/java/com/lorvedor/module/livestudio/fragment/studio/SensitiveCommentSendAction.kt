/*
 * Builds a comment message from a send result and appends it to the fragment's comment list view.
 * The reply target's user name and nickname are passed only when a reply target was given, and the
 * anchor's fans group level is converted with NumberUtils.toInt.
 */
package com.lorvedor.module.livestudio.fragment.studio

import chat.CommentSendResult
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.renrovia.common.util.NumberUtils
import comment.CommentMessageFactory

/**
 * 发送评论命中敏感词后的追加显示动作。
 *
 * 没有发送结果时向评论列表追加 null。
 */
class SensitiveCommentSendAction(
    private val fragment: LiveStudioFragment,
    private val comment: String,
    private val replyUserInfo: CommentReplyInfo?
) : Function2<Int, CommentSendResult?, Unit> {

    override fun invoke(mode: Int, sendResult: CommentSendResult?) {
        // The factory runs only for a non-null result; the mode, the original text and the anchor
        // name pass through unchanged.
        val liveStudioComment = sendResult?.let {
            // Studio params are read when the result arrives, not when the action is built.
            val anchorName = fragment.getLiveStudioParamsInternal().anchorName
            CommentMessageFactory.createComment(
                it,
                anchorName,
                mode,
                comment,
                replyUserInfo?.getUserName(),
                replyUserInfo?.getNickname(),
                fragment.getLiveStudioParamsInternal().anchorFansGroupName,
                NumberUtils.toInt(fragment.getLiveStudioParamsInternal().anchorFansGroupLevel)
            )
        }

        val binding = fragment.mIncludeLiveStudioViewsBinding
        binding.commentListView.appendComment(liveStudioComment)
    }
}
