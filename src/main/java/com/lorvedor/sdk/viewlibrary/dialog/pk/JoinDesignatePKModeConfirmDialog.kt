/*
 * A confirmation dialog for joining the designated PK mode: a Builder collects optional confirm
 * and cancel callbacks, build() hands them to the private constructor, and onViewCreated wires the
 * two buttons to them. Each callback receives the dialog itself, and the dialog never dismisses
 * itself after a click, so closing it is left to the callback.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogJoinDesignatePkModeConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 确认是否加入指定PK模式
 */
class JoinDesignatePKModeConfirmDialog private constructor(
    manager: FragmentManager,
    private val confirmListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?,
    private val cancelListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?
) : BaseCenterDialog(manager) {

    /**
     * Assigned in onCreateView and read in onViewCreated; touching it before the view is inflated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogJoinDesignatePkModeConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogJoinDesignatePkModeConfirmBinding.inflate(inflater).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off cancelling by back press or outside touch, so the user has to answer with one
        // of the two buttons.
        isCancelable = false

        viewBinding.cancelText.setOnClickListener {
            onCancelClick(this, it)
        }
        viewBinding.confirmText.setOnClickListener {
            onConfirmClick(this, it)
        }
    }

    /**
     * A null listener makes the click a no-op, and the dialog stays on screen either way.
     */
    private fun onConfirmClick(dialog: JoinDesignatePKModeConfirmDialog, view: View) {
        dialog.confirmListener?.invoke(dialog)
    }

    private fun onCancelClick(dialog: JoinDesignatePKModeConfirmDialog, view: View) {
        dialog.cancelListener?.invoke(dialog)
    }

    class Builder(private val fragmentManager: FragmentManager) {

        private var confirmListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)? = null
        private var cancelListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)? = null

        fun setConfirmListener(confirmListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.confirmListener = confirmListener
        }

        fun setCancelListener(cancelListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.cancelListener = cancelListener
        }

        fun build() = JoinDesignatePKModeConfirmDialog(fragmentManager, confirmListener, cancelListener)
    }
}
