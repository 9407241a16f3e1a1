/*
 * A header view for a follow feed. It splits a supplied list of followed users into those flagged
 * as living and the rest. Living users appear in a two-column grid. The rest appear as a summary
 * row with a count and up to three avatars, and tapping the row opens NotStartAnchorActivity. It
 * also hosts a RecommendUserView and handles its follow and click events: a follow request goes
 * through FollowRepository, and on success the new user is added through dispatchFollowUser, or
 * the host is asked to refresh if no recommendations remain. setFollowList rebuilds both lists
 * from scratch, so calling it discards users added by earlier follows.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivatix.network.bean.FollowResponseEntity
import com.brivatix.network.bean.FollowUserEntity
import com.brivatix.network.bean.LiveEntity
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RecommendUserView.OnFollowListener
import com.brivatix.ui.view.RecommendUserView.OnUserClickListener
import com.brivatix.ui.view.RecommendUserView.RecommendUser
import com.prirara.renrovia.R
import com.brivatix.flavor.activity.NotStartAnchorActivity
import com.valvivio.flavor.adapter.data.MainFollowFollowListAdapter
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.video2.VideoEntity2
import com.valvivio.video.utils.ShareUtils
import app.common.StringUtils
import com.valvivio.video.utils.ToastUtils
import app.network.BaseDataObserver
import app.repository.FollowRepository
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Each accessor calls findViewById on every read. Those declared with !! throw if the inflated
 * layout lacks the id, while the others return null and their uses are skipped through safe calls.
 */
private val View.empty_view: android.view.View? get() = findViewById(R.id.empty_view)
private val View.not_start_living_count: android.widget.TextView? get() = findViewById(R.id.not_start_living_count)
private val View.not_start_living_layout: android.view.View? get() = findViewById(R.id.not_start_living_layout)
private val View.not_start_living_one: android.widget.ImageView get() = findViewById(R.id.not_start_living_one)!!
private val View.not_start_living_three: android.widget.ImageView get() = findViewById(R.id.not_start_living_three)!!
private val View.not_start_living_two: android.widget.ImageView get() = findViewById(R.id.not_start_living_two)!!
private val View.recommend_user_view: com.brivatix.ui.view.RecommendUserView? get() = findViewById(R.id.recommend_user_view)
private val View.recycler_view: androidx.recyclerview.widget.RecyclerView? get() = findViewById(R.id.recycler_view)
private val View.trend_line: android.view.View? get() = findViewById(R.id.trend_line)

/**
 * Built from code with only a Context. It inflates its own layout into itself and acts as the
 * listener for both the grid adapter and the recommendation view.
 */
class FollowHeaderView(context: Context) :
    ConstraintLayout(context), OnItemClickListener, OnFollowListener, OnUserClickListener {

    // Grid adapter that receives livingUsers in setFollowList.
    private val followListAdapter: MainFollowFollowListAdapter =
        MainFollowFollowListAdapter()
    // Users whose isLiving is true, taken from the latest setFollowList call plus any later
    // follows.
    private val livingUsers: ArrayList<FollowUserEntity> = ArrayList()
    // The remaining users. They drive the avatar summary and are passed whole to
    // NotStartAnchorActivity as a parcelable list when the summary row is tapped.
    private val notLivingUsers: ArrayList<FollowUserEntity> = ArrayList()
    // Optional host hook, called when a follow succeeds and the recommendation adapter then
    // reports zero items. When it is null, nothing happens in that case.
    var autoRefreshNoAnimation: AutoRefreshCallback? = null

    init {
        // Inflation must come first because every accessor below looks up views inside this
        // layout. With this as the root, the layout's views become children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.follow_header_view, this)
        recycler_view?.setHasFixedSize(false)
        recycler_view?.layoutManager = GridLayoutManager(context, 2)
        recycler_view?.adapter = followListAdapter
        followListAdapter.setOnItemClickListener(this)
        recommend_user_view?.setOnRecommendUserClickListener(this)
        recommend_user_view?.setOnFollowListener(this)
    }

    // Replaces both user lists with a partition of list. A null or empty list shows the empty view
    // and leaves the recommendation layout type untouched; otherwise type 1 is set. Example: three
    // entries with isLiving true, false, false give a visible grid of one user and a summary with
    // a count of 2 and two avatars.
    fun setFollowList(list: ArrayList<FollowUserEntity>?) {
        livingUsers.clear()
        notLivingUsers.clear()
        if (list.isNullOrEmpty()) {
            empty_view?.visibility = View.VISIBLE
        } else {
            empty_view?.visibility = View.GONE
            setLayoutManagerType(1)
        }
        list?.forEach { if (it.isLiving) livingUsers.add(it) else notLivingUsers.add(it) }
        recycler_view?.visibility =
            if (livingUsers.isNullOrEmpty()) View.GONE else View.VISIBLE
        followListAdapter.setList(livingUsers)
        followListAdapter.notifyDataSetChanged()
        // The summary row is hidden only when both lists are empty, so it stays visible with a
        // count of zero when every followed user is living.
        not_start_living_layout?.visibility =
            if (livingUsers.isNullOrEmpty() && notLivingUsers.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateNotStartLivingViews()
        // The listener is reassigned on each call. It reads notLivingUsers when tapped, so the
        // extra carries the list as it is at that moment, including users added later by
        // dispatchFollowUser.
        not_start_living_layout?.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    NotStartAnchorActivity::class.java
                )
                    .putParcelableArrayListExtra("not_start_anchor", notLivingUsers)
            )
        }
    }

    fun setLayoutManagerType(type: Int) {
        recommend_user_view?.setLayoutManagerType(type)
    }

    fun setRecommendUserList(list: ArrayList<RecommendUser>?) {
        recommend_user_view?.setRecommendUserList(list)
    }

    // Sends a follow request for the recommended user's uid and updates the recommendation view
    // with the server's answer. On failure or exception, the follow state is set back to false.
    override fun onFollow(position: Int, recommendUserInfo: RecommendUser) {
        FollowRepository.instance.follow(
            YZBApplication.getApp(),
            recommendUserInfo.uid
        )
            .subscribe(object : BaseDataObserver<FollowResponseEntity, Any?>(YZBApplication.getApp()) {
                override fun handleData(followResponseEntity: FollowResponseEntity) {
                    recommend_user_view?.updateFollowState(
                        recommendUserInfo,
                        followResponseEntity.isFollowed
                    )
                    // Only a confirmed follow changes this header. A response with isFollowed
                    // false just shows a toast and leaves both lists as they are.
                    if (followResponseEntity.isFollowed) {
                        ToastUtils.showToast(YZBApplication.getApp(), "")
                        recommend_user_view?.setLayoutManagerType(1)
                        // If the adapter has no items left, the host refresh is requested and
                        // nothing is added locally. If recommend_user_view or its adapter is null,
                        // the comparison is false and the user is still dispatched.
                        if (recommend_user_view?.mRecommendUserListAdapter?.itemCount == 0) {
                            autoRefreshNoAnimation?.onAutoRefresh()
                            return
                        }
                        // A FollowUserEntity is built from the recommendation so it can join the
                        // same lists as server-supplied users. The uid is stored in name, which
                        // onItemClick later passes as the user id extra.
                        dispatchFollowUser(FollowUserEntity().apply {
                            avatar = recommendUserInfo.avatar
                            name = recommendUserInfo.uid
                            nickname = recommendUserInfo.nickname
                            // live stays null when the recommendation has no living record;
                            // otherwise it is filled from that record's fields.
                            live = if (recommendUserInfo.living == null) null else LiveEntity()
                                .apply {
                                    perm = recommendUserInfo.living?.title
                                    vid = recommendUserInfo.living?.id
                                    watchingCount = recommendUserInfo.living?.cover
                                }
                        })
                    } else {
                        ToastUtils.showToast(YZBApplication.getApp(), "")
                    }
                }

                // Rolls back the view's follow state and shows the server message, if there is
                // one.
                override fun handleFail(failResponse: FailResponse<Any?>?) {
                    recommend_user_view?.updateFollowState(recommendUserInfo, false)
                    ToastUtils.showToast(
                        YZBApplication.getApp(),
                        failResponse?.message
                    )
                }

                // Same rollback as handleFail, after printing the stack trace.
                override fun handleException(throwable: Throwable) {
                    throwable.printStackTrace()
                    recommend_user_view?.updateFollowState(recommendUserInfo, false)
                    ToastUtils.showToast(YZBApplication.getApp(), "")
                }
            })
    }

    // Opens the live video for a living grid entry, or the profile page for any other entry.
    // Positions at or beyond the adapter's data size are ignored.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position >= followListAdapter.data.size) {
            return
        }
        val item = followListAdapter.getItem(position)
        item?.let {
            if (it.isLiving) {
                val video = VideoEntity2()
                video.name = it.name
                video.nickname = it.nickname
                video.logourl = it.avatar
                video.thumb = it.avatar
                // perm and watchingCount arrive as strings and are parsed to Int, with 0 as the
                // default. follow is always set true for grid entries.
                video.permission =
                    StringUtils.parseIntOrDefault(it.live?.perm, 0)
                video.vid = it.live?.vid
                video.watchingCount =
                    StringUtils.parseIntOrDefault(it.live?.watchingCount, 0)
                video.follow = true
                ShareUtils.openVideo(context, video)
            } else {
                // The profile is keyed by the entry's name.
                context.startActivity(
                    Intent(
                        context,
                        UserCenterActivity::class.java
                    )
                        .putExtra("extra_user_id", it.name)
                )
            }
        }
    }

    // Same routing as onItemClick, applied to the recommendation view. A non-null living record
    // opens its video, with follow taken from the recommendation rather than forced to true;
    // otherwise the profile for uid opens.
    override fun onUserClick(recommendUserInfo: RecommendUser) {
        if (recommendUserInfo.living != null) {
            ShareUtils.openVideo(context, VideoEntity2().apply {
                vid = recommendUserInfo.living?.id
                permission = StringUtils.parseIntOrDefault(recommendUserInfo.living?.title, 0)
                watchingCount = StringUtils.parseIntOrDefault(recommendUserInfo.living?.cover, 0)
            }.apply {
                name = recommendUserInfo.uid
                nickname = recommendUserInfo.nickname
                thumb = recommendUserInfo.avatar
                logourl = recommendUserInfo.avatar
                follow = recommendUserInfo.followed
            })
        } else {
            context.startActivity(Intent(context, UserCenterActivity::class.java)
                .putExtra("extra_user_id", recommendUserInfo.uid))
        }
    }

    // Shows or collapses the trend line. GONE removes its space from the layout, unlike INVISIBLE.
    fun setTrendLineVisible(show: Boolean) {
        trend_line?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Refreshes the count label and up to three avatar slots from notLivingUsers. Slots fill in
    // the order three, two, one. With two users, the first avatar goes to not_start_living_three,
    // the second to not_start_living_two, and not_start_living_one is hidden. Five users show the
    // first three avatars and a count of 5.
    private fun updateNotStartLivingViews() {
        not_start_living_count?.text = "查看未开播主播(${notLivingUsers.size})"
        when {
            notLivingUsers.size == 0 -> {
                not_start_living_three?.visibility = View.GONE
                not_start_living_two?.visibility = View.GONE
                not_start_living_one?.visibility = View.GONE
            }
            notLivingUsers.size == 1 -> {
                Glide.with(context!!).load(notLivingUsers[0].avatar)
                    .into(not_start_living_three)
                not_start_living_three?.visibility = View.VISIBLE
                not_start_living_two?.visibility = View.GONE
                not_start_living_one?.visibility = View.GONE
            }
            notLivingUsers.size == 2 -> {
                Glide.with(context!!).load(notLivingUsers[0].avatar)
                    .into(not_start_living_three)
                Glide.with(context!!).load(notLivingUsers[1].avatar)
                    .into(not_start_living_two)
                not_start_living_three?.visibility = View.VISIBLE
                not_start_living_two?.visibility = View.VISIBLE
                not_start_living_one?.visibility = View.GONE
            }
            notLivingUsers.size == 3 -> {
                Glide.with(context!!).load(notLivingUsers[0].avatar)
                    .into(not_start_living_three)
                Glide.with(context!!).load(notLivingUsers[1].avatar)
                    .into(not_start_living_two)
                Glide.with(context!!).load(notLivingUsers[2].avatar)
                    .into(not_start_living_one)
                not_start_living_three?.visibility = View.VISIBLE
                not_start_living_two?.visibility = View.VISIBLE
                not_start_living_one?.visibility = View.VISIBLE
            }
            else -> {
                Glide.with(context!!).load(notLivingUsers[0].avatar)
                    .into(not_start_living_three)
                Glide.with(context!!).load(notLivingUsers[1].avatar)
                    .into(not_start_living_two)
                Glide.with(context!!).load(notLivingUsers[2].avatar)
                    .into(not_start_living_one)
                not_start_living_three?.visibility = View.VISIBLE
                not_start_living_two?.visibility = View.VISIBLE
                not_start_living_one?.visibility = View.VISIBLE
            }
        }
    }

    // Adds a newly followed user without rebuilding from a server list. The empty view is hidden
    // and the summary row shown unconditionally, because at least one followed user now exists.
    private fun dispatchFollowUser(followUser: FollowUserEntity) {
        empty_view?.visibility = View.GONE
        not_start_living_layout?.visibility = View.VISIBLE
        if (followUser.isLiving) {
            livingUsers.add(followUser)
            recycler_view?.visibility = View.VISIBLE
            followListAdapter.notifyDataSetChanged()
        } else {
            // Only the summary needs refreshing here, because the grid shows living users alone.
            notLivingUsers.add(followUser)
            updateNotStartLivingViews()
        }
    }

    // Implemented by the host, which is called when a successful follow leaves the recommendation
    // adapter empty.
    interface AutoRefreshCallback {
        fun onAutoRefresh()
    }

}
