/*
 * Shows the PK guessing controls: two guess buttons, two score counts, a tip label and a countdown
 * that fades in during the last ten seconds. Callers push the remaining time and scores, which
 * change only text and child visibility. showGuessViews slides the side layouts in and fades the
 * tip in, and hideGuessViews animates them out and sets each one gone when its animator ends. The
 * hidden flag, set by hide() and cleared by show(), makes updateGuessState keep the whole view
 * invisible. Clicks are forwarded through the listener setters.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkGuessBinding

class LiveStudioPKGuessView: ConstraintLayout {

    private val binding = ViewLiveStudioPkGuessBinding.inflate(LayoutInflater.from(context), this)

    private var pkSide = 0

    /**
     * While true, updateGuessState hides the view and returns before touching any child, so
     * periodic updates cannot bring it back until show() runs.
     */
    private var hidden = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindPkViewAction(pkViewAction: PKViewAction, pkSide: Int) {
        this.pkSide = pkSide
    }

    /**
     * Example: time 7 shows "7" and fades the countdown in on the first such tick; time 11 or -1
     * hides the countdown. The tip text is updated in both cases.
     */
    fun updateGuessState(time: Long, isTwoTeamSame: Boolean) {
        if (hidden) {
            isVisible = false
            return
        }
        // When the two teams are the same, both guess buttons are hidden.
        if (isTwoTeamSame) {
            binding.leftButton.isVisible = false
            binding.rightButton.isVisible = false
        } else {
            binding.leftButton.isVisible = true
            binding.rightButton.isVisible = true
        }
        // The range includes both ends, so 0 and 10 show the countdown and a negative time hides
        // it.
        if (time in 0..10) {
            binding.countdownTimeText.text = time.toString()

            // The fade runs only when the layout goes from hidden to shown, so ticks inside the
            // window do not restart it each second.
            if (!binding.countdownLayout.isVisible) {
                binding.countdownLayout.isVisible = true
                ObjectAnimator.ofFloat(binding.countdownLayout, "alpha", 0f, 1f).apply {
                    duration = 500
                    start()
                }
            }
        } else {
            binding.countdownLayout.isVisible = false
        }
        binding.tipText.text = "竞猜${time}s"
    }

    fun setScores(leftScore: Int, rightScore: Int) {
        // Both counts get the same fixed unit suffix after the number.
        binding.leftCountText.text = "${leftScore}豌豆"
        binding.rightCountText.text = "${rightScore}豌豆"
    }

    /**
     * Each view animates only if it is not already visible, so repeated calls do not restart the
     * slides. Start values are set explicitly, which undoes the offsets and zero alpha left by
     * hideGuessViews.
     */
    fun showGuessViews() {
        if (!binding.guessLeftLayout.isVisible) {
            binding.guessLeftLayout.isVisible = true
            ObjectAnimator.ofFloat(binding.guessLeftLayout, "translationX", -1000f, 0f).apply {
                duration = 500
                start()
            }
        }
        if (!binding.tipText.isVisible) {
            binding.tipText.isVisible = true
            ObjectAnimator.ofFloat(binding.tipText, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        }
        if (!binding.guessRightLayout.isVisible) {
            binding.guessRightLayout.isVisible = true
            ObjectAnimator.ofFloat(binding.guessRightLayout, "translationX", 1000f, 0f).apply {
                duration = 500
                start()
            }
        }
    }

    /**
     * Views stay visible while they slide or fade out and are set gone only by hideOnEnd, so they
     * are still counted as not gone during that time.
     */
    fun hideGuessViews() {
        if (!binding.countdownLayout.isGone) {
            ObjectAnimator.ofFloat(binding.countdownLayout, "alpha", 1f, 0f).apply {
                hideOnEnd(this, binding.countdownLayout)
                duration = 500
                start()
            }
        }
        if (!binding.guessLeftLayout.isGone) {
            ObjectAnimator.ofFloat(binding.guessLeftLayout, "translationX", 0f, -1000f).apply {
                hideOnEnd(this, binding.guessLeftLayout)
                duration = 500
                start()
            }
        }
        if (!binding.tipText.isGone) {
            ObjectAnimator.ofFloat(binding.tipText, "alpha", 1f, 0f).apply {
                hideOnEnd(this, binding.tipText)
                duration = 500
                start()
            }
        }
        if (!binding.guessRightLayout.isGone) {
            ObjectAnimator.ofFloat(binding.guessRightLayout, "translationX", 0f, 1000f).apply {
                hideOnEnd(this, binding.guessRightLayout)
                duration = 500
                start()
            }
        }
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the view is hidden whether the animator
     * finishes or is canceled.
     */
    private fun hideOnEnd(animator: ObjectAnimator, view: View) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.isVisible = false
            }
        })
    }

    /**
     * Uses the same tip format as updateGuessState but leaves every visibility unchanged.
     */
    fun setGuessTime(curGuessTime: Long) {
        binding.tipText.text = "竞猜${curGuessTime}s"
    }

    fun setOnLeftButtonClickListener(listener: () -> Unit) {
        binding.leftButton.setOnClickListener { listener.invoke() }
    }

    fun setOnRightButtonClickListener(listener: () -> Unit) {
        binding.rightButton.setOnClickListener { listener.invoke() }
    }

    fun setOnGuessExplainClickListener(listener: () -> Unit) {
        binding.tipText.setOnClickListener { listener.invoke() }
    }

    fun show() {
        hidden = false
        isVisible = true
    }

    fun hide() {
        hidden = true
        isVisible = false
    }

    fun reset() {
    }
}
