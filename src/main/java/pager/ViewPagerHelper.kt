/*
 * configure, setup and attach all run the same two steps on the ViewPager2's inner RecyclerView,
 * which is taken as its first child. A pager whose first child is not a RecyclerView is left
 * unchanged.
 */
package pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 设置：去掉边缘回弹，并降低横向拖动的灵敏度，避免与页内列表的滑动冲突
 */
object ViewPagerHelper {

    /**
     * 横向拖动需要超过原 touchSlop 的倍数才切页
     */
    private const val TOUCH_SLOP_FACTOR = 4

    @JvmStatic
    fun configure(viewPager: ViewPager2) {
        disableOverScroll(viewPager)
        reduceDragSensitivity(viewPager)
    }

    @JvmStatic
    fun setup(viewPager: ViewPager2) = configure(viewPager)

    @JvmStatic
    fun attach(viewPager: ViewPager2) = configure(viewPager)

    @JvmStatic
    fun disableOverScroll(viewPager: ViewPager2) {
        recyclerViewOf(viewPager)?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    @JvmStatic
    fun reduceDragSensitivity(viewPager: ViewPager2) {
        val recyclerView = recyclerViewOf(viewPager) ?: return
        // Reads the private mTouchSlop field by reflection and multiplies it, so a slop of 8 px
        // becomes 32 px. Calling this twice multiplies it again, to 128 px.
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * TOUCH_SLOP_FACTOR)
    }

    @JvmStatic
    fun setRecyclerViewReduceSpeed(viewPager: ViewPager2) = reduceDragSensitivity(viewPager)

    private fun recyclerViewOf(viewPager: ViewPager2): RecyclerView? = viewPager.getChildAt(0) as? RecyclerView
}
