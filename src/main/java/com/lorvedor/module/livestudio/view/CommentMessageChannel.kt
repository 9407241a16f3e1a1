package com.lorvedor.module.livestudio.view

/**
 * 评论通道 of the input panel: the room's comment list, a barrage, or the world loudspeaker
 */
enum class CommentMessageChannel {
    PUBLIC,
    BARRAGE,
    WORLD
}
