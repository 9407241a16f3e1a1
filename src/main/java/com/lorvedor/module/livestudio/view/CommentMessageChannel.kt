package com.lorvedor.module.livestudio.view

/**
 * 评论通道 of the input panel: the room's comment list, a barrage, or the world loudspeaker, each
 * with the longest text it takes
 */
enum class CommentMessageChannel(val maxLength: Int) {
    PUBLIC(60),
    BARRAGE(30),
    WORLD(30)
}
