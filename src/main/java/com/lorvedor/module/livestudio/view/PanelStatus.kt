package com.lorvedor.module.livestudio.view

/**
 * What the comment input panel shows under its editor: the keyboard, the emoji grid or the
 * recommended comments.
 */
enum class PanelStatus {
    KEYBOARD,
    EMOJI,
    RECOMMEND
}
