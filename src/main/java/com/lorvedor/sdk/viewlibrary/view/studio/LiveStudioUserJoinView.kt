/*
 * Shows a queued banner, one user at a time, announcing users who join a live room. enqueueUsers
 * appends to userJoinQueue and calls playNext. When the queue is not empty and the shared
 * animatorSet is idle, playNext binds the head entry's levels, background and text, removes that
 * entry and starts a 2-second slide-and-fade. The view listens to its own animatorSet. On start it
 * shows contentLayout; on end or cancel it hides contentLayout and calls playNext again, so the
 * queue drains one entry per run.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioUserJoinBinding
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.R
import v2.UserJoinInfo

class LiveStudioUserJoinView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
        Animator.AnimatorListener {
    companion object {
        private val TAG: String = LiveStudioUserJoinView::class.java.simpleName
    }

    private val binding: ViewLiveStudioUserJoinBinding
    private val animatorSet: AnimatorSet
    /**
     * Pending joins in arrival order; entries leave only through playNext, one per animation run.
     */
    private val userJoinQueue = arrayListOf<UserJoinInfo>()
    private var attached = false

    init {
        binding = ViewLiveStudioUserJoinBinding.inflate(LayoutInflater.from(context), this, true)
        animatorSet = AnimatorSet()
        // Seven alpha keyframes across 2000 ms sit about 333 ms apart, so the banner fades in
        // until about 667 ms, stays opaque until about 1333 ms, then fades out.
        val animator1 = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 0.5f, 1f, 1f, 1f, 0.5f, 0f)
        // Fifteen keyframes give 14 segments of about 143 ms each: the banner flies in from 1000
        // px, creeps through the -30..30 range mid-run, then leaves toward -500.
        val animator2 = ObjectAnimator.ofFloat(
                binding.contentLayout,
                "translationX",
                1000f,
                500f,
                100f,
                50f,
                30f,
                20f,
                10f,
                0f,
                -10f,
                -20f,
                -30f,
                -100f,
                -500f
        )
        animatorSet.apply {
            duration = 2000
            // This listener is what chains playback, since each end or cancel calls playNext.
            addListener(this@LiveStudioUserJoinView)
            // Both animators run together under the set's single 2000 ms duration.
            play(animator2).with(animator1)
        }
    }

    private fun bindJoinText(info: UserJoinInfo) {
        val displayName = info.displayName
        val spannable = SpannableStringBuilder()
        // The click span covers 0 until the name length, so for a three-letter name it spans 0..3
        // and the suffix starts at index 3.
        spannable.append(displayName)
                .setSpan(
                        UserNameClickSpan(displayName, info),
                        0,
                        displayName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        spannable.append("进入直播间")
                .setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        displayName.length,
                        "${displayName}进入直播间".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

        binding.tvInfo.text = spannable
        // The ClickableSpan only receives taps with LinkMovementMethod set; the transparent
        // highlight hides the pressed background.
        binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.tvInfo.highlightColor = Color.TRANSPARENT
    }

    /**
     * Removes only the first entry whose name matches and reports whether one was found; later
     * duplicates stay queued.
     */
    private fun removeFromQueue(info: UserJoinInfo): Boolean {
        val iterator = userJoinQueue.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (info.name == item.name) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    private fun bindUser(info: UserJoinInfo) {
        binding.userLevelView.setLevel(info.isVip, info.userLevel)
        binding.vipLevelView.updateLevel(info.isVip, info.vipLevel)
        binding.nobleLevelView.setLevel(info.isVip, info.nobleLevel)
        // Branches are tested in order, so level 25 falls in 21..25, every level above 25 shares
        // one drawable, and negative levels get the normal background.
        val backgroundRes = when (info.vipLevel) {
            in 0..2 -> {
                R.drawable.shape_user_join_studio_bg_normal
            }
            in 3..5 -> {
                R.drawable.shape_user_join_studio_bg_vip_3_5
            }
            in 6..10 -> {
                R.drawable.shape_user_join_studio_bg_vip_6_10
            }
            in 11..15 -> {
                R.drawable.shape_user_join_studio_bg_vip_11_15
            }
            in 16..20 -> {
                R.drawable.shape_user_join_studio_bg_vip_16_20
            }
            in 21..25 -> {
                R.drawable.shape_user_join_studio_bg_vip_21_25
            }
            in 25..30 -> {
                R.drawable.shape_user_join_studio_bg_vip_26_30
            }
            in 31..Int.MAX_VALUE -> {
                R.drawable.shape_user_join_studio_bg_vip_26_30
            }
            else -> {
                R.drawable.shape_user_join_studio_bg_normal
            }
        }
        binding.contentLayout.setBackgroundResource(backgroundRes)
        bindJoinText(info)
    }

    private fun playNext() {
        if (userJoinQueue.isEmpty()) {
            return
        }
        // While a banner is animating, new entries just wait; the end and cancel callbacks call
        // back in.
        if (animatorSet.isRunning) {
            return
        }
        val info = userJoinQueue.firstOrNull()
        if (info != null) {
            // The head is bound before removal; since it matches its own name, removeFromQueue
            // drops that same head entry.
            bindUser(info)
            removeFromQueue(info)
            playJoinAnimation()
        }
    }

    @Synchronized
    fun enqueueUsers(list: ArrayList<UserJoinInfo>?) {
        AppLogger.log(TAG, "join() = ${list?.size}")
        // A null or empty list is only logged.
        if (list.isNullOrEmpty()) {
            return
        }
        userJoinQueue.addAll(list)
        playNext()
    }

    /**
     * Draws the user name in a fixed color without underline and, when tapped, shows a toast with
     * the display name and user name.
     */
    class UserNameClickSpan(private val displayName: String, private val user: UserJoinInfo) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFDC55")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ToastUtil.show(EVBaseNetworkClient.instanceLazy, "点击了用户[${displayName}](${user.name})")
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Hides the banner between runs, then plays the next queued entry if there is one.
        binding.contentLayout.visibility = View.GONE
        playNext()
    }

    override fun onAnimationRepeat(animation: Animator) {
        //不需要做任何处理
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancelled run is treated like a finished one, so the queue still advances.
        binding.contentLayout.visibility = View.GONE
        playNext()
    }

    override fun onAnimationStart(animation: Animator) {
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    private fun playJoinAnimation() {
        animatorSet.start()
    }
}
