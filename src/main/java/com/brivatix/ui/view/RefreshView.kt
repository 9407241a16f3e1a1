/*
 * A SmartRefreshLayout with classic header and footer that adds shorter names for its own methods.
 * setLoadMoreListener routes both pull-to-refresh and load-more into one OnLoadMoreListener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 下拉刷新、上拉加载的容器，带默认的头部与底部
 */
class RefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    init {
        setRefreshHeader(ClassicsHeader(context))
        setRefreshFooter(ClassicsFooter(context))
    }

    /** 结束刷新与加载 */
    fun stopRefreshing() {
        // Ends both, whichever of the two is running.
        finishRefresh()
        finishLoadMore()
    }

    fun startRefresh() {
        autoRefresh()
    }

    fun setRefreshEnabled(enabled: Boolean) {
        setEnableRefresh(enabled)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        setEnableLoadMore(enabled)
    }

    fun setLoadListener(listener: OnLoadMoreListener) {
        // Same as setLoadMoreListener, so refresh goes to onLoadMore too.
        setLoadMoreListener(listener)
    }

    /** 刷新（含首次加载）与加载更多都交给这一个监听 */
    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        // A pull-to-refresh calls onLoadMore with the layout, so the listener cannot tell it from
        // a load-more.
        setOnRefreshListener { listener.onLoadMore(it) }
        setOnLoadMoreListener(listener)
    }

    fun setRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        setOnRefreshLoadMoreListener(listener)
    }
}
