/*
 * Shows a grid of hot live videos under a banner, with pull-to-refresh and load-more paging driven
 * by a server-supplied offset. onRefresh reloads the banners, the topics and the first page, and
 * onLoadMore requests the page at nextOffset; both hand the response to showLiveList, which merges
 * videos and users, inserts an extra entity and sets span sizes. Scrolling back to item 0
 * schedules a delayed PK status check of that item, and IM platform broadcasts can mark item 0 as
 * in a PK. The column count lives in the companion object, so every instance shares it. A guide
 * overlay shown on resume in two-column mode keeps coordinator scrolling disabled until the guide
 * is cancelled.
 */
package com.prirara.renrovia.fragment.main

import analytics.UMengTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovia.network.repository.hibi.BannerRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.adapter.data.MainHomeHotListAdapter
import com.brivatix.flavor.view.HomeBanner
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.BannerInfoEntity
import com.renrovia.network.bean.TopicEntity
import com.renrovia.network.bean.VideoEntity
import com.renrovia.network.bean.VideoListInfo
import com.renrovia.network.bean.pk.PKStatEntity
import com.github.mzule.activityrouter.router.Routers
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.LiveCategoryListActivity
import com.prirara.renrovia.activity.MainActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentMainHomeHotBinding
import com.prirara.renrovia.fragment.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.guide.HomeHotGuide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import repository.AppgwRepository
import repository.PKRepository
import session.UserSession
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class MainLiveHotFragment : BaseFragment(), OnRefreshLoadMoreListener, OnItemChildClickListener, HomeBanner.OnBannerClickListener {
    /**
     * Assigned in onCreateView, so every method that touches it, cancelGuide from onPause
     * included, needs the view to exist.
     */
    private lateinit var binding: FragmentMainHomeHotBinding

    /**
     * Offset sent with the next load-more request. It is reset to 0 on refresh and replaced by the
     * parsed `next` of every successful page, so a response without `next` makes the following
     * load-more start from offset 0 again.
     */
    private var nextOffset: Int = 0

    companion object {
        /**
         * Shared by all instances of this fragment. It is read when the layout manager is built,
         * on resume, in showLiveList and when topics arrive.
         */
        private var spanCount = 2
        private val TAG = MainLiveHotFragment::class.java.simpleName

        fun newInstance(): MainLiveHotFragment =
                MainLiveHotFragment()
    }

    private val adapter: MainHomeHotListAdapter = MainHomeHotListAdapter(ArrayList())
    /**
     * Lazily created on first use and scoped to this fragment, so topic and hot-refresh data
     * outlive view recreation.
     */
    private val liveStudioModel: LiveStudioModel by lazy {
        ViewModelProvider(this).get(LiveStudioModel::class.java)
    }
    /**
     * Taken from the latest page response. openLiveStudio uses it to choose between the scrollable
     * studio and the single watcher.
     */
    private var scrollable: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while a PK check is posted or already done for the current stay at the top. It is
     * cleared when item 0 scrolls away, on refresh and in onDestroyView.
     */
    private var pkCheckScheduled = false
    private val pkCheckTask = Runnable {
        checkFirstItemPk()
    }
    private var guideDisposable: Disposable? = null
    /**
     * Can be called repeatedly: an already disposed delay is skipped, and scrolling is always
     * re-enabled.
     */
    private fun cancelGuide() {
        LogUtil.d(TAG, "cancelGuide")
        guideDisposable?.takeUnless { it.isDisposed }?.dispose()
        binding.coordinatorLayout.setScrollable(true)
        HomeHotGuide.cancel()
    }

    /**
     * 加载轮播图
     */
    private fun loadBanners() {
        // An empty banner list hides the whole app bar, and a non-empty one shows it and replaces
        // the banner data.
        BannerRepository.get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ArrayList<BannerInfoEntity>, Any>() {
                    override fun onSuccess(t: ArrayList<BannerInfoEntity>) {
                        if (t.isEmpty()) {
                            binding.appBarLayout.visibility = View.GONE
                        } else {
                            binding.appBarLayout.visibility = View.VISIBLE
                            binding.banner.setData(t)
                        }
                    }

                    // Failures and errors are ignored, so the app bar keeps whatever visibility
                    // the previous load left.
                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Requests the page at nextOffset. On success scrollable and nextOffset are updated before
     * showLiveList(false) appends the rows. On failure or error the load-more ends as failed, so
     * the user can pull again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        AppgwRepository
                .getVideoList(nextOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseResponseObserver<VideoListInfo>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        binding.refreshView.finishLoadMore(false)
                    }

                    override fun onSuccess(info: VideoListInfo?) {
                        scrollable = info?.extensive?.scrollable ?: false
                        // For example, next "20" makes the following request use offset 20.
                        nextOffset = (info?.next ?: "0").toInt()
                        LogUtil.i("加载更多", " 数据条数---> $nextOffset")
                        showLiveList(false, info)
                    }

                    override fun onFail(response: BaseResponse<VideoListInfo>?) {
                        binding.refreshView.finishLoadMore(false)
                    }
                })

    }

    override fun onBannerClick(position: Int, item: BannerInfoEntity) {
        val webUrl = item.webUrl ?: return
        val isShare = item.isShare
        val title = item.title
        val params = BrowserActivity.Params(webUrl)
        params.title = title
        params.isShareable = isShare
        if (webUrl.contains("oupai://")) {
            val intent = Routers.resolve(EVBaseNetworkClient.instance, webUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return
        }
        when (item.type) {
            2 -> {
                if (getString(R.string.doudizhu) == title) {
                    val uid = UserSession.getUserId()
                    val curUserInfo = AppLocalConfig.getCurrentUserInfo()
                    // The uid and URL-encoded nickname are appended directly, so webUrl must
                    // already end with "?" or "&". For example, base "game?", uid 42 and nickname
                    // "a b" give "game?uid=42&nick=a+b".
                    params.url = (webUrl + "uid=" + uid + "&nick=" + URLEncoder.encode(curUserInfo?.nickname ?: "", "UTF-8"))
                    BrowserActivity.start(activity, params)
                } else {
                    BrowserActivity.start(activity, params)
                }
            }
            else -> {
            }
        }
        UMengTracker.track(UMengEvent.UMENG_banner)
    }

    /**
     * Reloads banners and topics and requests the first page. nextOffset is zeroed before the
     * request, so it stays 0 even if the refresh fails.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadBanners()
        liveStudioModel.fetchTopics()
        nextOffset = 0
        AppgwRepository
                .getVideoList(nextOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseResponseObserver<VideoListInfo>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        binding.refreshView.finishRefresh(false)
                    }

                    override fun onSuccess(info: VideoListInfo?) {
                        scrollable = info?.extensive?.scrollable ?: false
                        nextOffset = (info?.next ?: "0").toInt()
                        LogUtil.i("加载更多", " 数据条数---> $nextOffset")
                        showLiveList(true, info)
                    }

                    override fun onFail(response: BaseResponse<VideoListInfo>?) {
                        binding.refreshView.finishRefresh(false)
                    }
                })
    }

    /**
     * Changes the shared column count. The layout manager only picks it up in the next
     * showLiveList call, and resetNoMoreData re-enables load-more. The view must already be
     * created.
     */
    fun setSpanCount(spanCount: Int) {
        MainLiveHotFragment.spanCount = spanCount
        binding.refreshView.resetNoMoreData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
        // Registered for the whole fragment lifetime rather than the view's, so
        // onUnknownChatMessage can arrive while no view exists. The matching unregister is in
        // onDestroy.
        EVIMClient.getInstance().messageMonitor.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainHomeHotBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Removing the pending task keeps checkFirstItemPk from running after the view is gone.
        // Clearing the flag lets a new view schedule again.
        handler.removeCallbacks(pkCheckTask)
        pkCheckScheduled = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i(TAG, "onPause")
        cancelGuide()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        // 每次显示fragment的时候检查显示功能引导
        if (2 == spanCount) showGuide()
        binding.refreshView.resetNoMoreData()
    }
    /**
     * Handles raw JSON messages: only the "platformbroadcast" module is acted on, and only item 0
     * is compared with pk_start's toVid and fromVid. A match marks item 0 as in a PK, releases all
     * players and rebinds that row. Parsing and lookup exceptions are caught and printed.
     */
    @EVIMUnknownMessageType
    fun onUnknownChatMessage(msg: String?) {
        LogUtil.d(TAG, "onUnknownChatMessage($msg)")
        if (msg.isNullOrEmpty()) return

        msg?.let {
            val entity = JsonUtils.fromJson(it, SocketReceiveEntity::class.java)
            if (entity != null) {
                if (entity.module == "platformbroadcast") {
                    try {
                        val pkStart = entity.pk_start
                        // This returns from the whole method, so nothing happens while the list is
                        // empty.
                        if (adapter.data.size == 0) return
                        LogUtil.d(TAG, "data[0].vid= ${adapter.data[0].vid}   pkStart.toVid=${pkStart?.toVid}   pkStart.fromVid=${pkStart?.fromVid}")

                        if (adapter.data[0].vid == pkStart?.toVid || adapter.data[0].vid == pkStart?.fromVid) {
                            adapter.data[0].is_pk = true
                            GSYVideoManager.releaseAllVideos()
                            adapter.notifyItemChanged(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.i(TAG, "onViewCreated")
        binding.recyclerView.setHasFixedSize(true)
        // Built with the current shared span count. The same instance is stored in the field that
        // showLiveList and showGuide use.
        layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Taps on the container child and on the whole item both end in openLiveStudio.
        adapter.addChildClickViewIds(R.id.container)
        adapter.setOnItemClickListener { _, _, position: Int ->
            openLiveStudio(position)
        }
        adapter.setOnItemChildClickListener(this)
        adapter.setTypeListener(object : MainHomeHotListAdapter.OnTypeSelectListener {
            override fun onTypeSelected(position: Int, data: TopicEntity, topics: ArrayList<TopicEntity>) {
                LiveCategoryListActivity.start(activity, data.id.toString(), topics)
            }
        })
        binding.refreshView.setOnRefreshLoadMoreListener(this)
        binding.refreshView.setEnableLoadMore(true)
        // This triggers onRefresh, which performs the initial load.
        binding.refreshView.autoRefresh()
        viewLifecycleOwner.lifecycle.addObserver(binding.banner)
        binding.banner.setOnBannerClickListener(this)
        // Each hotRefreshData emission only resets the no-more-data state. It does not reload the
        // list.
        liveStudioModel.refreshHotPerMinute()
        liveStudioModel.hotRefreshData.observe(viewLifecycleOwner) {
            binding.refreshView.resetNoMoreData()
        }
        // When item 0 is the first visible row, a check is scheduled. Otherwise only the flag is
        // cleared: an already posted check still runs, and the next return to the top can post a
        // new one.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                layoutManager?.let {
                    if (it.findFirstVisibleItemPosition() == 0) {
                        schedulePkCheck()
                    } else {
                        setPkCheckScheduled(false)
                    }
                }
            }
        })

        // Drops the "热门" topic, passes the rest with the current span count to the adapter, and
        // then re-sets the existing data so the rows rebind.
        liveStudioModel.topicsData.observe(viewLifecycleOwner) {
            val topics = ArrayList<TopicEntity>()
            for (topic in it) {
                // 热门不在列表显示
                if (topic.title == "热门") continue
                topics.add(topic)
            }
            adapter.updateTopics(spanCount, topics)
            adapter.setNewData(adapter.data)
        }
        IjkPlayerManager.setLogLevel(4)
    }

    /**
     * Stays null until onViewCreated. The safe calls in showLiveList and showGuide make them
     * no-ops before then.
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * The "白名单用户" title marks rows built from server users; these open the user center by name.
     * Other rows open a studio, and a missing vid is passed as "".
     */
    private fun openLiveStudio(position: Int) {
        val data: VideoEntity = adapter.getItem(position)
        if (data.title == "白名单用户") {
            UserCenterActivity.start(activity, data.name)
        } else {
            if (scrollable) {
                LiveStudioManager.openScrollableLiveStudioWithParams(
                        activity as Activity,
                        data.vid ?: "",
                        data.name,
                        data.logourl,
                        data.nickname,
                        ScrollableLiveStudioAdapter.StudioType.LIVE
                )
            } else {
                LiveStudioManager.openLiveStudioWatcher(activity as Activity, data.vid
                        ?: "")
            }
        }
    }

    /**
     * The flag stops repeated scroll callbacks from re-posting. removeCallbacks keeps at most one
     * check pending, and the check runs 2000 ms later.
     */
    private fun schedulePkCheck() {
        if (pkCheckScheduled) return
        handler.removeCallbacks(pkCheckTask)
        handler.postDelayed(pkCheckTask, 2000L)
        pkCheckScheduled = true
    }

    /**
     * Reads item 0 when the task runs, not when it was scheduled. The observer receives that
     * entity and updates it in place.
     */
    private fun checkFirstItemPk() {
        if (adapter.data.size == 0) return
        val videoEntity: VideoEntity = adapter.getItemOrNull(0) ?: return
        PKRepository
                .getPkStat(videoEntity.vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PkStatObserver(videoEntity, this))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLiveList(refresh: Boolean, info: VideoListInfo?) {
        if (info == null) return
        val data = ArrayList<VideoEntity>()
        // 直播数据
        info.videos?.let {
            data.addAll(it)
        }
        // 添加服务器返回的白名单用户
        info.users?.let {
            for (hotUser in it) {
                val videoEntity = VideoEntity()
                videoEntity.thumb = hotUser.logourl
                videoEntity.nickname = hotUser.nickname
                videoEntity.name = hotUser.name
                videoEntity.title = "白名单用户" //作为判断是服务器为我们准备的数据的标志
                data.add(videoEntity)
            }
        }
        LogUtil.i(TAG, "${layoutManager?.spanCount}           $spanCount    $refresh  ")
        // Applied before the branch below, so the when sees the current shared value.
        layoutManager?.setSpanCount(spanCount)
        // 插入列表项
        if (refresh) {
            // Only on refresh. With one column an entity with videoItemType 1 goes at index 1, or
            // alone if the list is empty, and every position spans 1. With two columns it goes at
            // index 4 when more than 4 rows exist, otherwise at the end, and spans the full row.
            // With 6 rows, for example, positions 0–3 fill two rows and index 4 is full width.
            // Other counts insert nothing and keep the previous lookup.
            when (layoutManager?.spanCount) {
                1 -> {
                    val videoEntity = VideoEntity()
                    videoEntity.videoItemType = 1
                    if (data.isEmpty()) {
                        data.add(videoEntity)
                    } else {
                        data.add(1, videoEntity)
                    }
                    layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    })
                }
                2 -> {
                    if (data.size <= 4) {
                        val videoEntity = VideoEntity()
                        videoEntity.videoItemType = 1
                        data.add(videoEntity)
                    } else {
                        val videoEntity = VideoEntity()
                        videoEntity.videoItemType = 1
                        data.add(4, videoEntity)
                    }
                    layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The lookup reads the adapter at layout time, so it also covers rows
                            // appended later by load-more.
                            return if (adapter.getItem(position).videoItemType == 1) {
                                layoutManager?.spanCount ?: 1
                            } else {
                                1
                            }
                        }
                    })
                }
            }
        }
        // A refresh replaces the data, re-enables load-more and forces a new PK check by clearing
        // the flag first. A load-more page with no rows marks no more data and returns before
        // players are released.
        if (refresh) {
            adapter.setNewData(data)
            binding.refreshView.finishRefresh(true)
            binding.refreshView.setEnableLoadMore(true)
            pkCheckScheduled = false
            schedulePkCheck()
        } else {
            if (data.isEmpty()) {
                binding.refreshView.finishLoadMoreWithNoMoreData()
                return
            } else {
                adapter.addData(data)
                binding.refreshView.finishLoadMore(true)
            }
        }
        // Players are released after the list has been replaced or extended.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Nothing happens unless HomeHotGuide allows it. Any earlier guide is cancelled first, and
     * scrolling is disabled while the guide is pending. If the fragment pauses within the 1 s
     * delay, cancelGuide disposes the subscription and restores scrolling.
     */
    private fun showGuide() {
        if (!HomeHotGuide.shouldShow(EVBaseNetworkClient.instance)) return
        cancelGuide()
        binding.coordinatorLayout.setScrollable(false)
        var activity: Activity? = null
        var targetView: View? = null
        // After 1 s, the host activity and the view of item 0 are read on the main thread. The
        // guide is shown only if the host is a MainActivity and item 0 is laid out; otherwise
        // scrolling comes back at once, else it stays disabled until the guide is dismissed.
        guideDisposable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map {
                    // The map returns Unit. The activity and target view reach onNext through
                    // these captured variables.
                    activity = getActivity() as? MainActivity
                    targetView = layoutManager?.findViewByPosition(0)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (activity != null && targetView != null) {
                                HomeHotGuide.show(activity!!, targetView!!) {
                                    cancelGuide()
                                }
                            } else cancelGuide()
                        }
                )
    }

    /**
     * Only sets the flag. It neither posts nor removes the pending check.
     */
    fun setPkCheckScheduled(scheduled: Boolean) {
        pkCheckScheduled = scheduled
    }

    // 获取item点击
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            openLiveStudio(position)

    /**
     * Declared as a nested class, not an inner one, so it takes the fragment explicitly. Being
     * declared inside the fragment, it can still use the private adapter.
     */
    class PkStatObserver(
            private val videoEntity: VideoEntity,
            private val fragment: MainLiveHotFragment
    ) : BaseResponseObserver<PKStatEntity>() {
        override fun onFail(response: BaseResponse<PKStatEntity>?) {
            // On failure the captured entity is marked as not started, and its PK state is left
            // unchanged.
            videoEntity.isStart = false
            fragment.adapter.notifyItemChanged(0)
        }

        override fun onError(e: Throwable) {
            videoEntity.isStart = false
            fragment.adapter.notifyItemChanged(0)
        }

        override fun onSuccess(entity: PKStatEntity?) {
            // No pk in the response means a normal stream: not in a PK and started. Any pk means
            // in a PK and not started.
            if (entity?.pk == null) {
                videoEntity.is_pk = false
                videoEntity.isStart = true
            } else {
                videoEntity.is_pk = true
                videoEntity.isStart = false
            }
            // Always rebinds position 0, even if a refresh has replaced item 0 since the request.
            // The captured entity is updated in place either way.
            fragment.adapter.notifyItemChanged(0)
        }
    }
}
