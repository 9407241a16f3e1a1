/*
 * Lays out children left to right in rows that wrap when the next child, with its margins, would
 * pass the width. onMeasure computes each child's rectangle into childRects and onLayout only
 * replays them, so layout relies on a measure pass having run since the children changed.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class IrregularTagLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Holds one [left, top, right, bottom] array per child, in child order, rebuilt by each
     * onMeasure.
     */
    private val childRects = mutableListOf<IntArray>()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Indexes by child position, so there must be one rect for each current child.
            val childRect = childRects[i]
            child.layout(childRect[0], childRect[1], childRect[2], childRect[3])
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Positions are recomputed on every measure pass
        childRects.clear()
        val count: Int = childCount
        var totalWidth = 0
        var totalHeight = 0
        var left = 0
        var top = 0
        var rowHeight = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Children must carry LinearLayout.LayoutParams, because their margins are read from
            // it.
            val layoutParams = child.layoutParams as LayoutParams

            // The first row's height starts from the first child. Each row then grows to the height
            // of its tallest child.
            if (i == 0) {
                totalHeight = layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
            }
            // Wrapping compares against the width set by super.onMeasure. With width 300 and
            // 100-wide children with margins of 10 on each side, the first two take 0 to 240; the
            // third would end at 360, so it starts a new row at left 0, with top raised by the
            // first row's height.
            if ( left + layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin > measuredWidth) {
                top += rowHeight
                rowHeight = 0
                left = 0
            }
            val childRect = intArrayOf(
                left + layoutParams.leftMargin,
                top + layoutParams.topMargin,
                left + layoutParams.leftMargin + child.measuredWidth,
                top + layoutParams.topMargin + child.measuredHeight
            )
            childRects.add(childRect)
            rowHeight = maxOf(rowHeight, layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin)
            if (totalHeight < top + rowHeight) {
                totalHeight = top + rowHeight
            }
            left += (layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin)
            if (totalWidth < left) {
                totalWidth = left
            }
        }
        // EXACTLY specs keep their given size; otherwise the widest row and the summed row heights
        // are used.
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
                MeasureSpec.getSize(widthMeasureSpec)
            else totalWidth,
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                MeasureSpec.getSize(heightMeasureSpec)
            else totalHeight
        )
    }

    override fun removeAllViews() {
        childRects.clear()
        super.removeAllViews()
    }
}
