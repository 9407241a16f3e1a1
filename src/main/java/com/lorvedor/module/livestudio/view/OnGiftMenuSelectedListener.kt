package com.lorvedor.module.livestudio.view

/**
 * The gift panel's tab changed: tabIndex is the tab id; graffiti (8) and backpack (5) tabs show
 * their own parts of the panel.
 */
interface OnGiftMenuSelectedListener {
    fun updateGiftListVisibility(tabIndex: Int, isGraffiti: Boolean, isPackage: Boolean)
}
