package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager

open class BaseBottomDialog(private val manager: FragmentManager? = null) : BaseDialogFragment() {

    companion object {

        private val TAG = BaseBottomDialog::class.java.simpleName

    }

    private var addPending = false

    /**
     * Adds the dialog to the fragment manager; a subclass may skip super to keep it hidden.
     */
    override fun onShow() {
        dialog?.apply {
            // Returns early while the dialog is on screen, so a second call does not add the same
            // fragment again under TAG.
            if (this.isShowing == true) {
                return
            }
        }
        // Also returns while an earlier add is still pending, so the fragment is never added twice.
        if (isAdded || addPending) {
            return
        }
        addPending = true
        manager?.beginTransaction()
            ?.add(this, TAG)
            ?.runOnCommit { addPending = false }
            ?.commitAllowingStateLoss()
    }

    fun dismissDialog() = dismissAllowingStateLoss()

    /**
     * Sets the dialog window's place and size; runs in onStart, once the window exists.
     */
    override fun applyWindowParams(window: Window) {
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
