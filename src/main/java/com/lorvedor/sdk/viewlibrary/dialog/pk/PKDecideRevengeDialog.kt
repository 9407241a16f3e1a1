/*
 * A revenge prompt that starts a countdown from 60 once shown and prints the remaining count on
 * the agree button. The dialog keeps its Builder and reads the revenge listener from it at click
 * time; agreeing runs that listener and then dismisses, while the cancel button only dismisses.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkDecideRevengeBinding

// PK复仇确认弹窗
class PKDecideRevengeDialog private constructor(
    private val builder: Builder
) : BasePKCenterDialog(builder.getFragmentManager()) {

    private lateinit var viewBinding: DialogPkDecideRevengeBinding

    override fun onShow() {
        super.onShow()
        startCountDown(60)
    }

    override fun onCountDownTick(count: Long) {
        super.onCountDownTick(count)
        // For a tick with count 45 the button reads "复仇 45s"; viewBinding has to be inflated
        // before the first tick arrives.
        viewBinding.tvAgree.text = String.format("复仇 %s%s", count, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogPkDecideRevengeBinding.inflate(inflater).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling by back press or outside touch is disabled, which leaves the two buttons as
        // the only exits.
        isCancelable = false
        viewBinding.tvCancel.setOnClickListener {
            onCloseClick(this, it)
        }
        viewBinding.tvAgree.setOnClickListener {
            onRevengeClick(this, it)
        }
    }

    private fun onRevengeClick(dialog: PKDecideRevengeDialog, view: View) {
        // The listener runs before dismiss, so it still sees the dialog shown; with a null
        // listener the click just closes it.
        dialog.builder.getRevengeListener()?.invoke()
        dialog.dismiss()
    }

    private fun onCloseClick(dialog: PKDecideRevengeDialog, view: View) {
        dialog.dismiss()
    }

    class Builder(private val fragmentManager: FragmentManager) {

        private var revengeListener: (() -> Unit)? = null

        fun setRevengeListener(revengeListener: (() -> Unit)?) = apply {
            this.revengeListener = revengeListener
        }

        fun build(): PKDecideRevengeDialog {
            return PKDecideRevengeDialog(this)
        }

        fun getRevengeListener(): (() -> Unit)? {
            return revengeListener
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }
    }
}
