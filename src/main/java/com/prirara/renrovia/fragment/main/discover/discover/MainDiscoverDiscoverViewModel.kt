/*
 * ViewModel for a discover feed screen: it loads paged feed items from DiscoverRepository for four
 * feed types, keeps the talk list as Compose snapshot state, and runs bottom-list dialogs for
 * reporting, blacklisting and deleting posts. Each network call subscribes on the io scheduler and
 * delivers on the main thread to a ResponseObserver subclass, which shows toasts and calls the
 * caller's callbacks. Paging state lives in `page`: loadPage reads it, and PageLoadObserver writes
 * the server's next cursor back on success, so one page load should finish before the next starts.
 * removeItemsByUser, removeItemsByTid and update edit the fragment's DiscoverAdapter data
 * directly.
 */
package com.prirara.renrovia.fragment.main.discover.discover

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.ReportOptionsEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import report.ReportRepository
import com.renrovia.network.repository.hibi.UserFollowerRepository
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
class MainDiscoverDiscoverViewModel : ViewModel() {
    /**
     * Cursor sent with every page request. It is reset to 0 on refresh and replaced by
     * PageEntity.next after each successful page, and a next of 0 or less turns load-more off.
     */
    private var page = 0

    /**
     * Snapshot list, so Compose readers recompose when loadTalks replaces its contents.
     */
    private val talks = mutableStateListOf<TalkEntity>()
    
    /**
     * Returns the live list itself, so callers see each later clear and addAll done by loadTalks.
     */
    fun getTalks(): SnapshotStateList<TalkEntity> {
        return talks
    }

    /**
     * BlacklistAddObserver calls listener only when the server answers with data set to true.
     */
    private fun addToBlacklist(context : Context, name : String?, listener: (() -> Unit)?) {
        UserFollowerRepository.updateBlacklist(name, UserFollowerRepository.BlacklistType.ADD_BLACKLIST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlacklistAddObserver(listener))
    }

    private fun appReportOptions(context : Context, toName : String?, discoverId : String?) {
        // Without a FragmentActivity there is no FragmentManager to host the dialog, so the method
        // returns without sending any request.
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        // Fetches the report reasons first, then shows them as a bottom list; picking one sends
        // the report.
        ReportRepository.getReportOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ReportOptionsEntity, Any>() {

                override fun onSuccess(t: ReportOptionsEntity) {
                    // A null option list still shows the dialog, just with no entries.
                    CustomBottomListDialog.Builder(fragmentManager).setItems(t.options ?: arrayListOf()).setListener { dialog, position ->
                        val reason = t.options?.getOrNull(position) ?: ""
                        // The report is sent before the dialog closes, and its outcome is shown by
                        // ReportObserver's toast.
                        reportDiscover(reason, toName, discoverId)
                        dialog.dismiss()
                    }.build().show()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, response?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "请求异常，请稍后重试。")
                }

            })
    }

    private fun reportDiscover(reason : String, toName : String?, discoverId : String?) {
        // A null target name is replaced before the call, while a null discoverId is passed
        // through unchanged.
        ReportRepository.report(toName ?: "", reason, discoverId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportObserver())
    }

    /**
     * DeleteObserver calls listener only on success, so failed deletes leave the caller's list
     * alone.
     */
    private fun deleteDiscover(discoverId : String?, listener: (() -> Unit)?) {
        DiscoverRepository.deleteTalk(discoverId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteObserver(listener))
    }

    fun removeItemsByUser(
        discoverAdapter: MainDiscoverDiscoverFragment.DiscoverAdapter, 
        name: String?
    ) {
        // Matches are collected first and removed afterwards, because removing inside the forEach
        // would change the list it is walking.
        val removeList = arrayListOf<DiscoverItemEntity>()
        discoverAdapter.data.forEach {
            // A null name also matches items whose userInfo or name is null, since null == null is
            // true.
            if (name == it.userInfo?.name) {
                removeList.add(it)
            }
        }
        removeList.forEach {
            discoverAdapter.remove(it)
        }
        removeList.clear()
    }

    fun removeItemsByTid(
        discoverAdapter: MainDiscoverDiscoverFragment.DiscoverAdapter, 
        tid: String?
    ) {
        val removeList = arrayListOf<DiscoverItemEntity>()
        discoverAdapter.data.forEach {
            // Same two-pass removal as removeItemsByUser, keyed on tid; a null tid matches items
            // with a null tid.
            if (tid == it.tid) {
                removeList.add(it)
            }
        }
        removeList.forEach {
            discoverAdapter.remove(it)
        }
        removeList.clear()
    }

    fun loadTalks(
        listener: ((talks : ArrayList<TalkEntity>) -> Unit)? = null
    ) {
        // On success the talk list is replaced as a whole and the same list is passed to listener.
        // On failure or error the previous talks stay and listener is not called.
        DiscoverRepository.getTalkList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<TalkEntity>, Any>() {

                override fun onSuccess(list: ArrayList<TalkEntity>) {
                    talks.clear()
                    talks.addAll(list)
                    listener?.invoke(list)
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onError(e: Throwable) {

                }

            })
    }

    fun loadPage(
        type: MainDiscoverDiscoverFragment.Type, 
        refresh: Boolean, 
        name: String?, 
        talkId: String?,
        refreshLayout: RefreshLayout, 
        onSuccess: (list: ArrayList<DiscoverItemEntity>) -> Unit
    ) {
        // Refresh restarts at page 0, while a load-more reuses the cursor left by the last
        // successful page.
        if (refresh) page = 0
        // The when is used as an expression that picks the request. talkId is read only for
        // TALK_DETAILS and name only for USER_CENTER.
        when(type) {
            MainDiscoverDiscoverFragment.Type.DISCOVER -> {
                DiscoverRepository.discoverList(page)
            }
            MainDiscoverDiscoverFragment.Type.TALK_DETAILS -> {
                DiscoverRepository.talkDetails(talkId, page)
            }
            MainDiscoverDiscoverFragment.Type.FOLLOW -> {
                DiscoverRepository.followList(page)
            }
            MainDiscoverDiscoverFragment.Type.USER_CENTER -> {
                DiscoverRepository.getUserCenterList(name, page)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PageLoadObserver(onSuccess, this, refresh, refreshLayout))
    }

    fun showMoreDialog(
        context : Context, 
        name : String?, 
        discoverId : String?, 
        blacklistListener: (() -> Unit)?
    ) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        // Position 0 starts the report flow with its own options request, and position 1 sends the
        // blacklist call. The dialog closes after any choice.
        CustomBottomListDialog.Builder(fragmentManager).setItems(arrayListOf("举报", "拉黑")).setListener { dialog, position ->
            when(position) {
                0 -> {
                    appReportOptions(context, name, discoverId)
                }
                1 -> {
                    addToBlacklist(context, name, blacklistListener)
                }
            }
            dialog.dismiss()
        }.build().show()
    }

    fun showSelfMoreDialog(
        context : Context, 
        discoverId : String?, 
        deleteListener: (() -> Unit)?
    ) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        // Single-entry dialog whose only position, 0, deletes the post.
        CustomBottomListDialog.Builder(fragmentManager).setItems(arrayListOf("删除")).setListener { dialog, position ->
            when(position) {
                0 -> {
                    deleteDiscover(discoverId, deleteListener)
                }
            }
            dialog.dismiss()
        }.build().show()
    }

    fun update(
        discoverAdapter: MainDiscoverDiscoverFragment.DiscoverAdapter, 
        discoverItemEntity: DiscoverItemEntity?
    ) {
        // A null item is ignored, so nothing is searched or notified.
        if (discoverItemEntity == null) return
        var position = -1
        // Find the item's position on the main thread, then replace it on the main thread
        Observable.just("")
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                discoverAdapter.data.forEachIndexed { index, discoverEntity ->
                    if (discoverEntity.tid == discoverItemEntity.tid) {
                        position = index
                        // forEachIndexed is inline, so this leaves its lambda for this item only and
                        // the last matching tid wins.
                        return@forEachIndexed
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                it.printStackTrace()
            }, {

            }, {
                // Skips the replace when no tid matched, leaving position at -1, or when the data
                // at that index no longer has the same tid.
                if (position >= 0 && position < discoverAdapter.data.size &&
                    discoverAdapter.data[position].tid == discoverItemEntity.tid) {
                    discoverAdapter.data[position] = discoverItemEntity
                    // The data index is shifted by the header count before notifying; for example,
                    // index 2 with one header notifies position 3.
                    discoverAdapter.notifyItemChanged(position + discoverAdapter.headerLayoutCount)
                }
            })
    }

    /**
     * Reports a blacklist-add result. A data value of false gives neither a toast nor a listener
     * call.
     */
    class BlacklistAddObserver(private val listener: (() -> Unit)?) : ResponseObserver<DataEntity, Any>() {

        override fun onSuccess(t: DataEntity) {
            if (t.data) {
                ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "加入黑名单成功")
                listener?.invoke()
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "加入黑名单异常，请稍后重试。")
        }

    }

    /**
     * Shows a toast for the report result and ignores the response body.
     */
    class ReportObserver : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "举报成功")
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, response?.message)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "请求异常，请稍后重试。")
        }

    }

    /**
     * On success it shows a toast, then runs the caller's listener; failures only toast.
     */
    class DeleteObserver(private val listener: (() -> Unit)?) : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "删除成功")
            listener?.invoke()
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "请求异常，请稍后重试。")
        }

    }

    /**
     * Hands a page to the caller, stores its cursor, and closes the refresh or load-more spinner
     * on every outcome.
     */
    class PageLoadObserver(
        private val listener: (list : ArrayList<DiscoverItemEntity>) -> Unit,
        private val model: MainDiscoverDiscoverViewModel,
        private val refresh: Boolean,
        private val refreshLayout: RefreshLayout
    ) : ResponseObserver<PageEntity<DiscoverItemEntity>, Any>() {

        override fun onSuccess(t: PageEntity<DiscoverItemEntity>) {
            // The caller gets the list before page is moved on to t.next.
            listener.invoke(t.list)
            model.page = t.next
            if (refresh) {
                refreshLayout.finishRefresh()
                // After a refresh, load-more is enabled only when more pages exist; next 2 enables
                // it, and next 0 disables it.
                refreshLayout.setEnableLoadMore(t.next > 0)
            } else {
                // During load-more, a next of 0 or less finishes with the no-more-data state
                // instead of a plain finish.
                if (t.next > 0) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        /**
         * page is left unchanged on failure, so a retry asks for the same page again.
         */
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, response?.message)
            if (refresh) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
        }

        /**
         * Unlike onFail, an error shows no toast and only stops the spinner.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            if (refresh) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
        }

    }

}
