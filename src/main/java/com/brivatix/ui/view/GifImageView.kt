/*
 * Image view that starts and stops the frame or animated-image drawable it currently holds. This
 * happens on request through startGif and stopGif or, when auto play is on, whenever its
 * visibility changes. The drawable is looked up on each call, so a drawable set after construction
 * is still controlled.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R

class GifImageView : AppCompatImageView {

    companion object {
        private val TAG = GifImageView::class.java.simpleName
    }

    private var autoPlay = true

    constructor(context: Context) : this(context, null) {
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null)
            return
        val array = context.obtainStyledAttributes(attrs, R.styleable.GifImageView)
        if (array != null) {
            // The attribute defaults to false, so after construction auto play is on only when the
            // layout sets auto_play; the field's initial value of true is replaced here.
            autoPlay = array.getBoolean(R.styleable.GifImageView_auto_play, false)
            array.recycle()
        }
    }

    fun startGif() {
        LogUtil.log(TAG, "startGif()")
        LogUtil.log(TAG, "drawable = $drawable")
        // Frame animations are checked first. On API 28 and later an AnimatedImageDrawable, such
        // as a decoded GIF, is started instead, and the safe cast ignores any other drawable or
        // null.
        if (drawable is AnimationDrawable) {
            (drawable as AnimationDrawable).start()
            LogUtil.log(TAG, "(mDrawable as AnimationDrawable).start()")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (drawable as? AnimatedImageDrawable?)?.start()
            LogUtil.log(TAG, "(mDrawable as? AnimatedImageDrawable?)?.start()")
        }
    }

    /**
     * The same drawable checks as startGif, stopping instead of starting.
     */
    fun stopGif() {
        LogUtil.log(TAG, "stopGif()")
        LogUtil.log(TAG, "drawable = $drawable")
        if (drawable is AnimationDrawable) {
            (drawable as AnimationDrawable).stop()
            LogUtil.log(TAG, "(mDrawable as AnimationDrawable).stop()")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (drawable as? AnimatedImageDrawable?)?.stop()
            LogUtil.log(TAG, "(mDrawable as? AnimatedImageDrawable?)?.stop()")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // With auto play on, the animation follows the view's visibility
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (autoPlay) {
            // The visibility passed in belongs to changedView, which may be this view or one of
            // its ancestors.
            if (visibility == VISIBLE) {
                startGif()
            } else {
                stopGif()
            }
        }
    }
}
