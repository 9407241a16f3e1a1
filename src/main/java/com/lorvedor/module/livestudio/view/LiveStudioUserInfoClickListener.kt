package com.lorvedor.module.livestudio.view

/**
 * A room screen under the comment input panel: it sends what the panel wrote on the chosen
 * channel, and hears when the panel opens and closes.
 */
interface LiveStudioUserInfoClickListener {

    fun onCommentSend(channel: CommentMessageChannel, content: String?, info: CommentReplyInfo?)

    fun onEditorShow() {}

    fun onEditorHide() {}
}
