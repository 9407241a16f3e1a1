package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.lorvedor.module.livestudio.databinding.LiveStudioChangeNameDialogBinding
import com.prirara.renrovia.R

/**
 * The rename card of the backpack: the typed nickname is handed on with this dialog, which the
 * caller closes once the server took it; an empty name is not handed on.
 */
open class NicknameInputDialog(
    context: Context,
    private val onCommit: (nickName: String, dialog: NicknameInputDialog) -> Unit
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private val viewBinding = LiveStudioChangeNameDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
        viewBinding.closeView.setOnClickListener { dismiss() }
        viewBinding.commitButton.setOnClickListener {
            val nickName = viewBinding.editText.text.toString().trim()
            if (nickName.isNotEmpty()) onCommit(nickName, this)
        }
    }
}
