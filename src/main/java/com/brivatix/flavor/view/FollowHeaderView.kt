/*
 * Builds the header of a followed-users screen. It holds a two-column grid of followed users who
 * are live, a summary row with the count and up to three avatars of those who are not, an empty
 * view, and an embedded recommendation list. setFollowList splits the incoming list into liveUsers
 * and offlineUsers, which both the grid adapter and the offline preview read. A successful follow
 * from the recommendations either appends the new user through addFollowUser or, when the
 * recommendation adapter is left with no items, asks the host to reload through
 * autoRefreshNoAnimation. Taps open a live studio through LiveStudioManager for live users and the
 * user centre page otherwise.
 */
package com.brivatix.flavor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.NotStartAnchorActivity
import com.brivatix.flavor.adapter.data.MainFollowFollowListAdapter
import com.brivatix.ui.view.RecommendUserView
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.FollowUserEntity
import com.renrovia.network.bean.LiveEntity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FollowHeaderViewBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class FollowHeaderView(context: Context) :
        ConstraintLayout(context), OnItemClickListener,
        RecommendUserView.OnFollowListener, RecommendUserView.OnUserClickListener {

    /**
     * Set by the host. While it is null, the reload branch in onFollow does nothing.
     */
    var autoRefreshNoAnimation: AutoRefreshCallback? = null

    private val binding = FollowHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val followListAdapter = MainFollowFollowListAdapter()
    /**
     * Live and offline partitions of the last list given to setFollowList, plus users followed
     * since then through addFollowUser. Both are cleared on every setFollowList call.
     */
    private val liveUsers = ArrayList<FollowUserEntity>()
    private val offlineUsers = ArrayList<FollowUserEntity>()


    /**
     * The view acts as its own listener for grid item taps and for the recommendation view's
     * follow and user taps, so no callbacks fire before this block runs.
     */
    init {
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = followListAdapter
        followListAdapter.setOnItemClickListener(this)
        binding.recommendUserView.setOnRecommendUserClickListener(this)
        binding.recommendUserView.setOnFollowListener(this)
    }

    /**
     * Replaces both partitions from list. Null and empty input both show the empty view and hide
     * the grid and summary row, because both partitions end up empty. Example: three users with
     * one live gives a visible grid of one card and a summary row counting two.
     */
    fun setFollowList(list: ArrayList<FollowUserEntity>?) {
        liveUsers.clear()
        offlineUsers.clear()
        if (list.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            // The recommendation view is switched to layout type 1 only when there are followed
            // users. It is not switched back on empty input.
            setLayoutManagerType(1)
        }
        list?.forEach {
            if (it.isLiving()) {
                liveUsers.add(it)
            } else {
                offlineUsers.add(it)
            }
        }
        binding.recyclerView.visibility = if (liveUsers.isEmpty()) View.GONE else View.VISIBLE
        followListAdapter.setNewData(liveUsers)
        followListAdapter.notifyDataSetChanged()
        binding.notStartLivingLayout.visibility =
                if (liveUsers.isEmpty() && offlineUsers.isEmpty()) View.GONE else View.VISIBLE
        updateOfflinePreview()
        // The listener is set again on every call but reads offlineUsers only when clicked. Users
        // added later by addFollowUser are therefore included in what NotStartAnchorActivity
        // receives under the not_start_anchor key.
        binding.notStartLivingLayout.setOnClickListener {
            val intent = Intent(context, NotStartAnchorActivity::class.java)
            intent.putParcelableArrayListExtra("not_start_anchor", offlineUsers)
            context.startActivity(intent)
        }
    }

    fun setLayoutManagerType(type: Int) {
        binding.recommendUserView.setLayoutManagerType(type)
    }

    /**
     * Toggles only spaceAvatar3 between VISIBLE and GONE, so hiding it removes its space from the
     * layout.
     */
    fun setNoDataVisible(visible: Boolean) {
        binding.spaceAvatar3.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Shows the count and up to three avatars of followed anchors who are not live
    private fun updateOfflinePreview() {
        // The label shows the full offline count even though at most three avatars are drawn.
        binding.notStartLivingCount.text = "查看未开播主播(${offlineUsers.size})"
        when {
            offlineUsers.isEmpty() -> {
                binding.avatarView1.visibility = View.GONE
                binding.avatarView2.visibility = View.GONE
                binding.avatarView3.visibility = View.GONE
            }
            // Avatars fill from avatarView3 downward: the first offline user goes to avatarView3,
            // the second to avatarView2 and the third to avatarView1. With one user, only
            // avatarView3 stays visible.
            offlineUsers.size == 1 -> {
                binding.avatarView3.setAvatar(offlineUsers.getOrNull(0)?.avatar)
                binding.avatarView3.visibility = View.VISIBLE
                binding.avatarView2.visibility = View.GONE
                binding.avatarView1.visibility = View.GONE
            }
            offlineUsers.size == 2 -> {
                binding.avatarView3.setAvatar(offlineUsers.getOrNull(0)?.avatar)
                binding.avatarView2.setAvatar(offlineUsers.getOrNull(1)?.avatar)
                binding.avatarView3.visibility = View.VISIBLE
                binding.avatarView2.visibility = View.VISIBLE
                binding.avatarView1.visibility = View.GONE
            }
            else -> {
                binding.avatarView3.setAvatar(offlineUsers.getOrNull(0)?.avatar)
                binding.avatarView2.setAvatar(offlineUsers.getOrNull(1)?.avatar)
                binding.avatarView1.setAvatar(offlineUsers.getOrNull(2)?.avatar)
                binding.avatarView3.visibility = View.VISIBLE
                binding.avatarView2.visibility = View.VISIBLE
                binding.avatarView1.visibility = View.VISIBLE
            }
        }
    }

    fun setRecommendUserList(list: ArrayList<RecommendUserView.RecommendUser>?) {
        binding.recommendUserView.setRecommendUserList(list)
    }

    /**
     * Called by the recommendation view when a recommended user is followed. The request runs on
     * the io scheduler, and results are observed on the main thread so the callbacks can touch
     * views.
     */
    override fun onFollow(position: Int, recommendUserInfo: RecommendUserView.RecommendUser) {
        UserApi.follow(recommendUserInfo.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<DataEntity, Any>() {

                    override fun onSuccess(t: DataEntity) {
                        // t.data says whether the follow took effect, and the recommendation view
                        // is updated with it before any other handling.
                        binding.recommendUserView.updateFollowState(recommendUserInfo, t.data)
                        if (t.data) {
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "关注成功")
                            binding.recommendUserView.setLayoutManagerType(1)
                            // When the recommendation adapter has no items left, the host reloads
                            // everything instead of this view patching its lists locally.
                            if (binding.recommendUserView.mRecommendUserListAdapter.itemCount == 0) {
                                autoRefreshNoAnimation?.onAutoRefresh()
                            } else {
                                val info = FollowUserEntity()
                                val live = LiveEntity()
                                info.avatar = recommendUserInfo.avatar
                                // The recommended user's uid is stored in name, and onItemClick
                                // later passes bean.name to openScrollableLiveStudioWithParams.
                                info.name = recommendUserInfo.uid
                                info.nickname = recommendUserInfo.nickname
                                // Without living data, live stays null and the entry carries no
                                // room id or watching count.
                                if (recommendUserInfo.living == null) {
                                    info.live = null
                                } else {
                                    live.perm = recommendUserInfo.living?.perm
                                    live.vid = recommendUserInfo.living?.id
                                    live.watchingCount = recommendUserInfo.living?.watchingCount
                                    info.live = live
                                }
                                addFollowUser(info)
                            }
                        } else {
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "关注失败，请稍后重试。")
                        }
                    }

                    // Failure and error both reset the recommendation to unfollowed. Here the
                    // toast shows the server message, which may be null.
                    override fun onFailure(response: FailResponse<Any>?) {
                        binding.recommendUserView.updateFollowState(recommendUserInfo, false)
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        binding.recommendUserView.updateFollowState(recommendUserInfo, false)
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "关注异常，请稍后重试。")
                    }
                })
    }

    /**
     * Live recommended users open the watcher for their live id, with an empty string if the id is
     * null. Others open their user centre page. The cast requires the view's context to be an
     * Activity.
     */
    override fun onUserClick(recommendUserInfo: RecommendUserView.RecommendUser) {
        if (recommendUserInfo.living != null) {
            LiveStudioManager.openLiveStudioWatcher(context as Activity, recommendUserInfo.living?.id
                    ?: "")
        } else {
            UserCenterActivity.start(context, recommendUserInfo.uid)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores positions at or past the size of the adapter's data.
        if (position >= followListAdapter.data.size) return
        val bean = followListAdapter.getItem(position)
        LiveStudioManager.openScrollableLiveStudioWithParams(context as Activity,
                bean.live?.vid ?: "", bean.name, bean.avatar, bean.nickname,
                ScrollableLiveStudioAdapter.StudioType.LIVE)
    }

    /**
     * Adds one newly followed user without rebuilding from a server list. It hides the empty view,
     * shows the summary row, then appends to the matching partition. Only the touched part is
     * refreshed: the grid for a live user, or the offline preview for an offline one.
     */
    private fun addFollowUser(entity: FollowUserEntity) {
        binding.emptyView.visibility = View.GONE
        binding.notStartLivingLayout.visibility = View.VISIBLE
        if (entity.isLiving()) {
            liveUsers.add(entity)
            binding.recyclerView.visibility = View.VISIBLE
            followListAdapter.notifyDataSetChanged()
        } else {
            offlineUsers.add(entity)
            updateOfflinePreview()
        }
    }

    /**
     * Implemented by the host to reload the followed list. It is invoked only from onFollow.
     */
    interface AutoRefreshCallback {
        fun onAutoRefresh()
    }
}
