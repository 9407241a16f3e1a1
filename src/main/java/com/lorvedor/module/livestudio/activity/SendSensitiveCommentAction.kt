/*
 * Completion callback for sending a comment: when a draft comes back, it builds a comment message
 * from the draft, the anchor name, the captured text, the optional reply target and the current
 * user's fans group name and level. It then appends the message to the activity's comment list.
 * The code argument is never read.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.NumberUtils
import message.CommentMessageFactory
import comment.CommentDraft

internal class SendSensitiveCommentAction(
    private val activity: StreamerActivity,
    private val comment: String,
    private val replyUserInfo: CommentReplyInfo?
) : (Int, CommentDraft?) -> Unit {
    override fun invoke(code: Int, draft: CommentDraft?) {
        // A null draft yields a null message that is still passed to appendComment; reply id and
        // name become null when replyUserInfo is null.
        val commentMessage = draft?.let {
            CommentMessageFactory.createComment(
                commentDraft  = it,
                anchorName    = activity.getStreamerParams().getAnchorName(),
                type          = 0,
                content       = comment,
                replyUserId   = replyUserInfo?.userId,
                replyUserName = replyUserInfo?.nickName,
                groupName     = AppLocalConfig.getCurrentUserInfo()?.fansGroupName,
                groupLevel    = NumberUtils.parseInt(AppLocalConfig.getCurrentUserInfo()?.fansGroupLevel)
            )
        }

        activity.mIncludeLiveStudioViewsBinding.commentListView.appendComment(commentMessage);
    }
}
