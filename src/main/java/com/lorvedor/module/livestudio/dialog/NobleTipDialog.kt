package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The chosen gift needs a noble level: offers to open the noble page.
 */
class NobleTipDialog(context: Context, private val onOpenNoble: () -> Unit) : AlertDialog(context) {

    init {
        setMessage("该礼物需要开通贵族才能赠送")
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
        setButton(DialogInterface.BUTTON_POSITIVE, "开通贵族") { dialog, _ ->
            dialog.dismiss()
            onOpenNoble()
        }
    }
}
