/*
 * Tracks which data item of the discover list settles into view. Whenever scrolling stops, or the
 * view becomes visible, it reads the visible range from the LinearLayoutManager, subtracts the
 * adapter's header count and reports one position to onFocusablePositionChanged, which only logs
 * it. The scroll listener is attached and detached in lifecycle callbacks, so this view must be
 * registered as an observer of a lifecycle before any scroll events arrive.
 */
package com.prirara.renrovia.fragment.main.discover.discover

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.view.GlideRecyclerView
import com.renrovia.common.util.LogUtil

class DiscoverRecyclerView(context: Context, attrs: AttributeSet?) : GlideRecyclerView(context, attrs),
    LifecycleObserver {
    /**
     * A single listener instance is kept so that onFatherDestroy1 removes the same object that
     * onFatherCreate1 added.
     */
    private val scrollListener: DiscoverRecyclerViewOnScrollListener = DiscoverRecyclerViewOnScrollListener()
    /**
     * Starts at -1 and is only read for the log message in onFocusablePositionChanged.
     */
    private var focusablePosition: Int = -1
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG = DiscoverRecyclerView::class.java.simpleName
    }

    inner class DiscoverRecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            handleScrollState(recyclerView, newState, false)
        }
    }

    /**
     * The firstVisible flag only tells the caller apart in the log: false from the scroll
     * listener, true from onVisibilityChanged.
     */
    private fun handleScrollState(recyclerView: RecyclerView, newState: Int, firstVisible: Boolean) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 停止滚动
                LogUtil.log(TAG, "停止")
                // If the adapter is not a DiscoverAdapter, headerCount stays 0 and raw layout
                // positions are used unchanged.
                val adapter = recyclerView.adapter as? MainDiscoverDiscoverFragment.DiscoverAdapter
                var headerCount = 0
                if (adapter != null) {
                    headerCount = adapter.headerLayoutCount
                }
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager


                // Positions are shifted into data-item space: with one header and the first
                // visible row at layout position 3, first becomes 2. A missing layout manager
                // gives -1 minus headerCount.
                val first = (layoutManager?.findFirstVisibleItemPosition() ?: -1) - headerCount
                val last = (layoutManager?.findLastVisibleItemPosition() ?: -1) - headerCount
                val completelyVisibleRaw = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                val completelyVisibleItemPosition = completelyVisibleRaw - headerCount
                // The check uses the raw value, where -1 means no item is fully visible, because
                // the shifted value can be negative for a header row.
                if (-1 != completelyVisibleRaw) {
                    onFocusablePositionChanged(completelyVisibleItemPosition, recyclerView, firstVisible)
                } else {
                    if (3 <= last - first) {
                        onFocusablePositionChanged(completelyVisibleRaw, recyclerView, firstVisible)
                    } else {
                        // 否则默认取第一个数据的位置
                        onFocusablePositionChanged(first, recyclerView, firstVisible)
                    }
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // 拖拽
                LogUtil.log(TAG, "拖拽")
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                // 滑行
                LogUtil.log(TAG, "滑行")
            }
        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Reuses the idle path so that a position is reported when the list reappears without
            // any scrolling.
            handleScrollState(this, RecyclerView.SCROLL_STATE_IDLE, true)
        }
    }

    private fun onFocusablePositionChanged(
        position: Int,
        recyclerView: RecyclerView,
        firstVisible: Boolean
    ) {
        LogUtil.log(
            TAG,
            "onFocusablePositionChanged " + " position = " + position + "  mFocusablePosition = " + focusablePosition + "  firstVisible = " + firstVisible
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate1() {
        // Runs on the observed lifecycle's ON_CREATE. Until then, handleScrollState is reached
        // only through visibility changes.
        this.addOnScrollListener(scrollListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy1() {
        this.removeOnScrollListener(scrollListener)
    }

}
