/*
 * Chat RecyclerView that installs its scroll listener when its observed lifecycle is created and
 * removes it on destroy. While the list is dragged or settling, it pauses Glide image requests and
 * tells ChatListHelper the list is scrolling, then resumes the requests when the list goes idle.
 * Each scroll step also feeds a direction tracker that fires top or bottom callbacks on the
 * optional boundary listener.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrovia.common.util.ChatListHelper

open class ChatContentListRecyclerView : RecyclerView, LifecycleEventObserver {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sum of dy in the direction currently being watched, reset to 0 after each threshold
     * callback.
     */
    private var scrollOffset: Int = 0
    /**
     * True at first and after each top callback; each callback flips it, so top and bottom
     * callbacks alternate.
     */
    private var topLoading = true

    private var listener: OnScrollBoundaryListener? = null

    interface OnScrollBoundaryListener {
        fun onReachTop()
        fun onReachBottom()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                addOnScrollListener(scrollListener)
            }
            Lifecycle.Event.ON_DESTROY -> {
                removeOnScrollListener(scrollListener)
            }
            else -> {}
        }
    }

    private val scrollListener = GlideRecyclerViewOnScrollListener()

    inner class GlideRecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {

        private var layoutManager: LinearLayoutManager? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(context.applicationContext).resumeRequests()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        Glide.with(context.applicationContext).pauseRequests()
                        ChatListHelper.onListScrolling(this@ChatContentListRecyclerView);
                    }
                    else -> Glide.with(context.applicationContext).pauseRequests()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast gives null for other layout managers; the position then stays -1, and only
            // the offset threshold applies.
            if (layoutManager == null) {
                layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            }

            val firstVisibleItemPosition =  layoutManager?.findFirstVisibleItemPosition() ?: -1
            if(firstVisibleItemPosition == 0) {
                if (!topLoading) {
                    topLoading = true
                    listener?.onReachTop()
                }
            } else {
                // Checked before this call's dy is added: with dy 10, 10, 10 the sum reaches 30 on
                // the third call, so onReachBottom fires on the fourth.
                if(scrollOffset > 25 && topLoading) {
                    topLoading = false
                    listener?.onReachBottom()
                    scrollOffset = 0
                }
                if(scrollOffset < -25 && !topLoading) {
                    topLoading = true
                    listener?.onReachTop()
                    scrollOffset = 0
                }
            }


            // Movement against the watched direction is ignored, so scrolling back never lowers
            // the sum.
            if((topLoading && dy > 0) || (!topLoading && dy < 0)) {
                scrollOffset += dy

            }
        }
    }
}
