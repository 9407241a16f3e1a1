/*
 * Holds the paged friend-list state that the select-friend composables read and loads it from
 * UserFollowerRepository in pages of 20. Each request runs on the IO scheduler and delivers on the
 * main thread, where the observer updates the Compose state. page holds the next page to request,
 * hasMore tells whether such a page exists, and loading is cleared in onFinish.
 */
package com.brivatix.ui.dialog

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserFollowerRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SelectFriendViewModel: ViewModel() {

    val loading = mutableStateOf(false)
    val friends = mutableStateListOf<UserInfoEntity>()
    val page = mutableStateOf(0)
    val hasMore = mutableStateOf(false)

    fun loadFriends(refresh: Boolean = true) {
        LogUtil.log("hibiAppTrendLikeList", "hibiAppTrendLikeList($refresh)")
        // A refresh restarts at page 0; otherwise the page stored from the last response is
        // requested.
        if (refresh) {
            page.value = 0
        }
        loading.value = true
        UserFollowerRepository.instance.getFollowersPage(page.value, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageEntity<UserInfoEntity>, Any>() {
                override fun onFinish() {
                    super.onFinish()
                    loading.value = false
                }

                // Exceptions and failure responses show a toast and leave the list, page and
                // hasMore unchanged.
                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "加载异常，请稍后重试。")
                }

                override fun onSuccess(t: PageEntity<UserInfoEntity>) {
                    // A next of 0 or less means no further pages. A refresh clears the list; other
                    // loads append the new page to it.
                    page.value = t.next
                    hasMore.value = t.next > 0
                    if (refresh) {
                        friends.clear()
                    }
                    // A null list still advances page and hasMore but adds no rows; after a
                    // refresh this leaves the list empty.
                    t.list?.let {
                        friends.addAll(it)
                    }
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

}
