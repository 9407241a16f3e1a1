/*
 * Shows a feed of trends from followed users under a header that lists followed and recommended
 * users, and auto-plays a muted inline video for the row that settles at the top of the list. A
 * pull-to-refresh loads the follow list and the recommendations, and each recommendations result
 * resets the trends and reloads them page by page through TrendsViewModel. One IjkVideoView
 * reference, with its row's thumbnail and cover ImageViews and currentPosition, is shared by the
 * scroll, visibility, lifecycle and EventBus handlers, and playVideoAt moves it from row to row.
 * EventBus events keep like, reply and follow state in the list in step and pause or resume
 * playback.
 */
package com.prirara.renrovia.fragment.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.model.TrendsViewModel
import com.lorvedor.module.livestudio.model.UserFollowerViewModel
import com.brivatix.flavor.view.FollowHeaderView
import com.brivatix.ui.view.RecommendUserView
import com.brivatix.video.adapter.FindRvAdapter
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.brivatix.video.view.RecyclerAdapterWithHF
import com.brivatix.video.view_new.media2.IjkVideoView
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.network.bean.DiscoverEntity
import com.renrovia.network.bean.TrendsInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.FragmentMainFollowFollowBinding
import com.prirara.renrovia.fragment.BaseFragment
import events.LikeEvent
import events.UserFollowEvent
import org.greenrobot.eventbus.ThreadMode
import analytics.UMengTracker
import tv.danmaku.ijk.media.player.IMediaPlayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
class MainLiveFollowFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    companion object

    private lateinit var mViewBinding: FragmentMainFollowFollowBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var followHeaderView: FollowHeaderView
    private var adapter: FindRvAdapter? = null
    private lateinit var withHF: RecyclerAdapterWithHF<CommonBaseRVHolder<DiscoverEntity>>
    /**
     * Offset of the next page, advanced by 20 after each non-empty page and reset to 0 on a full
     * reload.
     */
    private var pageOffset = 0
    /**
     * Cursor of the last item of the last loaded page, sent back with the next page request.
     */
    private var cursor: Int = 0
    private var videoView: IjkVideoView? = null
    /**
     * Position in the header-wrapped adapter, so the data index is currentPosition - 1; 0 (the
     * header) means no row is playing.
     */
    private var currentPosition: Int = 0
    private var thumbImageView: ImageView? = null
    private var videoCoverView: ImageView? = null
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private val userFollowerViewModel by lazy { ViewModelProvider(this).get(UserFollowerViewModel::class.java) }
    private val trendsViewModel by lazy { ViewModelProvider(this).get(TrendsViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, matching the unregister in onDestroy, so
        // events arrive even while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentMainFollowFollowBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventBusMessage: EventBusMessage) {
        // 50 reloads the trends from the first page, 39, 40 and 42 stop playback, and 41 resumes
        // the current row's video.
        when (eventBusMessage.what) {
            50 -> loadFocusTrends(false)
            39, 40, 42 -> {
                videoView?.pause()
                videoView?.stopPlayback()
            }
            41 -> {
                if (videoView != null && userVisibleHint) {
                    // getOrNull keeps this from throwing when currentPosition is 0, because index
                    // -1 yields null.
                    if (adapter?.getData()?.getOrNull(currentPosition - 1)?.video != null) {
                        videoView?.setVideoPath(adapter?.getData()?.getOrNull(currentPosition - 1)?.video)
                        videoView?.start()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
        videoView?.stopPlayback()
        videoView?.setVisibility(View.GONE)
        // Dropping the references makes the next playVideoAt bind fresh views, and the row's
        // covers are shown again so no frozen frame stays visible.
        videoView = null
        videoCoverView?.setVisibility(View.VISIBLE)
        videoCoverView = null
        thumbImageView?.setVisibility(View.VISIBLE)
        thumbImageView = null
    }

    override fun onResume() {
        super.onResume()
        UMengTracker.trackEvent(UMengEvent.UMENG_moment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FindRvAdapter(context, trendsViewModel, 2, true)
        mViewBinding.run {
            with(refreshView) {
                setOnRefreshListener(this@MainLiveFollowFragment)
                setOnLoadMoreListener(this@MainLiveFollowFragment)
                // Load more stays off until a page reports next other than -1.
                setEnableLoadMore(false)
                // Triggers onRefresh, which starts the first load.
                autoRefresh()
            }
            with(trendRecyclerView) {
                setHasFixedSize(true)
                linearLayoutManager = LinearLayoutManager(this@MainLiveFollowFragment.context)
                layoutManager = linearLayoutManager

                followHeaderView = FollowHeaderView(requireContext())
                followHeaderView.setAutoRefreshNoAnimation(object : FollowHeaderView.AutoRefreshCallback {
                    override fun onAutoRefresh() {
                        mViewBinding.refreshView.autoRefresh()
                    }
                })
                // Wrapping adds the header at position 0 and shifts every data row down by one,
                // which is why all lookups subtract 1.
                withHF = RecyclerAdapterWithHF(this@MainLiveFollowFragment.adapter)
                withHF.addHeader(followHeaderView)
                this.adapter = withHF
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            // Dragging only pauses playback, and when scrolling goes idle the
                            // first completely visible row takes over.
                            RecyclerView.SCROLL_STATE_DRAGGING -> videoView?.pause()
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val item = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                playVideoAt(item)
                            }
                        }
                    }
                })
            }
        }

        userFollowerViewModel.run {
            followList.observe(viewLifecycleOwner) {
                followHeaderView.setFollowList(it.list)
            }

            recommendUsers.observe(viewLifecycleOwner) {
                val items: ArrayList<RecommendUserView.RecommendUserItem> = arrayListOf()
                for (recommendUserEntity in it) {
                    items.add(
                        RecommendUserView.RecommendUserItem().apply {
                            name = recommendUserEntity.name
                            avatar = recommendUserEntity.avatar
                            nickname = recommendUserEntity.nickname
                            recommendUserEntity.live?.let {
                                live = RecommendUserView.RecommendUserLive().apply {
                                    vid = it.vid
                                    perm = it.perm
                                    watchingCount = it.watchingCount
                                    cover = it.cover
                                }
                            }
                        })
                }
                followHeaderView.setRecommendUserList(items)
                // Reloads the trends from the first page each time recommendations are delivered,
                // not only on refresh.
                loadFocusTrends(false)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (videoView != null) {
                val dataSize = adapter?.data?.size ?: 0
                // The range check keeps get(currentPosition - 1) within bounds, for example
                // currentPosition 5 needs at least 5 data items.
                if (currentPosition in 1..dataSize) {
                    if (!adapter?.getData()?.get(currentPosition - 1)?.video.isNullOrEmpty()) {
                        videoView?.setVideoPath(adapter?.getData()?.get(currentPosition - 1)?.video)
                        videoView?.start()
                        return
                    }
                }
            }

            // Resetting to 0 keeps playVideoAt(1) from taking its same-position shortcut, so the
            // first row is bound and started again.
            if (currentPosition == 1) {
                currentPosition = 0
                playVideoAt(1)
            }
        } else {
            videoView?.pause()
            videoView?.stopPlayback()
        }
    }

    /**
     * 用户关注或者取消关注 变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: UserFollowEvent) {
        // Every row whose author name matches is updated, because one user can own several trends.
        adapter?.run {
            // 查找这个用户，是否已经在
            data?.run {
                for (i in indices) {
                    val name = data?.get(i)?.userInfo?.name
                    if (TextUtils.equals(name, event.name)) {
                        val userInfo = data?.get(i)?.userInfo ?: continue
                        userInfo.isFollowed = event.followed
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 动态 点赞或者取消点赞的变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: LikeEvent) {
        // The positional lookup only acts as a guard, and the row that changes is found by tid,
        // stopping at the first match.
        if (event.position < (adapter?.data?.size ?: 0)) {
            val trendsInfoEntity = adapter?.getData()?.get(event.position) ?: return
            adapter?.run {
                data?.forEach {
                    if (it.tid == event.tid) {
                        it.isLiked = event.liked
                        it.likes = event.likes
                        it.replies = event.replies
                        adapter?.notifyDataSetChanged()
                        return@run
                    }
                }
            }
        }
    }

    /**
     * 更新 TrendsDetails
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: TrendsInfoEntity) {
        // search index
        adapter?.data?.run {
            // Only the first row with the same tid is updated and redrawn.
            forEach {
                if (it.tid == event.tid) {
                    it.run {
                        likes = event.likes
                        replies = event.replies
                        isLiked = event.isLiked
                    }
                    adapter?.notifyItemChanged(indexOf(it))
                    return@run
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadFocusTrends(isLoadMore: Boolean) {
        if (!isLoadMore) {
            videoView?.pause()
            videoView?.stopPlayback()
            videoView?.release(true)
            videoView?.setVisibility(View.GONE)
            videoView?.setOnCompletionListener(null)
            videoView = null
            currentPosition = 0
            videoCoverView?.setVisibility(View.VISIBLE)
            thumbImageView?.setVisibility(View.VISIBLE)
            pageOffset = 0
            cursor = 0
            adapter?.clearData()
        }
        trendsViewModel.run {
            loadDiscover(
                pageOffset,
                20,
                cursor,
                {
                    if (AppConfigCache.isLoggedIn()) {
                        val dataList = it.list
                        // A next value of -1 marks the last page and turns load more off.
                        mViewBinding.refreshView.setEnableLoadMore(it.next != -1)
                        if (!dataList.isNullOrEmpty()) {
                            // The header gets true when rows arrived and false when the page was
                            // empty, and the layout type switches to 2 only when a first page is
                            // empty.
                            followHeaderView.setNoDataVisible(true)
                            adapter?.addData(dataList)
                            cursor = dataList[dataList.size - 1].cursor
                            followHeaderView.setLayoutManagerType(1)
                            pageOffset += 20
                        } else {
                            followHeaderView.setNoDataVisible(false)
                            if (!isLoadMore) {
                                followHeaderView.setLayoutManagerType(2)
                            }
                        }
                    } else {
                        // A result that arrives while logged out empties the list instead of
                        // adding to it.
                        adapter?.mData?.clear()
                        adapter?.notifyDataSetChanged()
                    }

                },
                {
                    // The second callback finishes both the refresh and the load-more indicators,
                    // whichever one was running.
                    mViewBinding.refreshView.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                })
        }

    }

    /**
     * The trends are not loaded here, since they reload when the recommendations arrive, and the
     * spinner is closed at once.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadFollowList()
        loadRecommendList()

        mViewBinding.refreshView.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadFocusTrends(true)
    }

    /**
     * The position is in the header-wrapped adapter, so position 3 plays data index 2, and
     * position 0 (the header) is ignored.
     */
    fun playVideoAt(position: Int) {
        if (position == 0)
            return

        val dataList = adapter?.data
        if (dataList.isNullOrEmpty())
            return

        val dataSize = adapter?.data?.size ?: 0
        if (position > dataSize)
            return

        // The same row only resumes if it is paused, and nothing is rebound.
        if (position == currentPosition) {
            if (videoView?.isPlaying == true) return
            videoView?.start()
            return
        }
        currentPosition = position

        val itemView = linearLayoutManager.findViewByPosition(position)
        if (itemView == null) return
        // The old row's player is released and its covers are shown before any new row is bound.
        videoView?.run {
            pause()
            stopPlayback()
            release(true)
            setVisibility(View.INVISIBLE)
            setOnCompletionListener(null)
            videoCoverView?.setVisibility(View.VISIBLE)
            thumbImageView?.setVisibility(View.VISIBLE)
        }

        // 再播放
        if (!userVisibleHint)
            return

        val videoUrl = adapter?.getData()?.get(position - 1)?.getVideo()
        if (TextUtils.isEmpty(videoUrl))
            return

        // The player and cover views are looked up by id inside the new row's item view.
        videoView = itemView.findViewById(R.id.ijk_player)
        thumbImageView = itemView.findViewById(R.id.iv_thumb)
        videoCoverView = itemView.findViewById(R.id.iv_video)
        videoView?.run {
            stopPlayback()
            release(true)
            setVideoPath(adapter?.getData()?.get(position - 1)?.getVideo())
            start()
            setOnPreparedListener { onVideoPrepared(it) }
            // Completion replays the same URL, so the row's video loops.
            setOnCompletionListener { restartVideo(position, it) }
            setOnErrorListener { mp, errorType, _ -> onVideoError(mp, errorType) }
        }

    }

    /**
     * Removing the completion listener keeps a failed video from restarting, and returning false
     * reports the error as unhandled.
     */
    private fun onVideoError(mp: IMediaPlayer, errorType: Int): Boolean {
        videoView?.setOnCompletionListener(null)
        return false
    }

    private fun onVideoPrepared(mp: IMediaPlayer) {
        // The volume is set to 0 on both channels, and the 200 ms delay keeps the covers up
        // briefly after preparation before the video surface replaces them.
        mp.setAudioStreamType(-1)
        mp.setVolume(0f, 0f)
        handler.postDelayed({ showVideoView() }, 200)
    }

    private fun showVideoView() {
        videoView?.visibility = View.VISIBLE
        thumbImageView?.visibility = View.GONE
        videoCoverView?.visibility = View.GONE
    }

    /**
     * getOrNull returns nothing to play if the list shrank since playback began.
     */
    private fun restartVideo(position: Int, mp: IMediaPlayer) {
        adapter?.data?.let {
            it.getOrNull(position - 1)?.video?.let { vUrl ->
                videoView?.setVideoPath(vUrl)
                videoView?.start()
                return
            }
        }
    }


    private fun loadFollowList() {
        // Requests the first 100 followed users, which the followList observer passes to the
        // header.
        userFollowerViewModel.loadFollowList(0, 100)
    }

    private fun loadRecommendList() {
        // Requests 20 recommended users and then reloads the trends from the first page in the
        // callback.
        userFollowerViewModel.loadRecommendUsers(0, 20) {
            loadFocusTrends(false)
        }
    }

}
