/*
 * Holds the views and the adapter of one paged list and answers the fixed switches: refresh and
 * load-more on, auto refresh off. StatusManager is an inner class, so it reaches this config's
 * empty view and list and decides which of the two is visible.
 */
package com.lorvedor.module.livestudio.manager.refresh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 分页列表的配置：刷新控件、列表、适配器与空状态视图；可下拉刷新、可上拉加载，不自动刷新
 */
class RefreshConfig<DATA>(
    private val refreshLayout: SmartRefreshLayout,
    private val recyclerView: RecyclerView,
    private val adapter: BaseQuickAdapter<DATA, *>,
    private val emptyView: View
) {
    /**
     * One StatusManager is created with each config and shared through getStatusManager.
     */
    private val statusManager = StatusManager()

    fun getRefreshLayout() = refreshLayout

    fun getAdapter() = adapter

    fun getStatusManager() = statusManager

    fun isRefreshEnabled() = true

    fun isLoadMoreEnabled() = true

    fun isAutoRefresh() = false

    /** 有数据时显示列表，没有时显示空状态 */
    inner class StatusManager {
        /**
         * Each method sets both views, so exactly one of the list and the empty view is visible
         * after either call.
         */
        fun showEmpty() {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

        fun showContent() {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
}
