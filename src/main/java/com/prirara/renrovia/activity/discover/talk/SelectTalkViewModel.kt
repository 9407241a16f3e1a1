/*
 * Keeps the Compose-observable state for choosing a talk: a full list fetched in one request, plus
 * one page of keyword search results. Both requests run on the IO scheduler and deliver their
 * results on the main thread, so the state lists are only changed there. loadPage reads keyword
 * and page when it is called and then overwrites page with the response's next value, so
 * successive calls move forward through the results.
 */
package com.prirara.renrovia.activity.discover.talk

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.repository.hibi.DiscoverRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SelectTalkViewModel : ViewModel() {
    val keyword = mutableStateOf("")
    val talks = mutableStateListOf<TalkEntity>()
    val pagedTalks = mutableStateListOf<TalkEntity>()
    val page = mutableStateOf(0)
    val hasMatch = mutableStateOf(false)

    /**
     * onLoaded runs in all three outcomes. On success it receives the fresh response; on error or
     * failure it gets a toast and then a copy of whatever talks already held. The copy means later
     * changes to talks do not reach the list the callback holds.
     */
    fun loadTalks(onLoaded: ((ArrayList<TalkEntity>) -> Unit)? = null) {
        DiscoverRepository.getTalkList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<TalkEntity>, Any>() {
                override fun onSuccess(entity: ArrayList<TalkEntity>) {
                    talks.clear()
                    talks.addAll(entity)
                    onLoaded?.invoke(entity)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "加载失败")
                    onLoaded?.invoke(ArrayList(talks))
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "加载失败")
                    onLoaded?.invoke(ArrayList(talks))
                }
            })
    }

    fun loadPage() {
        DiscoverRepository.searchTalks(keyword.value, page.value)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageEntity<TalkEntity>, Any>() {
                override fun onSuccess(entity: PageEntity<TalkEntity>) {
                    page.value = entity.next
                    // Clearing before adding means pagedTalks holds only the latest page, not
                    // every page fetched so far.
                    pagedTalks.clear()
                    entity.list?.let { list ->
                        pagedTalks.addAll(list)
                    }
                    // The match must be exact after a "# " prefix. For example, keyword "cats"
                    // matches a name of "# cats" but not "#cats" or "# Cats". A null list gives
                    // false.
                    hasMatch.value = entity.list?.any { it.name == "# ${keyword.value}" } ?: false
                }

                // On error or failure, page, pagedTalks and hasMatch keep their previous values.
                override fun onError(e: Throwable) {
                }

                override fun onFail(response: FailResponse<Any>?) {
                }
            })
    }
}
