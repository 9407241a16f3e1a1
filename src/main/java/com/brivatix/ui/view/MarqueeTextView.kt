/*
 * Wraps one text view that scrolls sideways when its text is wider than this container. setText
 * first returns any translation to 0 and stores the text. alignText then measures the text with
 * the view's paint and sets the child's width and constraints, and runMarquee animates
 * translationX from 0 to the negative overflow. Both steps need this view's measured width, so
 * when setText runs before layout they are deferred with post. Each run cancels and replaces the
 * animator field, so only one AnimatorSet moves the child at a time.
 */
package com.brivatix.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewMarqueeTextBinding
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R
class MarqueeTextView : ConstraintLayout {
    private val binding: ViewMarqueeTextBinding
    /**
     * The inner text view's ConstraintLayout params. alignText edits them in place and assigns
     * them back so the change takes effect.
     */
    private var layoutParams: LayoutParams
    private var text: CharSequence? = null
    private var textSize: Float? = null
    /**
     * Read from default_gravity. For text that fits, 0 constrains both ends to this view so the
     * text is centred, and 1 leaves the end free so it stays at the start.
     */
    private var gravity = 0
    private var animator: AnimatorSet
    private var parentWidth = 0
    private var textWidth = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewMarqueeTextBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = binding.tvText.layoutParams as LayoutParams
        readAttributes(context, attrs)
        textSize?.let { binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }

        // measuredWidth is still 0 inside the constructor, so the width is read after the first
        // layout pass.
        post { recordParentWidth(this) }
        animator = AnimatorSet()
    }

    private fun recordParentWidth(marqueeTextView: MarqueeTextView) {
        marqueeTextView.parentWidth = marqueeTextView.measuredWidth
        LogUtil.log("MarqueeTextView", "init parentViewWidth = " + marqueeTextView.parentWidth)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        array?.run {
            // Falls back to 10 px when the attribute is absent.
            val textSize = this.getDimensionPixelSize(R.styleable.MarqueeTextView_text_size, 10).toFloat()
            this@MarqueeTextView.textSize = textSize
            this@MarqueeTextView.gravity =
                this.getInt(R.styleable.MarqueeTextView_default_gravity, 0)
            recycle()
        }
    }

    private fun alignText() {
        val layoutParams = layoutParams
        val paint = binding.tvText.paint
        // The width the text needs on one line. Null text measures over length 0, which gives 0,
        // and runMarquee then returns early.
        textWidth =
            paint.measureText(text, 0, text?.length ?: 0).toInt()
        layoutParams.width = textWidth
        layoutParams.startToStart = id
        // Wider text keeps only the start constraint, so it overflows past the end and can be slid
        // left.
        if (parentWidth <= textWidth) {
            layoutParams.endToEnd = -1
            LogUtil.log("initTextViewkongqw", "超出父控件，正常滚动显示")
        } else {
            if (gravity == 0) {
                layoutParams.endToEnd = id
            } else if (1 == gravity) {
                layoutParams.endToEnd = -1
            }
            LogUtil.log("initTextViewkongqw", "如果文字长度没有超出父控件，则居中显示")
        }
        binding.tvText.layoutParams = layoutParams
    }

    private fun runMarquee(parentViewWidth: Int, textViewWidth: Int) {
        LogUtil.log(
            "MarqueeTextView",
            "startAnimation($parentViewWidth, $textViewWidth)  text = ${binding.tvText.text}"
        )
        if (0 == parentViewWidth || 0 == textViewWidth) {
            return
        }
        if (textViewWidth <= parentViewWidth) {
            LogUtil.log("MarqueeTextView", "不用滚动  text = ${binding.tvText.text}")
            animator.cancel()
            return
        }
        // This value is negative. For example, a parent of 300 px and text of 500 px give -200, so
        // the text slides 200 px left until its end meets this view's end.
        val scrollWidth = parentViewWidth - textViewWidth
        LogUtil.log(
            "MarqueeTextView",
            "parentViewWidth = " + parentViewWidth + " textViewWidth = " + textViewWidth + "  scrollWidth = " + scrollWidth
        )
        // A single-value animator runs from the current translationX back to 0. The scroll then
        // waits 500 ms and runs linearly for 2000 ms. The set plays once and does not repeat.
        val objectAnimator1 =
            ObjectAnimator.ofFloat(binding.tvText, "translationX", 0f)
        val objectAnimator =
            ObjectAnimator.ofFloat(binding.tvText, "translationX", 0.0f, scrollWidth.toFloat())
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = 2000L
        objectAnimator.startDelay = 500L
        animator.cancel()
        animator = AnimatorSet()
        animator.playSequentially(objectAnimator1, objectAnimator)
        animator.start()
    }

    /**
     * Cancels any running scroll and eases the text back to translation 0 before the new content
     * is laid out.
     */
    fun setText(text: CharSequence?) {
        val objectAnimator1 =
            ObjectAnimator.ofFloat(binding.tvText, "translationX", 0f)
        animator.cancel()
        animator = AnimatorSet()
        animator.playSequentially(objectAnimator1)
        animator.start()
        this.text = text
        LogUtil.log("MarqueeTextView", "setText($text)")
        binding.tvText.text = text
        // LinkMovementMethod makes link spans clickable, and the transparent highlight hides the
        // press background on them.
        binding.tvText.movementMethod =
            LinkMovementMethod.getInstance()
        binding.tvText.highlightColor = Color.TRANSPARENT
        // The width is re-read on every call, so a container that has been resized is measured
        // again.
        parentWidth = measuredWidth
        if (0 == parentWidth) {
            // Not measured yet: wait for layout before aligning and scrolling
            post {
                parentWidth = measuredWidth
                LogUtil.log("MarqueeTextView", "post measuredWidth = $measuredWidth   width = $width")
                alignText()
                runMarquee(parentWidth, textWidth)
            }
        } else {
            LogUtil.log(
                "MarqueeTextView",
                "width = " + this.width + "  parentViewWidth = " + parentWidth + "  textViewWidth = " + textWidth
            )
            alignText()
            runMarquee(parentWidth, textWidth)
        }
    }
}
