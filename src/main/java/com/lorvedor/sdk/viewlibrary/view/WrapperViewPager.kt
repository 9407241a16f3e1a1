package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

/**
 * 根据子View的最大宽高调整自身尺寸的ViewPager
 *
 */
class WrapperViewPager(
    context: Context,
    attrs: AttributeSet?,
) : ViewPager(context, attrs) {

    /**
     * After the normal layout, every child with a tag is moved to its page slot, and the tag must
     * be an Int page index. A width of 1080 and tag 2 give left 2160 and right 3240, with the
     * bottom edge at the pager's own height b - t.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val w = r - l
        //layout所有tag不为null的子view
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag != null) {
                val childLeft = w * (child.tag as Int)
                val childRight = childLeft + w
                child.layout(childLeft, b - t - child.measuredHeight, childRight, b - t)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        var width = 0

        //get all child view size
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
            )
        }

        //set height
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST and UNSPECIFIED take the tallest child, so children of 200 and 350 give 350.
        // EXACTLY keeps the given size.
        when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val h = child.measuredHeight
                    height = height.coerceAtLeast(h)
                }
            }

            MeasureSpec.EXACTLY -> height = MeasureSpec.getSize(heightMeasureSpec)
        }
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        //set width
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Width follows the same rule, using the widest child.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val w = child.measuredWidth
                    width = width.coerceAtLeast(w)
                }
            }

            MeasureSpec.EXACTLY -> width = MeasureSpec.getSize(widthMeasureSpec)
        }
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)

        //save width and height
        setMeasuredDimension(widthSpec, heightSpec)
    }

}
