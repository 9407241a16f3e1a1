/*
 * A bottom dialog for entering PK that switches between a normal layout and a waiting-for-opponent
 * layout. The current choice lives in status rather than in the views: setStatus and startWaiting
 * may set it before the view exists, and onStart redraws the layout from it each time the dialog
 * starts. Clicks forward to the listeners gathered by the Builder, and closing resets status to
 * NONE so the next showing begins in the normal layout.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkEntranceBinding
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * PK入口
 */
class PKEntranceDialog private constructor(
    manager: FragmentManager,
    private val rulesListener: (() -> Unit)?,
    private val startListener: (() -> Unit)?,
    private val waitingListener: (() -> Unit)?,
    private val closeListener: (() -> Unit)?
) : BaseBottomDialog(manager) {

    private lateinit var viewBinding: DialogPkEntranceBinding

    /**
     * Kept outside the view binding so a value set before inflation is not lost; onStart applies
     * it.
     */
    private var status = Status.NONE

    private fun onCloseClick(dialog: PKEntranceDialog, view: View) {
        // Resetting first means a later show starts from the normal layout even if the user closed
        // while waiting.
        dialog.updateView(Status.NONE)
        dialog.closeListener?.invoke()
        dialog.dismiss()
    }

    /**
     * Needs viewBinding, so it is called only where the view exists: onStart, onCloseClick, and
     * startWaiting after its check.
     */
    private fun updateView(status: Status) {
        this.status = status

        when (status) {
            Status.NONE -> {
                viewBinding.tvTitle.text = "PK玩法"
                viewBinding.clNormal.visibility = View.VISIBLE
                viewBinding.clWaiting.visibility = View.GONE
            }
            Status.WAITING -> {
                viewBinding.tvTitle.text = "等待匹配对手中..."
                viewBinding.clNormal.visibility = View.GONE
                viewBinding.clWaiting.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新Status状态
     */
    fun setStatus(status: Status) {
        // Only stores the value; the views are redrawn from it in onStart, not here.
        this.status = status
        showDialog()
    }

    /**
     * 开始等待状态
     */
    fun startWaiting() {
        // Before inflation updateView would throw, so the status is only stored for onStart to
        // apply; once inflated, the layout switches at once.
        if (::viewBinding.isInitialized) updateView(Status.WAITING) else status = Status.WAITING
        if (!isShowing()) {
            showDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogPkEntranceBinding.inflate(inflater).also {
            viewBinding = it
        }.root
    }

    override fun onStart() {
        // Applied before super.onStart so the layout already matches status when the base start
        // logic runs.
        updateView(status)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvPkExplain.setOnClickListener {
            onRulesClick(this, it)
        }

        viewBinding.tvPkRandom.setOnClickListener {
            onStartClick(this, it)
        }

        viewBinding.tvPkDesignate.setOnClickListener {
            onWaitingClick(this, it)
        }

        viewBinding.cancelButton.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    private fun onRulesClick(dialog: PKEntranceDialog, view: View) {
        dialog.rulesListener?.invoke()
    }

    private fun onStartClick(dialog: PKEntranceDialog, view: View) {
        dialog.startListener?.invoke()
    }

    private fun onWaitingClick(dialog: PKEntranceDialog, view: View) {
        dialog.waitingListener?.invoke()
    }

    class Builder(private val fragmentManager: FragmentManager) {

        private var rulesListener: (() -> Unit)? = null
        private var startListener: (() -> Unit)? = null
        private var waitingListener: (() -> Unit)? = null
        private var closeListener: (() -> Unit)? = null

        /**
         * Setters take non-null lambdas; any listener left unset stays null and its button click
         * does nothing.
         */
        fun setCloseListener(listener: (() -> Unit)): Builder = apply {
            this.closeListener = listener
        }

        fun setWaitingListener(listener: (() -> Unit)): Builder = apply {
            this.waitingListener = listener
        }

        fun setRulesListener(listener: (() -> Unit)): Builder = apply {
            this.rulesListener = listener
        }

        fun setStartListener(listener: (() -> Unit)): Builder = apply {
            this.startListener = listener
        }

        fun build(): PKEntranceDialog {
            return PKEntranceDialog(fragmentManager, rulesListener, startListener, waitingListener, closeListener)
        }
    }

    enum class Status {
        NONE,      // 普通状态
        WAITING     // 等待指定对手状态
    }
}
