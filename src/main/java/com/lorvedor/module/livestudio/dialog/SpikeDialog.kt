/*
 * Back and outside touches cannot cancel it, so only the close icon or the timer end it. showSpike
 * fills the avatar and the text, shows the dialog and posts a five-second Runnable on the main
 * looper. The dismiss listener runs on either path: it removes the pending Runnable and then calls
 * onDismissCallback.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import com.brivatix.ui.bean.SurpassEntity
import com.lorvedor.module.livestudio.databinding.DialogSpikeRankLivingBinding
import com.prirara.renrovia.R

/**
 * 截胡提示: who overtook whom on the room's ranking; closes itself after five seconds or by its
 * close icon, then tells the spike manager to show the next one.
 */
class SpikeDialog(
    context: Context,
    private val onDismissCallback: () -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {

    private val mViewBinding = DialogSpikeRankLivingBinding.inflate(layoutInflater)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance is kept, so removeCallbacks can find the exact one that was posted.
     */
    private val autoDismiss = Runnable { dismiss() }

    init {
        setContentView(mViewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mViewBinding.closeIcon.setOnClickListener { dismiss() }
        setOnDismissListener {
            // When the icon closes the dialog first, this stops the pending timer from dismissing
            // it again later, which could cut short a later showing.
            handler.removeCallbacks(autoDismiss)
            onDismissCallback()
        }
    }

    fun showSpike(surpassEntity: SurpassEntity) {
        mViewBinding.avatarView.setAvatar(surpassEntity.fromLogourl)
        // The text joins two strings: the overtake line built from the overtaking user's name,
        // then the rank line built from the rank.
        mViewBinding.spikeContent.text = context.getString(R.string.spike_rank_content, surpassEntity.from) +
                context.getString(R.string.rank_list, surpassEntity.rank)
        show()
        handler.postDelayed(autoDismiss, 5000L)
    }
}
