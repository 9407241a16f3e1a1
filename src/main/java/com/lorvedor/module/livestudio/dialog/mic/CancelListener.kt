package com.lorvedor.module.livestudio.dialog.mic

/**
 * Told when the viewer cancels a link-mic that is still connecting.
 */
interface CancelListener {
    fun onCancel()
}
