/*
 * A confirmation dialog for leaving the designated PK mode, built like the join dialog: a Builder
 * stores two optional callbacks, build() hands them to the private constructor, and onViewCreated
 * binds the two text views to them. Each callback gets the dialog instance, and no path here calls
 * dismiss, so whoever supplies the callbacks has to close it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogLeaveDesignatePkModeConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 是否离开PK模式确认Diaog
 */
class LeaveDesignatePKModeConfirmDialog private constructor(
    manager: FragmentManager,
    private val confirmListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?,
    private val cancelListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?
) : BaseCenterDialog(manager) {

    /**
     * Set only in onCreateView; onViewCreated relies on it already holding the inflated layout.
     */
    private lateinit var viewBinding: DialogLeaveDesignatePkModeConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogLeaveDesignatePkModeConfirmBinding.inflate(inflater).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close this dialog, so it stays until a callback
        // dismisses it.
        isCancelable = false

        viewBinding.tvCancel.setOnClickListener {
            onConfirmClick(this, it)
        }
        viewBinding.tvConfirm.setOnClickListener {
            onCancelClick(this, it)
        }
    }

    private fun onConfirmClick(dialog: LeaveDesignatePKModeConfirmDialog, view: View) {
        dialog.confirmListener?.invoke(dialog)
    }

    private fun onCancelClick(dialog: LeaveDesignatePKModeConfirmDialog, view: View) {
        dialog.cancelListener?.invoke(dialog)
    }

    class Builder(private val fragmentManager: FragmentManager) {

        private var confirmListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)? = null
        private var cancelListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)? = null

        /**
         * Passing null clears a listener set earlier; the setter returns the Builder for chaining.
         */
        fun setConfirmListener(confirmListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.confirmListener = confirmListener
        }

        fun setCancelListener(cancelListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.cancelListener = cancelListener
        }

        fun build() = LeaveDesignatePKModeConfirmDialog(fragmentManager, confirmListener, cancelListener)
    }
}
