package com.valvivio.flavor.view

import android.content.Context
import app.callback.StateListener
import com.brivatix.ui.view.LoadingDialog

/**
 * Loading dialog that shows and hides itself on StateListener start and end callbacks.
 */
class RankListDialog(context: Context) : LoadingDialog(context), StateListener {

    // Dialog.show() calls onStart as well: that call only starts the dialog, it does not show it again.
    private var showing = false

    override fun show() {
        showing = true
        super.show()
        showing = false
    }

    override fun onStart() {
        if (showing) super.onStart() else show()
    }

    override fun onEnd() {
        dismiss()
    }

}
