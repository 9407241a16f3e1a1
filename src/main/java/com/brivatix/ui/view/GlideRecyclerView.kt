/*
 * A RecyclerView whose single inner scroll listener does several jobs: it tells a
 * ScrollVisibilityListener to hide or show controls after about 25 px of scrolling, reports the
 * vertical scroll offset, and toggles a scroll-to-top button. It pauses the application-context
 * Glide requests while the list is dragged or settling and resumes them when idle, then reports a
 * new first completely visible item. The listener keeps its state in the outer view's fields and
 * is attached only between ON_CREATE and ON_DESTROY of an observed lifecycle. Positions come from
 * a LinearLayoutManager; with another manager they are -1.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

open class GlideRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), LifecycleObserver {
    private val scrollListener = GlideRecyclerViewOnScrollListener()
    /**
     * Scroll distance gathered toward flipping the controls (positive while visible, negative
     * while hidden), reset to 0 on each flip.
     */
    private var scrollOffset = 0
    private var controlsVisible = true
    private var visibilityListener: ScrollVisibilityListener? = null
    private var scrollOffsetListener: OnVerticalScrollOffsetListener? = null
    private var firstItemChangedListener: OnFirstItemChangedListener? = null
    /**
     * Starts at -1, so the first idle report fires even for position 0.
     */
    private var firstCompletelyVisiblePosition = -1
    /**
     * The last button state sent, so show or hide is called only when it changes.
     */
    private var floatingButtonShown = false

    fun setScrollVisibilityListener(listener: ScrollVisibilityListener?) {
        visibilityListener = listener
    }

    fun setOnVerticalScrollOffsetListener(listener: OnVerticalScrollOffsetListener?) {
        scrollOffsetListener = listener
    }

    fun setOnLinearLayoutFirstCompletelyVisibleItemChangedListener(listener: OnFirstItemChangedListener?) {
        firstItemChangedListener = listener
    }

    fun resumeRequests() {
        // Resumes the application-context requests that onScrollStateChanged pauses while
        // scrolling.
        Glide.with(context.applicationContext).resumeRequests()
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        addOnScrollListener(scrollListener)
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        removeOnScrollListener(scrollListener)
    }

    inner class GlideRecyclerViewOnScrollListener : OnScrollListener() {
        private var layoutManager: LinearLayoutManager? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (layoutManager == null) {
                // Looked up on the first scroll and then kept, even if the layout manager changes
                // later.
                layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            }
            val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            // While item 0 is visible, hidden controls are shown whatever the offset.
            if (firstPosition == 0) {
                // 第一个子View可见
                if (!controlsVisible) {
                    controlsVisible = true
                    visibilityListener?.show()
                }
            } else {
                // 非第一个子View可见
                if (scrollOffset > 25 && controlsVisible) {
                    controlsVisible = false
                    visibilityListener?.hide()
                    scrollOffset = 0
                }
                if (scrollOffset < -25 && !controlsVisible) {
                    controlsVisible = true
                    visibilityListener?.show()
                    scrollOffset = 0
                }
            }
             // Only movement that pushes toward a flip is added. Scrolling the other way is
             // ignored rather than subtracted, so the offset builds up across pauses.
             if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrollOffset += dy
            }
            // The scrolled distance from the top, and the scroll-to-top button shown once the first
            // item has left the screen.
            scrollOffsetListener?.let {
                it.onTalkPositionChanged(recyclerView.computeVerticalScrollOffset())
                // A position of -1 (empty list or no LinearLayoutManager) counts as being at the
                // top.
                val awayFromTop = firstPosition > 0
                if (awayFromTop != floatingButtonShown) {
                    floatingButtonShown = awayFromTop
                    if (awayFromTop) it.showFloatingButton() else it.hideFloatingButton()
                }
            }

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                when (newState) {
                    // Image loads wait while the list is moving and resume once it stops.
                    SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> Glide.with(context.applicationContext).pauseRequests()
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(context.applicationContext).resumeRequests()
                        // Reported when the scroll settles on a new first completely visible item.
                        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
                        // -1 (nothing completely visible) is never reported, and the same position
                        // is not reported twice in a row.
                        if (first >= 0 && first != firstCompletelyVisiblePosition) {
                            firstCompletelyVisiblePosition = first
                            firstItemChangedListener?.onFirstCompletelyVisibleItemChanged(first)
                        }
                    }
                    else -> Glide.with(context.applicationContext).pauseRequests()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface OnVerticalScrollOffsetListener {
        fun onTalkPositionChanged(position: Int)

        fun showFloatingButton()

        fun hideFloatingButton()
    }

    interface OnFirstItemChangedListener {
        fun onFirstCompletelyVisibleItemChanged(position: Int)
    }

    interface ScrollVisibilityListener {
        fun show()

        fun hide()
    }
}
