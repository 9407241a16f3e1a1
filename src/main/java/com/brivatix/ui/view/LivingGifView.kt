/*
 * A looping indicator in which three background views cross-fade while four line views pulse in
 * height. Seven ObjectAnimators of equal length play together in one AnimatorSet. startAnim builds
 * a fresh set over the same animators and restarts it from its end listener while running is true.
 * stopAnim clears that flag before cancelling, so the restart is skipped.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewLivingGifBinding
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

class LivingGifView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewLivingGifBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read by the end listener. It must be false before cancel, since cancelling a set also ends
     * it.
     */
    private var running = false

    private var animatorSet: AnimatorSet? = null

    private val duration = 1500L

    /**
     * These field initializers use binding, so binding must stay declared above them. Four
     * keyframes over 1500 ms are 500 ms apart, so bg1, bg2 and bg3 reach full alpha in turn at 0,
     * 500 and 1000 ms, and bg1 again at 1500.
     */
    private val alphaAnimator1 = ObjectAnimator.ofFloat(binding.viewBottomBg1, "alpha", 1f, 0f, 0f, 1f)
    private val alphaAnimator2 = ObjectAnimator.ofFloat(binding.viewBottomBg2, "alpha", 0f, 1f, 0f, 0f)
    private val alphaAnimator3 = ObjectAnimator.ofFloat(binding.viewBottomBg3, "alpha", 0f, 0f, 1f, 0f)

    private val scaleYAnimator1 = ObjectAnimator.ofFloat(binding.viewLine1, "scaleY", 1f, 0.2f, 0.2f, 0.2f, 1f)
    private val scaleYAnimator2 = ObjectAnimator.ofFloat(binding.viewLine2, "scaleY", 0.2f, 1f, 0.2f, 0.2f, 0.2f)
    private val scaleYAnimator3 = ObjectAnimator.ofFloat(binding.viewLine3, "scaleY", 0.2f, 0.2f, 1f, 0.2f, 0.2f)
    private val scaleYAnimator4 = ObjectAnimator.ofFloat(binding.viewLine4, "scaleY", 0.2f, 0.2f, 0.2f, 1f, 0.2f)

    init {
        alphaAnimator1.duration = duration
        alphaAnimator2.duration = duration
        alphaAnimator3.duration = duration
        scaleYAnimator1.duration = duration
        scaleYAnimator2.duration = duration
        scaleYAnimator3.duration = duration
        scaleYAnimator4.duration = duration
    }

    fun startAnim() {
        // Cancels any running set while running is false, so its end listener does not restart it;
        // running becomes true only afterwards.
        stopAnim()
        running = true
        clearAnimations()
        animatorSet = AnimatorSet().apply {
            // All seven play together with a zero delay. Because they share one duration, the set
            // ends once per cycle and the listener restarts the whole cycle.
            play(alphaAnimator1)?.with(alphaAnimator2)?.with(alphaAnimator3)?.with(scaleYAnimator1)
                ?.with(scaleYAnimator2)?.with(scaleYAnimator3)?.with(scaleYAnimator4)
                ?.after(0L)
        }
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (running) {
                    animation.start()
                }
            }
        })
        animatorSet?.start()
    }

    fun stopAnim() {
        running = false
        animatorSet?.cancel()
        clearAnimations()
    }

    /**
     * Public, and called by both startAnim and stopAnim; it acts only on the seven child views.
     */
    fun clearAnimations() {
        binding.viewBottomBg1.clearAnimation()
        binding.viewBottomBg2.clearAnimation()
        binding.viewBottomBg3.clearAnimation()
        binding.viewLine1.clearAnimation()
        binding.viewLine2.clearAnimation()
        binding.viewLine3.clearAnimation()
        binding.viewLine4.clearAnimation()
    }
}
