/*
 * Connects the red-envelope view's taps to open-envelope dialogs and updates the view with each
 * outcome. The init block registers this manager for anchor, gift and hot envelope clicks. Hot
 * envelopes go through a tracked currentDialog, which blocks a duplicate dialog for the same code
 * and receives countdown ticks. Regular envelopes get a fresh, untracked dialog on each tap. On
 * success the dialog is dismissed, the view is updated and a result dialog shows the user; on
 * failure only the view is updated. The two update methods push new envelope data straight into
 * the view.
 */
package com.lorvedor.module.livestudio.manager

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeResultDialog
import com.lorvedor.sdk.viewlibrary.view.HotRedEnvelopeInfo
import com.lorvedor.sdk.viewlibrary.view.OnHotRedEnvelopeClickListener
import com.lorvedor.sdk.viewlibrary.view.OnRedEnvelopeClickListener
import com.lorvedor.sdk.viewlibrary.view.RedEnvelopeInfo
import com.lorvedor.sdk.viewlibrary.view.RedEnvelopesView
import com.talteren.bridge.LiveStudioParams
import com.talteren.network.bean.PopularRedPackUser

/**
 * 直播间红包管理
 */

class LiveStudioRedEnvelopeManager(
    private val fragmentManager: FragmentManager,
    private val liveStudioParams: LiveStudioParams?,
    val redEnvelopesView: RedEnvelopesView
) : OnRedEnvelopeClickListener, OnHotRedEnvelopeClickListener {
    /**
     * Set only by the hot-envelope path and replaced only when a new hot dialog is built, so
     * countdown ticks go to the most recent one.
     */
    private var currentDialog: OpenRedEnvelopeDialog? = null

    init {
        // Anchor and gift envelope taps share this same listener object.
        redEnvelopesView.setOnAnchorRedEnvelopeClickListener(this)
        redEnvelopesView.setOnGiftRedEnvelopeClickListener(this)
        redEnvelopesView.setOnHotRedEnvelopeClickListener(this)
    }


    override fun onHotRedEnvelopeClick(hotRedEnvelopeInfo: HotRedEnvelopeInfo, countdown: Long) {
        // Tapping the same hot code while its dialog is still showing does nothing. A different
        // code, or the same code after its dialog closed, builds a new dialog.
        if ((currentDialog?.token == hotRedEnvelopeInfo.code && currentDialog?.dialog?.isShowing == true)) {
            return
        } else {
            OpenRedEnvelopeDialog(
                fragmentManager,
                liveStudioParams?.vid,
                liveStudioParams?.anchorAvatar,
                hotRedEnvelopeInfo.code,
                hotRedEnvelopeInfo.coin.toString(),
                onSuccess = { dialog, user ->
                    dialog.dismiss()
                    redEnvelopesView.markOpened(hotRedEnvelopeInfo)
                    showResult(user)
                },
                onFailure = { _, _ ->
                    redEnvelopesView.markOpened(hotRedEnvelopeInfo)
                },
                countdown = countdown
            ).also { currentDialog = it }.showSafely()

        }
    }


    override fun onCountdownTick(countdown: Long) {
        currentDialog?.updateCountdown(countdown)
    }

    override fun onRedEnvelopeClick(redEnvelopeInfo: RedEnvelopeInfo) {
        OpenRedEnvelopeDialog(
            fragmentManager,
            liveStudioParams?.vid,
            redEnvelopeInfo.userAvatar,
            redEnvelopeInfo.id,
            redEnvelopeInfo.amount,
            onSuccess = { dialog, user ->
                dialog.dismiss()
                redEnvelopesView.removeRedEnvelope(redEnvelopeInfo)
                showResult(user)

            },
            onFailure = { _, _ ->
                redEnvelopesView.removeRedEnvelope(redEnvelopeInfo)
            }

        )
            .showSafely()
    }

    private fun showResult(user: PopularRedPackUser) {
        OpenRedEnvelopeResultDialog(fragmentManager, user).showSafely()
    }

    /**
     * 热红包
     *
     */
    fun updateHotRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        redEnvelopesView.setHotRedEnvelope(hotRedEnvelopeInfo)
    }

    /**
     * Hands the whole list to the view.
     */
    fun updateRedEnvelopes(redEnvelopeInfoList: ArrayList<RedEnvelopeInfo>) {
        redEnvelopesView.setRedEnvelopeInfo(redEnvelopeInfoList)
    }
}
