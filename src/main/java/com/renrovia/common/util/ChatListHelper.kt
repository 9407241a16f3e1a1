/*
 * Hides or shows the soft keyboard, and reports when a chat RecyclerView starts and stops
 * scrolling. Several public entry points, such as adjust, handleClick and onListScrolling, all
 * just call hideKeyboard. attach registers one scroll listener per RecyclerView and records it in
 * a map so that detach, or a repeated attach, can remove it.
 */
package com.renrovia.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 软键盘收起/弹出，以及聊天列表的滚动开始与停止通知
 */
object ChatListHelper {

    /**
     * Holds a strong reference to each attached RecyclerView until detach is called for it.
     */
    private val scrollListeners = HashMap<RecyclerView, RecyclerView.OnScrollListener>()

    @JvmStatic
    fun hideKeyboard(view: View?) {
        // A null view does nothing.
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        // Clearing the focus stops the focused field from bringing the keyboard back.
        view.findFocus()?.clearFocus()
    }

    /**
     * hideSoftInput, adjust, adjustTop, applyWindowInsets, handleClick and onListScrolling all do
     * exactly what hideKeyboard does.
     */
    @JvmStatic
    fun hideSoftInput(view: View?) = hideKeyboard(view)

    /** 提交前收起键盘，让布局回到原位 */
    @JvmStatic
    fun adjust(view: View?) = hideKeyboard(view)

    @JvmStatic
    fun adjustTop(view: View?) = hideKeyboard(view)

    @JvmStatic
    fun applyWindowInsets(view: View?) = hideKeyboard(view)

    @JvmStatic
    fun showSoftInput(view: View?) {
        view ?: return
        // Focus comes first, because the input method only shows for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** 点击列表空白处收起键盘 */
    @JvmStatic
    fun handleClick(view: View?) = hideKeyboard(view)

    /** 列表被拖动时收起键盘 */
    @JvmStatic
    fun onListScrolling(view: View?) = hideKeyboard(view)

    /**
     * 监听列表滚动，开始与停止时把第一个可见项的位置报给 listener
     */
    @JvmStatic
    fun attach(recyclerView: RecyclerView, listener: ScrollListener) {
        // Removes any earlier listener, so attaching twice never reports events twice.
        detach(recyclerView)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            // Ensures each gesture reports one start and one stop: DRAGGING reports a start,
            // SETTLING reports nothing, and IDLE reports a stop.
            private var scrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Layout managers that are not a LinearLayoutManager report position 0.
                val index = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false
                        listener.onScrollStopped(index)
                    }
                } else if (!scrolling) {
                    scrolling = true
                    listener.onScrollStarted(index)
                }
            }
        }
        scrollListeners[recyclerView] = scrollListener
        recyclerView.addOnScrollListener(scrollListener)
    }

    @JvmStatic
    fun detach(recyclerView: RecyclerView) {
        scrollListeners.remove(recyclerView)?.let { recyclerView.removeOnScrollListener(it) }
    }
}
