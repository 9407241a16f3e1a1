package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * What [BaseCenterDialog] and [BaseBottomDialog] share: the hooks their subclasses fill in (set-up,
 * window place and size, dim, shown and dismissed) and the ways to close the dialog.
 */
abstract class BaseDialogFragment : DialogFragment() {

    open fun show() = onShow()

    /**
     * Adds the dialog to the fragment manager; a subclass may skip super to keep it hidden.
     */
    abstract fun onShow()

    open fun showDialog() = show()

    fun showSafely() = show()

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
    abstract fun applyWindowParams(window: Window)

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
     * Shows the dialog; a subclass may answer at once instead of showing it (ExitStudioDialog).
     */
    open fun dismissIfAllowed() = show()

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
