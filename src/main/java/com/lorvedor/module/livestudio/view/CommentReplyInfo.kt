package com.lorvedor.module.livestudio.view

/**
 * 回复: the user a comment answers and the comment answered
 */
data class CommentReplyInfo(val name: String?, val nickname: String?, val content: String? = null)
