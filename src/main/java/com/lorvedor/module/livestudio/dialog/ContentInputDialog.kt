package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.lorvedor.module.livestudio.databinding.LiveStudioChangeNameDialogBinding
import com.prirara.renrovia.R

/**
 * The text card of the backpack: the typed words are handed on and the dialog closes; empty words
 * are not handed on.
 */
class ContentInputDialog(
    context: Context,
    private val onCommit: (message: String) -> Unit
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private val viewBinding = LiveStudioChangeNameDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
        viewBinding.closeView.setOnClickListener { dismiss() }
        viewBinding.commitButton.setOnClickListener {
            val message = viewBinding.editText.text.toString().trim()
            if (message.isNotEmpty()) {
                onCommit(message)
                dismiss()
            }
        }
    }
}
