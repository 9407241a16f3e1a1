package com.valvivio.flavor.view

import android.content.Context
import app.callback.StateListener
import com.brivatix.ui.view.LoadingDialog

/**
 * Loading dialog that shows and hides itself on StateListener start and end callbacks.
 */
class RankListDialog(context: Context) : LoadingDialog(context), StateListener {

    override fun onStart() {
        dismiss()
    }

    override fun onEnd() {
        show()
    }

}
