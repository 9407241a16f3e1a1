package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseCenterDialog(private val manager: FragmentManager? = null) : DialogFragment() {

    companion object {

        private val TAG = BaseCenterDialog::class.java.simpleName

    }

    open fun show() {
        dialog?.apply {
            if (this.isShowing == true) {
                return
            }
        }

        // Adds the fragment only the first time. Later calls skip the add and go straight to show,
        // so an attached fragment is never added twice.
        if (!isAdded) {
            manager?.beginTransaction()
                    ?.add(this, TAG)
                    ?.commitAllowingStateLoss()
        }

        // Makes a previously hidden fragment visible again. On the first call it follows the add.
        manager?.beginTransaction()
                ?.show(this)
                ?.commitAllowingStateLoss()
    }

    open fun showDialog() = show()

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the window exists. It centers the dialog full-width with a
        // transparent background.
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
