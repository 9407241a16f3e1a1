package com.lorvedor.module.livestudio.dialog

/**
 * Told when the beauty panel shows and when it goes away, so the page under it can hide and come
 * back.
 */
interface BeautyDialogListener {
    fun onShow()
    fun onDismiss()
}
