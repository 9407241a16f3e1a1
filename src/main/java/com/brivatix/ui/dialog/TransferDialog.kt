/*
 * Shows a bottom dialog in which the user types an amount. Confirming parses the text to an Int
 * and rejects anything at or below zero with a toast, leaving the dialog open. Otherwise it
 * dismisses and passes the dialog and amount to the builder's listener. The private constructor
 * means instances come only from TransferDialogBuilder.build.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogTransferBinding
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2

class TransferDialog private constructor(private val builder: TransferDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager) {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var mViewBinding: DialogTransferBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogTransferBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing dismisses without calling the confirm listener.
        mViewBinding.closeIcon.setOnClickListener {
            dismiss()
        }
        mViewBinding.confirmButton.setOnClickListener {
            submitAmount()
        }
    }

    private fun submitAmount() {
        val amount = getAmount()
        // A parsed value of 0 or less, such as for an input of "0", stops here and the dialog
        // stays open.
        if (amount <= 0) {
            ToastUtil2.show(context?.applicationContext, "请输入金额")
            return
        }
        // Dismiss is requested before the listener runs, and the listener still receives this
        // dialog instance along with the amount.
        dismiss()
        builder.confirmListener?.invoke(this, amount)
    }

    private fun getAmount(): Int {
        return NumberUtils.parseInt(mViewBinding.amountInput.text.toString())
    }

    /**
     * Unlike the share dialog's builder, this one requires a non-null fragment manager.
     */
    class TransferDialogBuilder(val fragmentManager: FragmentManager) {
        var confirmListener: ((dialog: TransferDialog, amount: Int) -> Unit)? = null
            private set

        fun setConfirmListener(confirmListener: ((dialog: TransferDialog, amount: Int) -> Unit)?): TransferDialogBuilder {
            this.confirmListener = confirmListener
            return this
        }

        fun build(): TransferDialog {
            return TransferDialog(this)
        }
    }

}
