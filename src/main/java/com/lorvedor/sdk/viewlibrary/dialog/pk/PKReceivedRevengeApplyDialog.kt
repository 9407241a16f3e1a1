/*
 * Asks the user to accept or decline a revenge PK, with a fixed 60 countdown shown on the agree
 * button. Each click calls the matching listener from the Builder, if one is set, and then
 * dismisses. The listener therefore runs while the dialog is still showing. Back press and outside
 * touches are disabled.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedRevengeApplyBinding

class PKReceivedRevengeApplyDialog private constructor(
    private val builder: Builder,
) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(
        private val fragmentManager: FragmentManager,
    ) {
        private var acceptListener: ((PKReceivedRevengeApplyDialog) -> Unit)? = null

        private var declineListener: ((PKReceivedRevengeApplyDialog) -> Unit)? = null

        fun setAcceptListener(listener: ((PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.acceptListener = listener
            return this
        }

        fun setDeclineListener(listener: ((PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.declineListener = listener
            return this
        }

        fun build(): PKReceivedRevengeApplyDialog {
            return PKReceivedRevengeApplyDialog(this)
        }

        fun getAcceptListener() = acceptListener

        fun getDeclineListener() = declineListener

        fun getFragmentManager() = fragmentManager
    }

    private lateinit var mViewBinding: DialogPkReceivedRevengeApplyBinding

    override fun initCountDown() {
        super.initCountDown()
        // A tick of 45 shows "接受 45s" on the agree button.
        startCountDown(60)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        mViewBinding.btnAgree.text =
            String.format("接受 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogPkReceivedRevengeApplyBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        mViewBinding.apply {
            btnRefuse.setOnClickListener(this@PKReceivedRevengeApplyDialog::onDeclineClick)
            btnAgree.setOnClickListener(this@PKReceivedRevengeApplyDialog::onAcceptClick)
        }
    }

    private fun onAcceptClick(view: View) {
        builder.getAcceptListener()?.invoke(this)
        // Runs after the listener, so the dialog closes even when no accept listener is set.
        dismiss()
    }

    private fun onDeclineClick(view: View) {
        builder.getDeclineListener()?.invoke(this)
        // Same order as accept: the decline listener first, then dismiss, whether or not a
        // listener exists.
        dismiss()
    }

}
