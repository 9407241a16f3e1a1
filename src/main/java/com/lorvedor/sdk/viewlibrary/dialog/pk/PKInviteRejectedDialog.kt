/*
 * Shows a notice whose confirm button counts down and dismisses the dialog when tapped. The
 * Builder holds the FragmentManager, which goes to the base constructor, and the countdown length.
 * initCountDown passes that length to startCountDown, and each onCountDownTick rewrites the
 * confirm label with the remaining time. Back press and outside touches cannot cancel it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkInviteRejectedBinding

class PKInviteRejectedDialog private constructor(
    private val builder: Builder,
) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(
        private val fragmentManager: FragmentManager,
    ) {
        /**
         * Default of 5 goes to startCountDown unless setCountdown replaces it before build.
         */
        private var countdown: Long = 5

        fun setCountdown(countdown: Long): Builder {
            this.countdown = countdown
            return this
        }

        fun build(): PKInviteRejectedDialog {
            return PKInviteRejectedDialog(this)
        }

        fun getCountdown() = countdown

        fun getFragmentManager() = fragmentManager
    }

    /**
     * Ticks and the click wiring read this binding, so onCreateView must assign it before they
     * run; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogPkInviteRejectedBinding

    override fun initCountDown() {
        super.initCountDown()
        startCountDown(builder.getCountdown())
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // A tick of 3 renders as "确定 3s".
        mViewBinding.tvConfirm.text =
            String.format("确定 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mViewBinding = DialogPkInviteRejectedBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // This click is the one place in this class that calls dismiss.
        mViewBinding.tvConfirm.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    companion object

}
