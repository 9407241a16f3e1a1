/*
 * Shows a refreshable, paged feed of discover entries in a RecyclerView and autoplays muted video
 * for one row at a time. Refresh and load-more both go through loadData, which asks
 * trendsViewModel.loadTrends for 20 entries from the current offset and cursor, appends them to
 * the adapter, and after a refresh schedules playPosition(0). Scrolling pauses playback, and
 * settling plays the first fully visible row. The fields player, thumbView, videoCover and
 * currentPosition are shared by playback, refresh, onPause, setUserVisibleHint and the EventBus
 * handlers. Those handlers patch like, reply and follow data in the adapter items or pause and
 * restart playback.
 */
package com.prirara.renrovia.fragment.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.model.TrendsViewModel
import com.brivatix.video.adapter.FindRvAdapter
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.brivatix.video.view_new.media2.IjkVideoView
import com.renrovia.network.bean.DiscoverEntity
import com.renrovia.network.bean.TrendsInfoEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.FragmentMainTrendBinding
import com.prirara.renrovia.fragment.BaseFragment
import q4.LikeEvent
import q4.UserFollowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IMediaPlayer
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
/**
 * 发现
 */
class MainDiscoverDiscoverOldFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Created in onViewCreated, and its list is read by every playback and event handler; the else
     * branch of setUserVisibleHint checks isInitialized before touching it.
     */
    lateinit var mFindImageRvAdapter: FindRvAdapter
    /**
     * Used by the scroll listener to find the first completely visible row and by playPosition to
     * fetch that row's view.
     */
    lateinit var layoutManager: LinearLayoutManager


    private lateinit var mViewBinding: FragmentMainTrendBinding
    /**
     * Created lazily on first use and scoped to this fragment.
     */
    private val trendsViewModel: TrendsViewModel by lazy {
        ViewModelProvider(this)[TrendsViewModel::class.java]
    }

    /**
     * Taken from the last entry of each loaded page and sent with the next request; reset to 0 on
     * refresh.
     */
    private var cursor = 0
    /**
     * Grows by 20 after each successful page, matching the page size sent to loadTrends; after two
     * pages it is 40.
     */
    private var offset = 0
    /**
     * Adapter index of the row whose views player refers to. It starts at 0, and the early return
     * for the same index needs player to be non-null, so the first playPosition(0) still binds.
     */
    private var currentPosition = 0
    /**
     * Together with thumbView and videoCover, these are views taken from the playing row; null
     * when no row has been bound or after onPause or refresh.
     */
    private var player: IjkVideoView? = null
    private var thumbView: ImageView? = null
    private var videoCover: ImageView? = null
    /**
     * Posts the delayed reveal after prepare and the autoplay after refresh onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    companion object

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = FragmentMainTrendBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check guards against a second
     * onViewCreated on the same fragment instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewBinding.recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        mViewBinding.recyclerView.layoutManager = layoutManager
        mFindImageRvAdapter = FindRvAdapter(context, trendsViewModel, 1, false)
        mViewBinding.recyclerView.adapter = mFindImageRvAdapter
        mViewBinding.refreshView.apply {
            setOnRefreshListener(this@MainDiscoverDiscoverOldFragment)
            setOnLoadMoreListener(this@MainDiscoverDiscoverOldFragment)
            setEnableLoadMore(true)
            // Fires onRefresh, which loads the first page.
            autoRefresh()
        }

        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Returns -1 when no row is fully visible; playPosition ignores -1.
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        playPosition(position)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        player?.pause()
                    }
                }
            }
        })
    }

    /**
     * Mutes the player through a zero volume, then reveals the video 200 ms later, so the
     * thumbnail and cover stay visible meanwhile.
     */
    private fun onPlayerPrepared(mp: IMediaPlayer) {
        mp.setAudioStreamType(-1)
        mp.setVolume(0f, 0f) // 禁用音频
        handler.postDelayed({
            showVideoView()
        }, 200)
    }

    /**
     * Detaching the completion listener keeps replayVideo from restarting a source that failed.
     */
    private fun onPlayerError(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        player?.setOnCompletionListener(null)
        return false
    }

    private fun showVideoView() {
        player?.visibility = View.VISIBLE
        thumbView?.visibility = View.GONE
        videoCover?.visibility = View.GONE
    }

    /**
     * Makes playback loop by setting the same path again and restarting. getOrNull returns null
     * for an index out of range, so nothing restarts if the list has shrunk or the entry has no
     * video.
     */
    private fun replayVideo(position: Int, mp: IMediaPlayer) {
        if (mFindImageRvAdapter.list.getOrNull(position)?.video != null) {
            player?.setVideoPath(mFindImageRvAdapter.list.getOrNull(position)?.video)
            player?.start()
        }
    }

    /**
     * Switches playback to the row at position. If the same row is already bound, it only resumes.
     * Otherwise it releases the old player and restores its thumbnail and cover, then binds and
     * starts the new row's player.
     */
    fun playPosition(position: Int) {
        if (position == -1 || mFindImageRvAdapter.list.isNullOrEmpty() || position > mFindImageRvAdapter.list.size) {
            return
        }

        if (position == currentPosition && player != null) {
            if (player?.isPlaying == false) {
                player?.start()
            }
            return
        }

        // This is set before the view lookup, so if the row is not laid out, the method returns
        // with the index advanced and the old player untouched.
        currentPosition = position
        val child = layoutManager.findViewByPosition(position) ?: return

        player?.apply {
            pause()
            stopPlayback()
            release(true) // 释放当前播放资源
            visibility = View.INVISIBLE
            setOnCompletionListener(null)
            videoCover?.visibility = View.VISIBLE
            thumbView?.visibility = View.VISIBLE
        }

        // New views are bound only while the fragment is visible to the user and the row has a
        // video; otherwise player keeps pointing at the view just released.
        if (userVisibleHint && !mFindImageRvAdapter.list[position].video.isNullOrEmpty()) {
            player = child.findViewById(R.id.ijk_player)
            thumbView = child.findViewById(R.id.iv_thumb)
            videoCover = child.findViewById(R.id.iv_video)

            player?.apply {
                stopPlayback()
                release(true)
                setVideoPath(mFindImageRvAdapter.list.getOrNull(position)?.video)
                start()

                setOnPreparedListener { mp ->
                    onPlayerPrepared(mp)
                }
                // Completion restarts the same position, giving a loop until the listener is
                // cleared.
                setOnCompletionListener { mp ->
                    replayVideo(position, mp)
                }
                setOnErrorListener { mp, what, extra ->
                    onPlayerError(mp, what, extra)
                }
            }
        }
    }


    /**
     * Continues from the offset that earlier pages have advanced.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true, offset)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        offset = 0
        loadData(false, 0)
    }


    /**
     * The request always uses the fields this.offset and this.cursor. A refresh first releases and
     * drops the player so the next playPosition binds fresh views, then zeroes cursor and offset
     * and empties the adapter.
     */
    fun loadData(isLoadMore: Boolean, offset: Int) {
        if (!isLoadMore) {
            if (player != null) {
                player?.pause()
                player?.stopPlayback()
                player?.release(true)
                player?.visibility = View.GONE
                player?.setOnCompletionListener(null)
                player = null
                videoCover?.visibility = View.VISIBLE
                thumbView?.visibility = View.VISIBLE
            }
        }
        if (!isLoadMore) {
            cursor = 0
            mFindImageRvAdapter.clearData()
            this.offset = 0
        }

        // Asks for 20 entries. The first callback handles the page; the second switches the state
        // layout to empty when the adapter list has no items and to content otherwise.
        trendsViewModel.loadTrends(this.offset, 20, this.cursor, {
            if (isLoadMore) {
                mViewBinding.refreshView.finishLoadMore()
            } else {
                mViewBinding.refreshView.finishRefresh()
            }
            // Any exception in handling the page is printed and the rest of the handling is
            // skipped.
            try {
                if (isAdded) {
                    val content: MutableList<DiscoverEntity>? = it.list
                    if (!content.isNullOrEmpty()) {
                        // Clearing again right before adding means a refresh shows only the new
                        // page, even if rows were added after the earlier clear.
                        if (!isLoadMore) {
                            mFindImageRvAdapter.clearData()
                        }
                        mFindImageRvAdapter.addData(content)
                    }

                    // The next request continues from the cursor of the last entry received; for a
                    // 20-item page, that is item 19's cursor.
                    this.cursor = content!![content.size - 1].cursor

                    // A next value of -1 turns load-more off; any other value leaves it on.
                    mViewBinding.refreshView.setEnableLoadMore(if (it.next == -1) false else true)
                    this.offset = this.offset + 20
                    if (!isLoadMore) {
                        // Posted with a delay instead of called directly because playPosition
                        // needs findViewByPosition(0) to return a row that has been laid out.
                        handler.postDelayed({
                            playPosition(0)
                        }, 50)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            if (mFindImageRvAdapter.list.size == 0) {
                mViewBinding.stateLayout.showEmpty()
            } else {
                mViewBinding.stateLayout.showContent()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Codes 39, 41 and 42 pause and stop the player. Code 40 restarts the current row's video if a
     * player is bound, the fragment is visible and the index is still in range. Any other code
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(messageWrap: EventBusMessage) {
        if (50 == messageWrap.what) {

        } else if (41 == messageWrap.what) {
            player?.pause()
            player?.stopPlayback()
        } else if (39 == messageWrap.what) {
            player?.pause()
            player?.stopPlayback()
        } else if (42 == messageWrap.what) {
            player?.pause()
            player?.stopPlayback()
        } else if (40 == messageWrap.what) {
            if (player != null && userVisibleHint) {
                if (mFindImageRvAdapter.list.size > currentPosition) {
                    if (mFindImageRvAdapter.list[currentPosition].video != null) {
                        player?.setVideoPath(mFindImageRvAdapter.list[currentPosition].video)
                        player?.start()
                    }
                }
            }
        }
    }

    /**
     * Because player is nulled, the next playPosition call, even for the same currentPosition,
     * binds the row views again instead of only resuming.
     */
    override fun onPause() {
        super.onPause()
        player?.pause()
        player?.stopPlayback()
        player?.visibility = View.GONE
        player = null

        videoCover?.visibility = View.VISIBLE
        videoCover = null
        thumbView?.visibility = View.VISIBLE
        thumbView = null



    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * When the fragment becomes visible, it restarts the bound player on the current row if it
     * can. Failing that, it plays row 0, but only when currentPosition is still 0. When the
     * fragment is hidden, it pauses and stops the player.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (player != null && mFindImageRvAdapter.list.size > currentPosition
                && mFindImageRvAdapter.list[currentPosition].video != null
            ) {
                player?.setVideoPath(mFindImageRvAdapter.list[currentPosition].video)
                player?.start()
            } else {
                if (currentPosition == 0 && ::mFindImageRvAdapter.isInitialized) {
                    playPosition(0)
                }
            }
        } else {
            player?.pause()
            player?.stopPlayback()
        }
    }

    /**
     * Updates the follow state of every entry whose user name matches, not only the first, then
     * redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(userFollowEvent: UserFollowEvent) {
        val index: Int = mFindImageRvAdapter.list.size
        for (i in 0 until index) {
            if (TextUtils.equals(mFindImageRvAdapter.list[i].userInfo?.name, userFollowEvent.name)) {
                mFindImageRvAdapter.list[i].userInfo?.setFollowed(userFollowEvent.followed)
            }
        }
        mFindImageRvAdapter.notifyDataSetChanged()
    }

    /**
     * After a bounds check on dataList at the event position, it searches list by tid and updates
     * only the first matching entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(likeEvent: LikeEvent) {
        if (mFindImageRvAdapter.dataList.size > likeEvent.position) {
            if (mFindImageRvAdapter.dataList[likeEvent.position] != null) {
                // 更新对象信息
                var article: DiscoverEntity
                for (item in mFindImageRvAdapter.list) {
                    if (item.tid == likeEvent.tid) {
                        article = item
                        article.setLiked(likeEvent.liked)
                        article.setLikes(likeEvent.likes)
                        article.setReplies(likeEvent.replies)
                        mFindImageRvAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * Copies likes, replies and liked state onto the first entry with the same tid and redraws
     * only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(trendsInfoEntity: TrendsInfoEntity) {
        val data = mFindImageRvAdapter.list
        if (data != null) {
            var dataBean: DiscoverEntity
            for (item in data) {
                if (item!!.tid == trendsInfoEntity.getTid()) {
                    dataBean = item
                    dataBean.setLikes(trendsInfoEntity.getLikes())
                    dataBean.setReplies(trendsInfoEntity.getReplies())
                    dataBean.setLiked(trendsInfoEntity.isLiked)
                    mFindImageRvAdapter.notifyItemChanged(data.indexOf(dataBean))
                    break
                }
            }
        }
    }


    /**
     * Same update as for TrendsInfoEntity, but the source is another DiscoverEntity, so liked is
     * read through its liked property.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(trendsInfoEntity: DiscoverEntity) {
        val data = mFindImageRvAdapter.list
        if (data != null) {
            var dataBean: DiscoverEntity
            for (item in data) {
                if (item!!.tid == trendsInfoEntity.getTid()) {
                    dataBean = item
                    dataBean.setLikes(trendsInfoEntity.getLikes())
                    dataBean.setReplies(trendsInfoEntity.getReplies())
                    dataBean.setLiked(trendsInfoEntity.liked)
                    mFindImageRvAdapter.notifyItemChanged(data.indexOf(dataBean))
                    break
                }
            }
        }
    }

}
