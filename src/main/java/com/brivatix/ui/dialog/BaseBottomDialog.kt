package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseBottomDialog(private val manager: FragmentManager? = null) : DialogFragment() {

    companion object {

        private val TAG = BaseBottomDialog::class.java.simpleName

    }

    open fun show() {
        dialog?.apply {
            // Returns early while the dialog is on screen, so a second call does not add the same
            // fragment again under TAG.
            if (this.isShowing == true) {
                return
            }
        }
        manager?.beginTransaction()
            ?.add(this, TAG)
            ?.commitAllowingStateLoss()
    }

    open fun showDialog() = show()

    fun dismissDialog() = dismissAllowingStateLoss()

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists. It pins the dialog full-width at the
        // bottom with a transparent background.
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
