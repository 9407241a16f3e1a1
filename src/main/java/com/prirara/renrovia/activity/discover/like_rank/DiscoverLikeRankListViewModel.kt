/*
 * Holds the like list for one discover entry as Compose snapshot state and pages it from the
 * network. The activity seeds discoverId and an initial list. loadPage then fetches a page using
 * the stored id and the nextPage cursor on an IO thread, and applies the result on the main thread
 * so Compose observers see the changes. A refresh restarts at page 0 and replaces the list, while
 * other loads append to it.
 */
package com.prirara.renrovia.activity.discover.like_rank

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DiscoverLikeEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class DiscoverLikeRankListViewModel : ViewModel() {
    /**
     * Empty until the activity supplies an id. loadPage sends whatever value is current.
     */
    val discoverId: MutableState<String> = mutableStateOf("")
    val likeList: SnapshotStateList<DiscoverLikeEntity> = mutableStateListOf()
    val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Page cursor copied from the server's next field rather than incremented locally.
     */
    val nextPage: MutableState<Int> = mutableStateOf(0)
    val hasMore: MutableState<Boolean> = mutableStateOf(false)

    fun loadPage(isRefresh: Boolean, pageSize: Int) {
        LogUtil.d("hibiAppTrendLikeList", "hibiAppTrendLikeList(${isRefresh})")
        // The cursor is reset before the request so the fetch starts at page 0. The list itself is
        // cleared only when a response succeeds, so the old rows stay visible if the request
        // fails.
        if (isRefresh) {
            hasMore.value = false
            nextPage.value = 0
        }
        DiscoverRepository.getDiscoverLikeList(discoverId.value, nextPage.value, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<PageEntity<DiscoverLikeEntity>, Any>() {
                override fun onSuccess(entity: PageEntity<DiscoverLikeEntity>) {
                    // Example: next = 3 stores 3 and sets hasMore to true, so the next non-refresh
                    // call requests page 3. next = 0 ends paging.
                    nextPage.value = entity.next
                    hasMore.value = entity.next > 0
                    if (isRefresh) likeList.clear()
                    // A null list still updates the cursor and hasMore but adds no entries.
                    entity.list?.let {
                        likeList.addAll(it)
                    }
                }

                // Failures only show a toast. The list and the cursor stay as they were.
                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "加载异常，请稍后重试。"
                    )
                }

                override fun onComplete() {
                    // loading is reset here, after the request completes.
                    super.onComplete()
                    loading.value = false
                }
            })
    }

    /**
     * Replaces the whole list. A null argument leaves the current contents as they are, and
     * nextPage and hasMore are never changed.
     */
    fun setLikeList(discoverList: ArrayList<DiscoverLikeEntity>?) {
        discoverList ?: return
        likeList.clear()
        likeList.addAll(discoverList)
    }
}
