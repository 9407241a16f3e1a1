package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseCenterDialog(private val manager: FragmentManager? = null) : DialogFragment() {

    companion object {

        private val TAG = BaseCenterDialog::class.java.simpleName

    }

    open fun show() = onShow()

    /**
     * Adds the dialog to the fragment manager; a subclass may skip super to keep it hidden.
     */
    open fun onShow() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    /**
     * Runs once when the dialog is created, before its view; subclasses set up their state here.
     */
    open fun initDialog() {
    }

    /**
     * Sets the dialog window's place and size; runs in onStart, once the window exists.
     */
    open fun applyWindowParams(window: Window) {
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dim behind the dialog, or null to keep the theme's.
     */
    open fun getDimAmount(): Float? = null

    /**
     * Runs each time the dialog comes on screen.
     */
    open fun onDialogShow() {
    }

    /**
     * Runs when the dialog is dismissed, after onDismiss().
     */
    open fun onDialogDismiss() {
    }

    open fun onDismiss() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
        onDialogDismiss()
    }

    /**
     * Closes the dialog; subclasses may keep it open or ask first.
     */
    open fun dismissIfAllowed() = safeDismiss()

    fun closeDialog() = safeDismiss()

    /**
     * Dismisses the dialog only while it is attached, so a late call does not throw.
     */
    fun safeDismiss() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun getDialogContext(): Context = requireContext()

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            applyWindowParams(this)
            getDimAmount()?.let { setDimAmount(it) }
        }
        onDialogShow()
    }

}
