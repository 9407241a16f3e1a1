/*
 * Drives paged loading for a list bound to a refresh layout: the constructor wires pull-to-refresh
 * and load-more listeners that set the paging state and then call requestData. requestData builds
 * start and count parameters and hands them to the supplied request listener. When the listener
 * reports a page, the adapter's data is replaced or appended, the empty or content status is
 * shown, and the layout's matching finish call runs. The offset and the flag shared between the
 * listeners and the callback must be set before each request, because the callback reads them when
 * the page arrives.
 */
package com.lorvedor.module.livestudio.manager.refresh

import androidx.collection.ArrayMap
import com.talteren.network.bean.PageBean

class RefreshLayoutStatusManager<DATA>(
    private val refreshConfig: RefreshConfig<DATA>,
    private val onExecuteHttpRequestListener: OnExecuteHttpRequestListener<DATA>,
) {

    /**
     * 请求数据监听
     */
    fun interface OnExecuteHttpRequestListener<DATA> {
        /**
         * 请求数据接口
         *
         * @param requestParams 请求参数
         * @param onHttpRespSuccess 请求成功后的回调函数
         */
        fun request(
            requestParams: Map<String, String>,
            onHttpRespSuccess: (pageBean: PageBean<DATA>) -> Unit
        )
    }

    /**
     * True while a page is being appended and false while the list is being replaced; read by the
     * callback in requestData and by finishLoading.
     */
    private var isRefreshing: Boolean = false

    private var offset = 0

    private var pageSize = 20

    init {

        /**
         * 下拉刷新执行的逻辑
         */
        if (refreshConfig.isRefreshEnabled()) {
            refreshConfig.getRefreshLayout().setOnRefreshListener {
                this.isRefreshing = false
                this.offset = 0
                requestData()
            }
        }

        /**
         * 上拉加载执行的逻辑
         */
        if (refreshConfig.isLoadMoreEnabled()) {
            refreshConfig.getRefreshLayout().setOnLoadMoreListener {
                this.isRefreshing = true
                // Example: with pageSize 20 and offset 0, the next request sends start=20 and
                // count=20.
                this.offset += pageSize
                requestData()
            }
        }

        /**
         * 是否自动刷新
         */
        if (refreshConfig.isAutoRefresh()) refreshConfig.getRefreshLayout().autoRefresh()
    }

    /**
     * Reads the current offset and pageSize, so callers must update offset before calling
     * requestData.
     */
    private fun buildRequestParams(): ArrayMap<String, String> {
        val requestParams = ArrayMap<String, String>()

        requestParams["start"] = offset.toString()
        requestParams["count"] = pageSize.toString()

        return requestParams
    }

    private fun finishLoading(hasMore: Boolean) {
        // isRefreshing is true while loading more (see the listeners above)
        if (isRefreshing) {
            refreshConfig.getRefreshLayout().finishLoadMore()
        } else {
            refreshConfig.getRefreshLayout().finishRefresh()
        }

        /**
         * 没有更多数据时禁用上拉加载
         */
        refreshConfig.getRefreshLayout().setEnableLoadMore(hasMore)
    }

    fun requestData() {
        onExecuteHttpRequestListener.request(buildRequestParams()) { pageBean ->
            pageBean.list.orEmpty().let {
                if (!isRefreshing) {
                    // A refresh replaces the whole list, while a load more keeps the existing
                    // items and appends the new page.
                    refreshConfig.getAdapter().data.clear()
                }
                refreshConfig.getAdapter().data.addAll(it)
                if (refreshConfig.getAdapter().data.isEmpty()) {
                    refreshConfig.getStatusManager().showEmpty()
                } else {
                    refreshConfig.getStatusManager().showContent()
                }
                refreshConfig.getAdapter().notifyDataSetChanged()
            }
            // The server's start value overwrites the locally computed offset, so the next load
            // more adds pageSize to that value.
            offset = pageBean.start
            // next 为 -1 时表示没有更多数据
            finishLoading(pageBean.next != -1)
        }
    }
}
