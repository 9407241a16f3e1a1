package com.lorvedor.module.livestudio.view.comment

/**
 * A room screen that answers a comment: tapping a comment line hands it on, and the input panel
 * opens with the writer mentioned.
 */
interface CommentReplyListener {
    fun onCommentReply(comment: LiveStudioComment?)
}
