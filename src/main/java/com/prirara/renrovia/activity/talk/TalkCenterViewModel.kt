/*
 * Loads the first page of talks from DiscoverRepository and exposes it to Compose as snapshot
 * state. loadTalks marks the status LOADING, runs the request on the RxJava io scheduler and
 * handles the result on the main thread. Success replaces the list and marks SUCCESS, while a
 * failure or error shows a toast and marks FAIL. The UI reads both values through the getters,
 * which return the live state objects, so it recomposes whenever a load changes them.
 */
package com.prirara.renrovia.activity.talk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.enums.LoadStatus
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class TalkCenterViewModel: ViewModel() {

    /**
     * Starts as LOADING, so a screen that reads this before the first loadTalks call shows the
     * loading state rather than an empty result.
     */
    private val loadStatus = mutableStateOf(LoadStatus.LOADING)
    private val talkList = mutableStateListOf<TalkEntity>()

    fun loadTalks() {
        loadStatus.value = LoadStatus.LOADING
        // Always requests page 0, so each call reloads the first page rather than appending a
        // further page.
        DiscoverRepository.getTalkPage(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: ResponseObserver<PageEntity<TalkEntity>, Any>() {
                override fun onSuccess(entity: PageEntity<TalkEntity>) {
                    loadStatus.value = LoadStatus.SUCCESS
                    // Clearing before adding makes repeated loads replace the list instead of
                    // duplicating entries; a null list from the server leaves it empty but still
                    // counts as SUCCESS.
                    talkList.clear()
                    entity.list?.let {
                        talkList.addAll(it)
                    }
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                    // The list is not cleared here, so items from an earlier successful load stay
                    // visible alongside the FAIL status.
                    loadStatus.value = LoadStatus.FAIL
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    loadStatus.value = LoadStatus.FAIL
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "请求异常，请稍后重试。"
                    )
                }

            })
    }

    /**
     * Returns the observable list itself rather than a copy, so any write by a caller also changes
     * what the UI shows.
     */
    fun getTalkList() : SnapshotStateList<TalkEntity> {
        return talkList
    }

    fun getLoadStatus(): MutableState<LoadStatus> {
        return loadStatus
    }

}
