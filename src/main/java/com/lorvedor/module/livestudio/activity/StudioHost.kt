package com.lorvedor.module.livestudio.activity

/**
 * A room activity whose pages scroll: a room turns scrolling off while its own viewer is on the
 * mic and back on when the link ends.
 */
interface StudioHost {
    fun setScrollable(scrollable: Boolean)
}
