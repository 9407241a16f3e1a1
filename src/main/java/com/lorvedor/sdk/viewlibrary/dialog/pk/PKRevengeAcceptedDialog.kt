/*
 * Tells the user that a revenge PK was accepted, with a fixed 10 countdown shown on the confirm
 * button, which dismisses the dialog. The Builder only carries the FragmentManager, which goes
 * straight to the base constructor, so the dialog keeps no reference to the Builder.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkRevengeAcceptedBinding

class PKRevengeAcceptedDialog private constructor(builder: Builder) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(
        private val fragmentManager: FragmentManager,
    ) {
        fun build(): PKRevengeAcceptedDialog {
            return PKRevengeAcceptedDialog(this)
        }

        fun getFragmentManager() = fragmentManager
    }

    private lateinit var mViewBinding: DialogPkRevengeAcceptedBinding

    override fun initCountDown() {
        super.initCountDown()
        // Fixed at 10; a tick of 7 renders "确定 7s" on the confirm button.
        startCountDown(10)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        mViewBinding.tvConfirm.text =
            String.format("确定 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mViewBinding = DialogPkRevengeAcceptedBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close it; the confirm button's handler is what
        // calls dismiss here.
        isCancelable = false
        mViewBinding.tvConfirm.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

}
