/*
 * Shows a followed-content feed: a header view with the follow list and recommended users sits
 * above a paged list of feed items, and a muted video plays on the row that comes to rest first. A
 * refresh loads the follow list and the recommendations together, and each outcome of the
 * recommendation request then reloads the first feed page; load-more fetches later pages by offset
 * and cursor. The fields playerView, thumbImage, videoImage and currentPosition describe the row
 * that is playing and are shared by the scroll, lifecycle, visibility and EventBus paths. Adapter
 * positions are data indexes plus one, because the header takes position 0.
 */
package com.valvivio.flavor.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovia.network.bean.FollowListInfo
import com.brivatix.network.bean.RecommendUserEntity
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RecommendUserView
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.brivatix.flavor.view.FollowHeaderView
import com.valvivio.video.adapter.FindRvAdapter
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.FindEntity
import com.valvivio.video.bean.PageBean
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.mvp.event.LikeEvent
import com.valvivio.video.mvp.event.StringFlagEvent
import com.valvivio.video.view.RecyclerAdapterWithHF
import com.valvivio.video.view_new.media2.IjkVideoView
import com.valvivio.video.utils.ToastUtils
import app.network.BaseDataObserver
import app.net.ApiHelper
import app.repository.FuRongRepository
import json.callback.StatusCodeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IMediaPlayer

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.fragment.app.Fragment

/**
 * refresh_view gives null when the fragment has no view, but trend_recycler_view uses requireView,
 * so it throws if read before onCreateView or after the view is destroyed.
 */
private val Fragment.refresh_view: com.brivatix.ui.view.RefreshView? get() = view?.findViewById(R.id.refresh_view)
private val Fragment.trend_recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.trend_recycler_view)!!
/**
 * 首页 关注列表
 */
class MainFollowFollowFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var findAdapter: FindRvAdapter
    private lateinit var withHF: RecyclerAdapterWithHF<CommonBaseRVHolder<FindEntity>>
    /**
     * Goes up by 20 for each non-empty page and goes back to 0 when the first page is reloaded.
     */
    private var offset = 0
    /**
     * Taken from the last item of the latest page and sent with the next request, so each page
     * continues after the previous one.
     */
    private var cursor = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var followHeaderView: FollowHeaderView


    /**
     * The EventBus registration lasts from onCreate to onDestroy, which is the fragment's lifetime
     * rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_follow_follow, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventBusMessage: EventBusMessage) {
        // Dispatches on the message's what: 50 reloads the first page; 40, 39 and 42 pause and
        // stop playback; 41 restarts the current row's video if the fragment is visible. For
        // example, with currentPosition 3 it replays list[2].
        if (50 == eventBusMessage.what) {
            loadPage(false)
        } else if (40 == eventBusMessage.what || 39 == eventBusMessage.what || 42 == eventBusMessage.what) {
            //播放暂停
            if (playerView != null) {
                playerView!!.pause()
                playerView!!.stopPlayback()
            }
        } else if (41 == eventBusMessage.what) {
            if (playerView != null && userVisibleHint && currentPosition in 1..findAdapter.list.size) {
                if ((findAdapter.list[currentPosition - 1] as FindEntity).video != null) {
                    playerView!!.setVideoPath((findAdapter.list[currentPosition - 1] as FindEntity).video)
                    playerView!!.start()
                }
            }
        }
    }

    /**
     * The handler is used only for the 200 ms delayed reveal of the player once it is prepared.
     */
    val handler = Handler()
    /**
     * Holds the adapter position of the last row targeted for playback; 0 is the header and means
     * nothing has been targeted.
     */
    private var currentPosition = 0

    /**
     * Stops and hides the player, shows both cover images again and drops all three references, so
     * the next playVideoAt binds again from the row's views.
     */
    override fun onPause() {
        super.onPause()
        if (playerView != null) {
            playerView!!.pause()
            playerView!!.stopPlayback()
            playerView!!.visibility = View.GONE
            playerView = null
            videoImage!!.visibility = View.VISIBLE
            videoImage = null
            thumbImage!!.visibility = View.VISIBLE
            thumbImage = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the header wrapper and the event handlers use it.
        // Load-more stays off until a page response shows there is more, and autoRefresh starts
        // onRefresh.
        findAdapter = FindRvAdapter(context, 2, true)
        refresh_view?.setOnRefreshListener(this)
        refresh_view?.setOnLoadMoreListener(this)
        refresh_view?.setEnableLoadMore(false)
        refresh_view?.autoRefresh()
        trend_recycler_view?.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(context)
        trend_recycler_view?.setLayoutManager(linearLayoutManager)

        //添加headerView
        followHeaderView = FollowHeaderView(context!!)
        // Lets the header start a pull-to-refresh through the same path as a user gesture.
        followHeaderView.autoRefreshNoAnimation = object : FollowHeaderView.AutoRefreshCallback {
            override fun onAutoRefresh() {
                refresh_view?.autoRefresh()
            }
        }


        // The wrapper puts the header at adapter position 0, so data item i shows at position i +
        // 1 and every list lookup below subtracts 1.
        withHF =
            RecyclerAdapterWithHF<CommonBaseRVHolder<FindEntity>>(findAdapter)
        withHF.addHeaderView(followHeaderView) //添加headerView
        trend_recycler_view?.setAdapter(withHF)



        trend_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This can be 0 (the header) or -1 (no row fully visible). playVideoAt returns
                    // at once for 0; for -1 it records -1 as currentPosition and then returns when
                    // findViewByPosition gives null.
                    val targetPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    playVideoAt(targetPosition)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //滑动中停止
                    // Dragging only pauses and keeps the player bound, so coming to rest on the
                    // same row resumes it through the same-position branch of playVideoAt.
                    if (playerView != null) {
                        playerView!!.pause()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible restarts the bound player from the start of the current item's path.
        // With no bound player and currentPosition 1, playVideoAt(1) passes the same-position
        // check, because that shortcut needs a player, and binds row 1 afresh.
        if (isVisibleToUser) { //切换页面回来时
            if (playerView != null) {
                if (currentPosition in 1..findAdapter.list.size) {
                    if ((findAdapter.list[currentPosition - 1] as FindEntity).video != null) {
                        playerView!!.setVideoPath((findAdapter.list[currentPosition - 1] as FindEntity).video)
                        playerView!!.start()
                        return
                    }
                }
            }

            if (currentPosition == 1) {
                //第一个位置时并且是User可见时
                playVideoAt(1)
            }
        } else {
            // Hiding only pauses and stops the player; the references are kept so it can be
            // restarted on return.
            if (playerView != null) {
                playerView!!.pause()
                playerView!!.stopPlayback()
            }
        }
    }

    /**
     * Sends the follow list to the header; a failed request shows the response message as a toast.
     */
    private fun loadFollowList() {
        val application = YZBApplication.getApp()
        FuRongRepository.getFollowList(application)
            .subscribe(object : BaseDataObserver<FollowListInfo, Any>(application) {
                override fun handleData(data: FollowListInfo) {
                    data.list?.size

                    // 更新ui
                    followHeaderView.setFollowList(data.list)

                }

                override fun handleFail(response: FailResponse<Any>?) {
                    ToastUtils.show(YZBApplication.getApp(), response?.message)
                }

                override fun handleException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.show(YZBApplication.getApp(), "")
                }
            })
    }

    /**
     * Turns each recommendation entity into a RecommendUserView.RecommendUser, storing the
     * entity's name as uid and adding living info only when live data is present.
     */
    private fun loadRecommendUsers() {
        val application = YZBApplication.getApp()
        FuRongRepository.getRecommendList(application)
            .subscribe(object :
                BaseDataObserver<ArrayList<RecommendUserEntity>, Any>(application) {
                override fun handleData(data: ArrayList<RecommendUserEntity>) {

                    val list = ArrayList<RecommendUserView.RecommendUser>()
                    for (item in data) {
                        val recommendUser = RecommendUserView.RecommendUser()
                        recommendUser.uid = item.name
                        recommendUser.avatar = item.avatar
                        recommendUser.nickname = item.nickname

                        item.live?.let {
                            val living = RecommendUserView.LivingInfo()
                            living.id = it.vid
                            living.perm = it.perm
                            living.watchingCount = it.watchingCount
                            living.cover = it.cover
                            recommendUser.living = living
                        }

                        list.add(recommendUser)
                    }

                    followHeaderView.setRecommendUserList(list)

                    // The first feed page is requested in all three outcomes, so the feed loads
                    // even when recommendations fail.
                    loadPage(false)
                }

                override fun handleFail(response: FailResponse<Any>?) {
                    ToastUtils.show(YZBApplication.getApp(), response?.message)
                    loadPage(false)
                }

                override fun handleException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.show(YZBApplication.getApp(), "")
                    loadPage(false)
                }
            })
    }

    /**
     * These point to views inside the row that is playing; all stay null until a row with a video
     * is bound.
     */
    var thumbImage: ImageView? = null
    var videoImage: ImageView? = null
    var playerView: IjkVideoView? = null
    /**
     * Leaves out the header (0), an empty list and positions past the data. For a list of 5 items
     * the highest playable position is 5, which maps to list[4].
     */
    fun playVideoAt(targetPosition: Int) {
        if (targetPosition == 0) {
            return
        }
        if (findAdapter.list == null || findAdapter.list.isEmpty()) {
            return
        }
        if (targetPosition > findAdapter.list.size) {
            return
        }
        // For the same row with a bound player it only resumes if paused and never reloads the
        // video path.
        if (targetPosition == currentPosition) { //相同位置
            if (playerView != null) {
                if (playerView!!.isPlaying) {
                    return
                } else {
                    playerView!!.start()
                    return
                }
            }
        }
        // currentPosition is set before the view lookup, so a row that is not laid out is still
        // recorded as the target even though nothing plays.
        currentPosition = targetPosition
        val view =
            linearLayoutManager.findViewByPosition(targetPosition) ?: return
        // The previous row is reset to its cover images, and its completion listener is removed so
        // it stops replaying.
        if (playerView != null) {
            playerView!!.pause()
            playerView!!.stopPlayback()
            playerView!!.setMuted(true)
            playerView!!.visibility = View.INVISIBLE
            playerView!!.setOnCompletionListener(null)
            videoImage?.visibility = View.VISIBLE
            thumbImage?.visibility = View.VISIBLE
        }
        // A new player is bound only when the fragment is visible and the item's video path is
        // non-empty; otherwise the old references stay in place, hidden.
        if (userVisibleHint) {
            // 列表第0项为headerView，数据下标需减1
            if (!TextUtils.isEmpty((findAdapter.list[targetPosition - 1] as FindEntity).video)) {
                playerView = view.findViewById(R.id.ijk_player)
                thumbImage = view.findViewById(R.id.iv_thumb)
                videoImage = view.findViewById(R.id.iv_video)
                playerView?.stopPlayback()
                playerView?.setMuted(true)
                playerView?.setVideoPath((findAdapter.list[targetPosition - 1] as FindEntity).video)
                playerView?.start()
                // Playback starts muted, and the player stays hidden for 200 ms after it is
                // prepared; after that it is shown and the thumbnail and video images are hidden.
                playerView?.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
                    override fun onPrepared(iMediaPlayer: IMediaPlayer) {
                        iMediaPlayer.setAudioStreamType(-1) //默认音频流
                        iMediaPlayer.setVolume(0.0f, 0.0f) //保证没有声音
                        handler.postDelayed({
                            if (playerView != null) {
                                playerView!!.visibility = View.VISIBLE
                            }
                            if (thumbImage != null) {
                                thumbImage?.visibility = View.GONE
                            }
                            if (videoImage != null) {
                                videoImage?.visibility = View.GONE
                            }
                        }, 200L)
                    }
                })
                // Replays the same path when it ends, which loops the video; targetPosition is the
                // value captured when this row was bound.
                playerView?.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
                    override fun onCompletion(iMediaPlayer: IMediaPlayer) {
                        if ((findAdapter.list[targetPosition - 1] as FindEntity).video != null) {
                            playerView?.setVideoPath((findAdapter.list[targetPosition - 1] as FindEntity).video)
                            playerView?.start()
                        }
                    }
                })
                // After an error the completion listener is removed, so the failed path is not
                // reloaded in a loop.
                playerView?.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
                    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
                        if (playerView != null) {
                            playerView!!.setOnCompletionListener(null)
                        }
                        return false
                    }
                })
            }
        }
    }


    /**
     * Both header requests start together; the feed page comes later from the recommendation
     * callback, and loadPage's onFinish ends the refresh indicator again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadFollowList()

        loadRecommendUsers()
        refresh_view?.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(true)
    }

    companion object {
        fun newInstance() = MainFollowFollowFragment()
    }

    /**
     * A non-load-more call stops and drops the player, resets offset and cursor to 0 and clears
     * the adapter before it requests 20 items.
     */
    private fun loadPage(isLoadMore: Boolean) {
        if (!isLoadMore) { //刷新列表，移除之前的旧数据
            //暂停播放
            if (playerView != null) {
                playerView!!.pause()
                playerView!!.stopPlayback()
                playerView!!.setMuted(true)
                playerView!!.visibility = View.GONE
                playerView!!.setOnCompletionListener(null)
                playerView = null
                videoImage!!.visibility = View.VISIBLE
                thumbImage!!.visibility = View.VISIBLE
            }
            offset = 0
            cursor = 0
            findAdapter.clearData()
        }

        ApiHelper.getFindPageByCursor(offset, 20, cursor, object :
            StatusCodeCallback<PageBean<FindEntity?>>() {
            override fun onSuccess(response: Response<PageBean<FindEntity?>>?) {
                if (response != null) {
                    val body = response.body()
                    val list = body?.list
                    // Load-more stays on unless a body arrived with next equal to -1; a null body
                    // leaves it on.
                    refresh_view?.setEnableLoadMore(null == body || body.next != -1)

                    // A non-empty page is appended, the cursor comes from its last item and offset
                    // grows by 20, so after two pages offset is 40.
                    if (list != null && list.isNotEmpty()) {
                        followHeaderView.setNoDataVisible(true)

                        findAdapter.addList(list)
                        cursor = (list[list.size - 1] as FindEntity).cursor
                        followHeaderView.setLayoutManagerType(1)
                        offset += 20
                    } else {
                        followHeaderView.setNoDataVisible(false)

                        // An empty load-more page leaves the header layout type as it was; only an
                        // empty first page switches it to type 2.
                        if (!isLoadMore) {
                            //展示空布局
                            followHeaderView.setLayoutManagerType(2)
                        }
                    }
                }
            }

            // Runs after success or failure alike, so both the refresh and the load-more
            // indicators are always stopped.
            override fun onFinish() {
                super.onFinish()
                refresh_view?.finishRefresh()
                refresh_view?.finishLoadMore()
            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: StringFlagEvent) {
        // Updates every item whose user name equals the tag, not just the first, because one user
        // can have several items in the feed; the whole list is then rebound.
        for (i in 0 until findAdapter.list.size) {
            if (TextUtils.equals((findAdapter.list[i] as FindEntity).userInfo.name, event.tag)) {
                (findAdapter.list[i] as FindEntity).userInfo.setFollowed(event.flag)
            }
        }
        findAdapter.notifyDataSetChanged()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: LikeEvent) {
        // event.position is used only as a bounds and null check. For example, with 5 items and
        // position 7 the event is ignored; otherwise the first item whose tid matches gets the
        // like, likes and replies values and the loop stops.
        if (findAdapter.list.size > event.position) {
            if (findAdapter.list[event.position] == null) {
                return
            }
            for (element in findAdapter.list) {
                val findEntity =
                    element as FindEntity
                if (findEntity.tid == event.tid) {
                    findEntity.setLiked(event.liked)
                    findEntity.setLikes(event.likes)
                    findEntity.setReplies(event.replies)
                    findAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
