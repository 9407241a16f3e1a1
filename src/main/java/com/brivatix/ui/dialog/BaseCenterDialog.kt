package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager

open class BaseCenterDialog(private val manager: FragmentManager? = null) : BaseDialogFragment() {

    companion object {

        private val TAG = BaseCenterDialog::class.java.simpleName

    }

    private var addPending = false

    /**
     * Adds the dialog to the fragment manager; a subclass may skip super to keep it hidden.
     */
    override fun onShow() {
        dialog?.apply {
            if (this.isShowing == true) {
                return
            }
        }

        // Adds the fragment only the first time. Later calls skip the add and go straight to show,
        // so an attached fragment, or one whose add is still pending, is never added twice.
        if (!isAdded && !addPending) {
            addPending = true
            manager?.beginTransaction()
                    ?.add(this, TAG)
                    ?.runOnCommit { addPending = false }
                    ?.commitAllowingStateLoss()
        }

        // Makes a previously hidden fragment visible again. On the first call it follows the add.
        manager?.beginTransaction()
                ?.show(this)
                ?.commitAllowingStateLoss()
    }

    /**
     * Sets the dialog window's place and size; runs in onStart, once the window exists.
     */
    override fun applyWindowParams(window: Window) {
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
