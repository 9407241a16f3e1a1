/*
 * Base DialogFragment that guards showing and dismissing and lets subclasses supply the theme, dim
 * amount and window layout. showSafely records a show request and, if the fragment is neither
 * added nor showing, adds it through the constructor's FragmentManager. onViewCreated dismisses at
 * once if no request is pending, and dismiss clears the flag. onStart applies dim and window
 * params once the window exists, the show listener triggers onShowing, and each onDismiss calls
 * clearContent.
 */
package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renrovia.common.util.LogUtil

abstract class BasicDialog(private val fragmentManager: FragmentManager? = null) : DialogFragment() {

    /**
     * Set by showSafely and cleared by dismiss; a view created while this is false is dismissed
     * immediately in onViewCreated.
     */
    private var showRequested = false

    protected val applicationContext: Context by lazy { requireContext().applicationContext }

    companion object {
        private val TAG = BasicDialog::class.java.simpleName
    }

    abstract fun clearContent()

    abstract fun onShowing()

    abstract fun getThemeResId(): Int?

    abstract fun getDimAmount(): Float?

    abstract fun applyWindowParams(window: Window)


    protected fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun safeDismiss() {
        LogUtil.log(TAG, "safeDismiss activity?.isFinishing = ${activity?.isFinishing}")
        // Does nothing when the fragment is detached, its dialog is not showing, or it is already
        // being removed, so repeated calls are harmless.
        if (isAdded && isDialogShowing() && !isRemoving) {
            dismiss()
        }
    }

    fun showSafely() {
        LogUtil.log(TAG, "show  isAdded = $isAdded   dialog?.isShowing = ${dialog?.isShowing}  tag = $tag")
        showRequested = true
        if (isAdded) return
        if (dialog != null && dialog!!.isShowing) return

        val themeResId = getThemeResId()
        // A null theme keeps the current style; otherwise the frame is dropped and the theme
        // applied, which takes effect only because the dialog is not created yet.
        themeResId?.let { setStyle(STYLE_NO_FRAME, it) }

        fragmentManager?.let {
            // Removes and re-adds under TAG in one transaction; allowing state loss lets the
            // commit run after the host has saved its state. With a null manager nothing is shown.
            it.beginTransaction().remove(this).add(this, TAG).commitAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun dismiss() {
        super.dismiss()
        showRequested = false
        LogUtil.log(TAG, "dismiss  isAdded = $isAdded   dialog?.isShowing = ${dialog?.isShowing}  tag = $tag")
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtil.log(TAG, "onDialogHidden()")
        clearContent()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so dim and layout are applied here; a null dim amount
        // leaves the theme's dim unchanged.
        dialog?.window?.also { dialog ->
            getDimAmount()?.also {
                dialog.setDimAmount(it)
            }
            applyWindowParams(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.log(TAG, "onViewCreated - --------- -------")
        if (!showRequested) {
            dismiss()
        }
        dialog?.setOnShowListener {
            LogUtil.log(TAG, "onDialogShowing()")
            onShowing()
        }
    }
}
