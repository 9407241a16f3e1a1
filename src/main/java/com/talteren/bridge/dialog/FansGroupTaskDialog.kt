/*
 * Shows a centered fan-group task dialog whose layout depends on two Builder flags: sendTaskFlag
 * and tipped. The caller sets those flags, an optional countdown length and a click listener on
 * the Builder, then builds the dialog. In onViewCreated, the flags pick one of four states:
 * countdown only, action button with cancel, countdown with action button, or a tip text alone.
 * The action button calls the listener with the dialog, while cancel dismisses it.
 */
package com.talteren.bridge.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogFansGroupTaskBinding
import com.renrovia.common.util.CountdownTimer

class FansGroupTaskDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    /**
     * This no-argument form is used when the system re-creates the fragment. It yields a Builder
     * with a null FragmentManager, both flags false and no listener.
     */
    constructor() : this(Builder(null))

    private lateinit var viewBinding: DialogFansGroupTaskBinding

    /**
     * The timer is created with the dialog and is started only by showCountdown.
     */
    private val timer = CountdownTimer()

    private fun showCountdown() {
        viewBinding.tvTime.isVisible = true
        // The delay is given in milliseconds, so a null countdownSeconds becomes a 0 ms countdown.
        // For example, 90 seconds becomes 90000 ms with a tick every 1000 ms.
        timer.start(1000 * (builder.countdownSeconds ?: 0L), 1000, object : CountdownTimer.Callback {
            @SuppressLint("SetTextI18n")
            override fun onTick(time: Long, minutes: Long, seconds: Long) {
                // Minutes and seconds are each padded to two digits, so 1 minute 5 seconds shows
                // as "01:05".
                viewBinding.tvTime.text = "${"%02d".format(minutes)}:${"%02d".format(seconds)}"
            }

            override fun onFinish() {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogFansGroupTaskBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnAction.setOnClickListener {
            // The listener receives the dialog but nothing here dismisses it, so closing it is
            // left to the listener.
            builder.listener?.invoke(this)
        }

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        // The tip is hidden first so it appears only in the branch where neither flag is true.
        viewBinding.tvTip.isGone = true
        if (builder.sendTaskFlag) {
            if (builder.tipped) {
                showCountdown()
            } else {
                viewBinding.btnAction.text = "发起任务"
                viewBinding.btnAction.isVisible = true
                viewBinding.tvCancel.isVisible = true
            }
        } else {
            if (builder.tipped) {
                showCountdown()
                viewBinding.btnAction.isVisible = true
                viewBinding.btnAction.text = "去打赏"
            } else {
                viewBinding.tvTip.isVisible = true
            }
        }
    }

    class Builder(val fragmentManager: FragmentManager?) {
        var sendTaskFlag = false
            private set
        var tipped = false
            private set
        var listener: ((FansGroupTaskDialog) -> Unit)? = null
            private set
        var countdownSeconds: Long? = null
            private set

        /**
         * Both values are overwritten on each call, so calling this without countdownSeconds
         * resets it to null.
         */
        fun configure(tipped: Boolean, countdownSeconds: Long? = null): Builder {
            this.tipped = tipped
            this.countdownSeconds = countdownSeconds
            return this
        }

        fun setListener(listener: (FansGroupTaskDialog) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun setSendTaskFlag(sendTaskFlag: Boolean): Builder {
            this.sendTaskFlag = sendTaskFlag
            return this
        }

        fun build(): FansGroupTaskDialog {
            return FansGroupTaskDialog(this)
        }
    }
}
