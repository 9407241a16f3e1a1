/*
 * Holds a paged list of followed users as Compose snapshot state and lets the UI follow or
 * unfollow an entry by name. loadFollowers fills users and advances nextPage and endReached.
 * followUser and unfollowUser patch one entry's followed flag only after the server confirms. All
 * handlers run on the main thread, so the snapshot state is written there. Failures are only
 * logged and change no state.
 */
package com.talteren.bridge.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.FollowUserInfoEntity
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DataEntity
import api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class FollowingVModel : ViewModel() {

    /**
     * Replaced on page 0 and appended to for later pages. Entries are swapped rather than mutated
     * so that Compose sees each change.
     */
    val users = mutableStateListOf<FollowUserInfoEntity>()
    /**
     * Becomes true once a load reports next as -1.
     */
    val endReached = mutableStateOf(false)
    /**
     * Page number to request next, as returned by the last successful load.
     */
    val nextPage = mutableStateOf(0)

    fun followUser(index: Int, user: FollowUserInfoEntity?) {
        // A null user ends the call without sending a request.
        user ?: return

        // The user's name serves as the follow target.
        UserApi.follow(user.name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>(){
                override fun onSuccess(t: DataEntity) {
                    LogUtil.info("LiveMessageSetVModel", t.toString())
                    // index is captured at call time. The list may be reloaded before the response
                    // arrives, so setFollowed rechecks it.
                    setFollowed(index, user, true)
                }

                override fun onFail(entity: FailResponse<Any>?) {
                    LogUtil.error("LiveMessageSetVModel", entity?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("LiveMessageSetVModel", e.message)
                }
            })
    }

    /**
     * The copy replaces the current element for this user: the one at index while it still holds
     * that user, else the one found by name. Writing a new element lets the SnapshotStateList
     * register a change.
     */
    private fun setFollowed(index: Int, user: FollowUserInfoEntity, followed: Boolean) {
        // Example: index 3 was passed, but a reload moved the user to slot 5. Slot 3 now holds
        // someone else, so the name search returns 5. If the user is gone, the search returns -1
        // and no update is made.
        val i = if (users.getOrNull(index)?.name == user.name) index else users.indexOfFirst { it.name == user.name }
        if (i >= 0) users[i] = users[i].copy(followed = followed)
    }

    fun loadFollowers(userId: String?, page: Int, pageSize: Int) {
        UserApi.getFollowList(userId, page, pageSize)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ResponseObserver<PageBean<FollowUserInfoEntity>, Any>(){
                override fun onSuccess(t: PageBean<FollowUserInfoEntity>) {
                    LogUtil.info("FollowingVModel", t.toString())
                    // Example: page 0 returns next 1 with 20 users, so the list is replaced,
                    // nextPage becomes 1 and endReached stays false. A later page that returns
                    // next -1 is appended and sets endReached to true.
                    nextPage.value = t.next
                    if (page == 0) {
                        users.clear()
                    }
                    // A null list adds nothing, but nextPage and endReached are still updated.
                    t.list?.let { users.addAll(it) }
                    endReached.value = -1 == t.next
                }

                override fun onFail(entity: FailResponse<Any>?) {
                    LogUtil.error("FollowingVModel", entity?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("FollowingVModel", e.message)
                }
            })
    }

    fun unfollowUser(index: Int, user: FollowUserInfoEntity?) {
        user ?: return
        UserApi.unfollow(user.name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>(){
                override fun onSuccess(t: DataEntity) {
                    LogUtil.info("LiveMessageSetVModel", t.toString())
                    // Uses the same index recheck as followUser, so a reload before the response
                    // cannot flag the wrong entry.
                    setFollowed(index, user, false)
                }

                override fun onFail(entity: FailResponse<Any>?) {
                    LogUtil.error("LiveMessageSetVModel", entity?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("LiveMessageSetVModel", e.message)
                }
            })
    }
}
