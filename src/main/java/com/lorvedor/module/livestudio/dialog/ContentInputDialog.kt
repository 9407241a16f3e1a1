package com.lorvedor.module.livestudio.dialog

import android.content.Context

/**
 * The text card of the backpack: the rename card's input, but the dialog closes itself once the
 * typed words are handed on; empty words are not handed on.
 */
class ContentInputDialog(
    context: Context,
    onCommit: (message: String) -> Unit
) : NicknameInputDialog(context, { message, dialog ->
    onCommit(message)
    dialog.dismiss()
})
