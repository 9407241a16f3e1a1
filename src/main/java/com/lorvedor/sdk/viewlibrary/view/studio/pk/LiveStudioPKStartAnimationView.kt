/*
 * Plays the PK start intro, which lasts about 2.5 s: two anchor panels with nickname and avatar
 * slide in from opposite edges with a small overshoot, and the P, K and lightning icons pop in.
 * The icons then fade and grow, and the panels slide back out. playAnimation builds a fresh
 * AnimatorSet of seventeen animators that all start together and are timed by start delays. Reused
 * VisibilityAnimatorListener instances show each view when its animator starts and, for exit
 * animators, hide it at the end. When the set ends or is canceled, all views are hidden and every
 * stored finish listener runs.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkStartAnimationBinding

class LiveStudioPKStartAnimationView: ConstraintLayout {

    private val binding = ViewLiveStudioPkStartAnimationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A new set is created for every play and filled with new animators each time
     * playAnimation() runs.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Listeners are kept after they run, so a listener added by an earlier play runs again at
     * every later end or cancel until clearFinishListeners is called.
     */
    private val finishListeners = arrayListOf<() -> Unit>()

    /**
     * Each listener is created once and added to the new animators of every play. It holds only
     * its view and two flags.
     */
    private val leftAnchorEnterListener by lazy {
        VisibilityAnimatorListener(binding.leftLayout, visibleOnStart = true, hideOnEnd = false)
    }
    private val rightAnchorEnterListener by lazy {
        VisibilityAnimatorListener(binding.rightLayout, visibleOnStart = true, hideOnEnd = false)
    }
    private val leftPEnterListener by lazy {
        VisibilityAnimatorListener(binding.pIcon, visibleOnStart = true, hideOnEnd = false)
    }
    private val rightKEnterListener by lazy {
        VisibilityAnimatorListener(binding.kIcon, visibleOnStart = true, hideOnEnd = false)
    }
    private val lightningEnterListener by lazy {
        VisibilityAnimatorListener(binding.lightningIcon, visibleOnStart = true, hideOnEnd = false)
    }
    private val lightningExitListener by lazy {
        VisibilityAnimatorListener(binding.lightningIcon, visibleOnStart = true, hideOnEnd = true)
    }
    private val leftPExitListener by lazy {
        VisibilityAnimatorListener(binding.pIcon, visibleOnStart = true, hideOnEnd = true)
    }
    private val rightKExitListener by lazy {
        VisibilityAnimatorListener(binding.kIcon, visibleOnStart = true, hideOnEnd = true)
    }
    private val leftAnchorExitListener by lazy {
        VisibilityAnimatorListener(binding.leftLayout, visibleOnStart = true, hideOnEnd = true)
    }
    private val rightAnchorExitListener by lazy {
        VisibilityAnimatorListener(binding.rightLayout, visibleOnStart = true, hideOnEnd = true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun hideAllViews() {
        binding.leftLayout.isVisible = false
        binding.rightLayout.isVisible = false
        binding.pIcon.isVisible = false
        binding.kIcon.isVisible = false
        binding.lightningIcon.isVisible = false
    }

    private fun bindContent(
        leftNickname: String?,
        leftAvatarUrl: String?,
        rightNickname: String?,
        rightAvatarUrl: String?
    ) {
        binding.leftNicknameText.text = leftNickname
        binding.rightNicknameText.text = rightNickname
        Glide.with(binding.leftAvatar).load(leftAvatarUrl).into(binding.leftAvatar)
        Glide.with(binding.rightAvatar).load(rightAvatarUrl).into(binding.rightAvatar)
    }

    /**
     * The caller's listener is added only after the old set is canceled, so the cancel callbacks
     * of the previous run do not call it.
     */
    fun playAnimation(leftNickname: String?, leftAvatarUrl: String?, rightNickname: String?, rightAvatarUrl: String?, listener: () -> Unit) {

        hideAllViews()
        bindContent(leftNickname, leftAvatarUrl, rightNickname, rightAvatarUrl)

        // Stops any earlier run before a new set is built. A running set's cancel callback hides
        // all views and calls the finish listeners.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        finishListeners.add(listener)
        // Exit animators leave the panels at alpha 0 and the icons at alpha 0 and scale 2. The
        // enter animators only move these views, so without this reset a replay would slide in
        // invisible or enlarged views.
        binding.leftLayout.alpha = 1f
        binding.rightLayout.alpha = 1f
        binding.lightningIcon.alpha = 1f
        binding.pIcon.alpha = 1f
        binding.pIcon.scaleX = 1f
        binding.pIcon.scaleY = 1f
        binding.kIcon.alpha = 1f
        binding.kIcon.scaleX = 1f
        binding.kIcon.scaleY = 1f
        // Timeline in ms: panels enter 0–1250 and overshoot 50 px past rest; icons slide in
        // 500–750; lightning scales up 500–750 and fades 750–2000; icons fade and double in size
        // 1500–1750; panels slide and fade out 2000–2500.
        val leftAnchorEnter = ObjectAnimator.ofFloat(binding.leftLayout, "translationX", -1000f, 50f, 0f).apply {
            duration = 1250
            addListener(leftAnchorEnterListener)
        }
        val rightAnchorEnter = ObjectAnimator.ofFloat(binding.rightLayout, "translationX", 1000f, -50f, 0f).apply {
            duration = 1250
            addListener(rightAnchorEnterListener)
        }
        val leftPEnter = ObjectAnimator.ofFloat(binding.pIcon, "translationX", -1000f, 0f).apply {
            duration = 250
            startDelay = 500
            addListener(leftPEnterListener)
        }
        val rightKEnter = ObjectAnimator.ofFloat(binding.kIcon, "translationX", 1000f, 0f).apply {
            duration = 250
            startDelay = 500
            addListener(rightKEnterListener)
        }
        // Only the scaleX animator carries the enter listener, which is enough because both scale
        // animators move the same view at the same time.
        val lightningAnimation1 = ObjectAnimator.ofFloat(binding.lightningIcon, "ScaleX", 0f, 1f).apply {
            duration = 250
            startDelay = 500
        }
        val lightningAnimation2 = ObjectAnimator.ofFloat(binding.lightningIcon, "ScaleY", 0f, 1f).apply {
            duration = 250
            startDelay = 500
        }
        lightningAnimation1.addListener(lightningEnterListener)
        // Its delay of 750 ms starts the fade as soon as the scale-up ends. Its listener hides the
        // lightning when it finishes at 2000 ms.
        val lightningAnimation3 = ObjectAnimator.ofFloat(binding.lightningIcon, "alpha", 1f, 0f).apply {
            duration = 1250
            startDelay = 500 + 250
            addListener(lightningExitListener)
        }
        // The exit listener sits on the alpha animator, so the icon is hidden once its fade to
        // zero ends. The two scale animators run alongside it without listeners.
        val leftPAnimation1 = ObjectAnimator.ofFloat(binding.pIcon, "alpha", 1f, 0f).apply {
            duration = 250
            startDelay = 1500
            addListener(leftPExitListener)
        }
        val leftPAnimation2 = ObjectAnimator.ofFloat(binding.pIcon, "ScaleX", 1f, 2f).apply {
            duration = 250
            startDelay = 1500
        }
        val leftPAnimation3 = ObjectAnimator.ofFloat(binding.pIcon, "ScaleY", 1f, 2f).apply {
            duration = 250
            startDelay = 1500
        }
        val rightKAnimation1 = ObjectAnimator.ofFloat(binding.kIcon, "alpha", 1f, 0f).apply {
            duration = 250
            startDelay = 1500
            addListener(rightKExitListener)
        }
        val rightKAnimation2 = ObjectAnimator.ofFloat(binding.kIcon, "ScaleX", 1f, 2f).apply {
            duration = 250
            startDelay = 1500
        }
        val rightKAnimation3 = ObjectAnimator.ofFloat(binding.kIcon, "ScaleY", 1f, 2f).apply {
            duration = 250
            startDelay = 1500
        }
        // The translation animator carries the exit listener, and the paired alpha animator has
        // the same timing. The panel is hidden at 2500 ms, the end of the whole set.
        val leftAnchorExit1 = ObjectAnimator.ofFloat(binding.leftLayout, "translationX", 0f, -1000f).apply {
            duration = 500
            startDelay = 2000
            addListener(leftAnchorExitListener)
        }
        val leftAnchorExit2 = ObjectAnimator.ofFloat(binding.leftLayout, "alpha", 1f, 0f).apply {
            duration = 500
            startDelay = 2000
        }
        val rightAnchorExit1 = ObjectAnimator.ofFloat(binding.rightLayout, "translationX", 0f, 1000f).apply {
            duration = 500
            startDelay = 2000
            addListener(rightAnchorExitListener)
        }
        val rightAnchorExit2 = ObjectAnimator.ofFloat(binding.rightLayout, "alpha", 1f, 0f).apply {
            duration = 500
            startDelay = 2000
        }
        animatorSet.playTogether(
            leftAnchorEnter, rightAnchorEnter,
            leftPEnter, rightKEnter,
            lightningAnimation1, lightningAnimation2, lightningAnimation3,
            leftPAnimation1, leftPAnimation2, leftPAnimation3,
            rightKAnimation1, rightKAnimation2, rightKAnimation3,
            leftAnchorExit1, leftAnchorExit2,
            rightAnchorExit1, rightAnchorExit2
        )
        // Each play adds this listener to its own new set, so a set that was replaced never
        // reports to a later one.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Hiding every view here covers any view whose own listener left it visible.
            override fun onAnimationEnd(animation: Animator) {
                hideAllViews()
                finishListeners.forEach { it.invoke() }
            }

            override fun onAnimationCancel(animation: Animator) {
                hideAllViews()
                finishListeners.forEach { it.invoke() }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animatorSet.start()
    }

    /**
     * Reports on the most recently built set, which is a fresh, unstarted one before the first
     * play.
     */
    fun isAnimating(): Boolean {
        return animatorSet.isRunning
    }

    /**
     * Canceling a running set goes through onAnimationCancel, which hides all views and runs the
     * finish listeners.
     */
    fun cancel() {
        animatorSet.cancel()
    }

    fun clearFinishListeners() {
        finishListeners.clear()
    }

    fun setOnAnimationFinishListener(listener: () -> Unit) {
        finishListeners.add(listener)
    }

    /**
     * Enter listeners use hideOnEnd false so a view stays shown until an exit animator hides it.
     * Cancel hides the view whatever the flags say.
     */
    inner class VisibilityAnimatorListener(private val animationView: View, private val visibleOnStart: Boolean, private val hideOnEnd: Boolean) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            if (visibleOnStart) {
                animationView.isVisible = true
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (hideOnEnd) {
                animationView.isVisible = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            animationView.isVisible = false
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
}
