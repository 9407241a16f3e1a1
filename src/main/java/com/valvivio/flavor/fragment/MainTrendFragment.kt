/*
 * Shows a paged feed in a RecyclerView with pull-to-refresh and load-more, and plays a muted,
 * looping video for the item that is fully visible once scrolling stops. The refresh and load-more
 * callbacks both go through loadData, which requests 20 entries at a time using offset and cursor,
 * fills the adapter, and after a reset schedules playAt(0). playAt moves one shared player
 * reference, plus that item's thumb and cover views, from row to row: it tears down the old row's
 * player and restores its images, and hides the new row's images once its video is prepared.
 * EventBus messages pause or resume playback and patch follow and like state in the adapter's
 * list. Registration happens in onViewCreated and lasts until onDestroy.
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
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.adapter.FindRvAdapter
import com.valvivio.video.bean.FindEntity
import com.valvivio.video.bean.PageBean
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.mvp.event.LikeEvent
import com.valvivio.video.mvp.event.StringFlagEvent
import com.valvivio.video.view_new.media2.IjkVideoView
import app.net.ApiHelper
import json.callback.StatusCodeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IMediaPlayer

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import androidx.fragment.app.Fragment

/**
 * Each access runs a fresh findViewById on the fragment's root view, and requireView throws if the
 * view has not been created yet or has been destroyed.
 */
private val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
private val Fragment.refresh_view: com.brivatix.ui.view.RefreshView get() = requireView().findViewById<com.brivatix.ui.view.RefreshView>(R.id.refresh_view)!!
private val Fragment.state_layout: com.valvivio.video.view.StateLayout get() = requireView().findViewById<com.valvivio.video.view.StateLayout>(R.id.state_layout)!!
class MainTrendFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {



    /**
     * Assigned in onViewCreated; the handlers below read it directly, and only setUserVisibleHint
     * checks isInitialized first.
     */
    lateinit var mFindImageRvAdapter: FindRvAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Index of the row that playAt last targeted; the resume paths use it to pick which entry's
     * video to start again.
     */
    private var currentPosition = 0

    /**
     * Views inside the row that currently plays. playAt assigns all three together, and onPause
     * and loadData clear them, relying on coverView and thumbView being set whenever player is.
     */
    var player: IjkVideoView? = null
    var thumbView: ImageView? = null
    var coverView: ImageView? = null
    var cursor = 0   //维护一个分页的游标值
    /**
     * Moves forward by 20 after each page that parses successfully, and loadData resets it to 0.
     */
    var offset = 0  //分页结束的 offset

    /**
     * Posts the delayed UI work: the 200 ms reveal after prepare and the 50 ms autoplay after a
     * reset.
     */
    var handler: Handler = Handler()


    companion object {
        fun create(): MainTrendFragment {
            val fragment = MainTrendFragment()
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_trend, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Codes 39, 41 and 42 stop the player, 40 restarts the current entry's video if the fragment
     * is visible, and 50 or any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventBusMessage: EventBusMessage) {
        if (50 != eventBusMessage.what) {
            if (41 == eventBusMessage.what ||
                    39 == eventBusMessage.what ||
                    42 == eventBusMessage.what) {
                player?.pause()
                player?.stopPlayback()
            } else if (40 == eventBusMessage.what) {
                if (player != null && userVisibleHint) {
                    // The size check covers a list that shrank because of a refresh after
                    // currentPosition was set.
                    if (mFindImageRvAdapter.getList().size > currentPosition) {
                        if ((mFindImageRvAdapter.getList()[currentPosition] as FindEntity).video != null) {
                            player?.setVideoPath((mFindImageRvAdapter.getList()[currentPosition] as FindEntity).video)
                            player?.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the player completely, so the next playAt sees no player and the row falls back to its
     * cover and thumb images.
     */
    override fun onPause() {
        super.onPause()
        player?.run {
            pause()
            stopPlayback()
            visibility = View.GONE
            player = null
            coverView!!.visibility = View.VISIBLE
            coverView = null
            thumbView!!.visibility = View.VISIBLE
            thumbView = null
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance stays registered until onDestroy while its view may be created again, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        recycler_view?.run {
            setHasFixedSize(true)
        }

        layoutManager = LinearLayoutManager(context)
        recycler_view?.setLayoutManager(layoutManager)

        mFindImageRvAdapter = FindRvAdapter(context, 1, false)
        recycler_view?.adapter = mFindImageRvAdapter

        refresh_view?.setOnRefreshListener(this as OnRefreshListener)
        refresh_view?.setOnLoadMoreListener(this as OnLoadMoreListener)


        //刚进来需要主动的受一次数据刷新
        refresh_view?.setEnableLoadMore(true)
        refresh_view?.startRefresh()



        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // findFirstCompletelyVisibleItemPosition gives -1 when no row fits fully on
                // screen, and playAt ignores that value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    playAt(findFirstCompletelyVisibleItemPosition)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging only pauses, so if scrolling settles on the same row, playAt
                    // resumes that player instead of rebuilding it.
                    if (null != player) {
                        player?.pause()
                    }
                }
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * When the fragment becomes visible, it first restarts the attached player's video. With no
     * player attached, it autoplays row 0, but only while currentPosition is still 0 and the
     * adapter exists, since the hint can arrive before onViewCreated. When hidden, playback stops.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (player != null) {
                if (mFindImageRvAdapter.getList().size > currentPosition) {
                    if ((mFindImageRvAdapter.getList()[currentPosition] as FindEntity).video != null) {
                        player?.setVideoPath((mFindImageRvAdapter.getList()[currentPosition] as FindEntity).video)
                        player?.start()
                        return
                    }
                }
            }
            if (currentPosition == 0 && ::mFindImageRvAdapter.isInitialized) {
                playAt(0)
            }
        } else {
            if (null != player) {
                player?.pause()
                player?.stopPlayback()
            }
        }
    }

    /**
     * Plays the video of the row at position, muted and looping, replacing whatever row was
     * playing before.
     */
    fun playAt(position: Int) {
        if (position ==
                -1) {
            return
        }
        if (mFindImageRvAdapter.getList() == null ||
                mFindImageRvAdapter.getList().isEmpty() ||
                position > mFindImageRvAdapter.getList().size) {
            return
        }
        // Same row with a live player: a paused player is resumed, for example after a drag, and a
        // playing one is left alone.
        if (position == currentPosition) {
            val temPlayer = player
            if (temPlayer != null) {
                if (temPlayer.isPlaying()) {
                    //当前位置等于已经在播的位置且播的正常，直接结束掉
                    return
                } else {
                    temPlayer.start()
                }
                return
            }
        }
        // currentPosition is updated before the view lookup, so if the row is not laid out yet,
        // the index changes but no player is attached.
        currentPosition = position
        val itemView = layoutManager.findViewByPosition(position)
        if (null != itemView) {
            val temPlayer = player
            // Shuts down the previous row's player and shows its cover and thumb again, so that
            // row goes back to a static image.
            if (temPlayer != null) {
                temPlayer.pause()
                temPlayer.stopPlayback()
                temPlayer.release(true)
                temPlayer.setVisibility(View.INVISIBLE)
                temPlayer.setOnCompletionListener(null)

                if (coverView != null) {
                    coverView!!.visibility = View.VISIBLE
                }
                if (thumbView != null) {
                    thumbView!!.visibility = View.VISIBLE
                }
            }

            // A new player is attached only while visible and only for entries with a non-empty
            // video. Otherwise the fields keep pointing at the previous row's views.
            if (userVisibleHint) {
                if (!TextUtils.isEmpty((mFindImageRvAdapter.getList()[position] as FindEntity).video)) {
                    player = itemView.findViewById(R.id.ijk_player)
                    thumbView = itemView.findViewById(R.id.iv_thumb)
                    coverView = itemView.findViewById(R.id.iv_video)

                    player?.run {
                        stopPlayback()
                        release(true)
                        setVideoPath((mFindImageRvAdapter.getList()[position] as FindEntity).video)
                        start()
                    }

                    player?.run {
                        // The 200 ms reveal reads the fields when it runs, so if playAt has moved
                        // to another row by then, the new row's views are the ones changed.
                        setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
                            override fun onPrepared(iMediaPlayer: IMediaPlayer) {
                                iMediaPlayer.setAudioStreamType(-1)
                                iMediaPlayer.setVolume(0f, 0f)
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        if (player != null) {
                                            player?.setVisibility(View.VISIBLE)
                                        }
                                        if (thumbView != null) {
                                            thumbView!!.setVisibility(View.GONE)
                                        }
                                        if (coverView != null) {
                                            coverView!!.setVisibility(View.GONE)
                                        }
                                    }
                                }, 200)
                            }
                        })
                    }

                    player?.run {
                        setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
                            override fun onCompletion(iMediaPlayer: IMediaPlayer) {
                                //循环播放
                                if ((mFindImageRvAdapter.getList()[position] as FindEntity).video != null) {
                                    player?.setVideoPath((mFindImageRvAdapter.getList()[position] as FindEntity).video)
                                    player?.start()
                                }
                            }
                        })
                    }
                    player?.run {
                        setOnErrorListener(object : IMediaPlayer.OnErrorListener {
                            override fun onError(iMediaPlayer: IMediaPlayer, what: Int, extra: Int): Boolean {
                                // Clearing the completion listener stops a failed video from being
                                // restarted by the loop.
                                player?.setOnCompletionListener(null)
                                return false
                            }
                        })
                    }

                }
            }
        }
        return
    }


    /**
     * refresh=false (from onRefresh) resets paging and clears the list, and refresh=true (from
     * onLoadMore) appends the next page.
     */
    fun loadData(refresh: Boolean, index: Int) {
        if (!refresh) {
            if (player != null) {
                player?.pause()
                player?.stopPlayback()
                player?.release(true)
                player?.setVisibility(View.GONE)
                player?.setOnCompletionListener(null)
                player = null
                // The !! calls rely on cover and thumb having been assigned along with player in
                // playAt.
                coverView!!.visibility = View.VISIBLE
                thumbView!!.visibility = View.VISIBLE
            }
            //重新刷新把光标，偏移值都设置为0
            cursor = 0
            // The adapter is emptied before the request, so the list stays blank until the
            // response arrives.
            mFindImageRvAdapter.clearData()
            offset = 0
        }

        ApiHelper.getInstance(null).getFindList(offset, 20, cursor, this, object : StatusCodeCallback<PageBean<FindEntity>>() {
            override fun onSuccess(response: Response<PageBean<FindEntity>>?) {
                if (refresh) {
                    // An append finishes the load-more indicator, and a reset finishes the refresh
                    // indicator.
                    refresh_view.finishLoadMore()
                } else {
                    refresh_view.finishRefresh()
                }
                try {
                    // Once the fragment is detached, the response is dropped without touching the
                    // adapter or paging fields.
                    if (response == null || !isAdded()) {
                        return
                    }
                    val body = response.body()

                    val list = body?.list

                    if (list != null && !list.isEmpty()) {
                        if (!refresh) {
                            // The reset path clears again right before adding, so only the new
                            // page remains.
                            mFindImageRvAdapter.clearData()
                        }
                        mFindImageRvAdapter.addList(list)
                    }
                    // A null list throws here, and an empty list throws at list[-1]. Either way
                    // the catch below skips updating cursor, offset and load-more, so both stay as
                    // they were.
                    list!!.run {
                        cursor = list[list.size - 1].cursor

                        refresh_view?.run {
                            // next == -1 marks the last page and turns load-more off, and any
                            // other value keeps it on.
                            setEnableLoadMore(!(body != null && body.next == -1))
                        }

                        // Example: a reset sets offset to 0 and the first page raises it to 20, so
                        // the next load-more asks from 20 and then moves to 40.
                        offset += 20
                        if (!refresh) {
                            //刷新后，自动播放第一个
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    playAt(0)
                                }
                            }, 50)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // OkGo calls onFinish after success or failure, so the empty or content state always
            // follows the adapter's current size.
            override fun onFinish() {
                super.onFinish()
                if (mFindImageRvAdapter.getList().size == 0) {
                    state_layout.showEmpty()
                } else {
                    state_layout.showContent()
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        offset = 0
        loadData(false, 0)
    }

    /**
     * Reads the current offset, and loadData uses the field itself to build the request.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true, offset)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: StringFlagEvent) {
        // Every entry whose user name equals the tag gets the new follow flag, so all posts by
        // that user update together.
        for (i in 0 until mFindImageRvAdapter.getList().size) {
            if (TextUtils.equals(mFindImageRvAdapter.getList()[i].userInfo.name, event.tag)) {
                mFindImageRvAdapter.getList()[i].userInfo.isFollowed = event.flag
            }
        }
        mFindImageRvAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: LikeEvent) {
        // The position is only checked for bounds and null. The entry is matched by tid, and only
        // the first match is updated.
        if (mFindImageRvAdapter.getList().size > event.position) {
            if (mFindImageRvAdapter.getList().get(event.position) != null) {
                for (findEntity in mFindImageRvAdapter.getList()) {
                    if (findEntity.tid == event.tid) {
                        findEntity.isLiked = event.liked
                        findEntity.likes = (event.likes)
                        findEntity.replies = (event.replies)
                        mFindImageRvAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }
}
