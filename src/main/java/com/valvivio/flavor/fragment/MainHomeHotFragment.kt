/*
 * Shows a refreshable grid of videos with a banner header and topic entries, fed by separate
 * banner, topic and paged video-list requests. A refresh reloads banners and topics and fetches
 * the first page with cursor 0. A refresh starts from a pull, on view creation, after a column
 * change, or once from a one-minute timer. Load-more continues from the cursor that the previous
 * response returned. renderVideoList merges videos with user entries, inserts a marker item on
 * refresh and sizes the grid from the shared spanCount field. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy so it receives PK start messages.
 */
package com.valvivio.flavor.fragment

import com.valvivio.video.activity.list.ActivityDetailActivity
import com.valvivio.video.activity.LiveNoticeDetailActivity
import com.valvivio.video.activity.version_new.CategoryVideoListActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.prirara.renrovia.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivatix.network.bean.BannerEntity
import com.renrovia.network.bean.VideoListInfo
import com.renrovia.network.bean.VideoEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.CustomCoordinatorLayout
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.RefreshView
import com.github.mzule.activityrouter.router.Routers
import com.google.android.material.appbar.AppBarLayout
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.brivatix.flavor.adapter.data.MainHomeHotListAdapter
import com.valvivio.flavor.view.HomeBanner
import com.valvivio.video.activity.GameWebViewActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.valvivio.video.bean.video2.VideoEntity2
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.app.YZBApplication
import com.renrovia.network.bean.TopicEntity
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.utils.BrowserLauncher
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.ShareUtils

import app.net.ApiHelper
import app.json.GsonHelper
import com.valvivio.video.utils.ToastUtils
import app.guide.HomeHotGuide
import app.network.BaseDataObserver
import app.network.BaseObserver
import app.repository.BannerRepository
import app.repository.UserRepository
import json.callback.StatusCodeCallback

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * Serves as its own refresh/load-more, item click and banner click listener, and onViewCreated
 * wires it into each of those roles.
 */
class MainHomeHotFragment : BaseFragment(), OnRefreshLoadMoreListener, OnItemClickListener, HomeBanner.OnBannerClickListener {
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Created once with an empty list and kept across view recreation; its data is replaced on
     * refresh and appended to on load-more.
     */
    private val hotAdapter: MainHomeHotListAdapter = MainHomeHotListAdapter(ArrayList())
    /**
     * Paging cursor: reset to 0 on refresh, then replaced by each successful response's next
     * value, or 0 when that is absent.
     */
    private var nextCursor: Int = 0
    /**
     * Pending delayed-guide subscription; hideGuide disposes it so a guide scheduled earlier
     * cannot appear later.
     */
    private var guideDisposable: Disposable? = null
    /**
     * Column count for the grid, starting at one; it is applied to the layout manager only when
     * renderVideoList runs.
     */
    private var spanCount = 1

    /**
     * Fetches banners and toggles the app bar. An empty list hides the bar; otherwise the bar is
     * shown and the banner view receives the entries. Called on every refresh and whenever the
     * fragment is unhidden.
     */
    private fun loadBanners() {
        BannerRepository
            .getBanners(YZBApplication.getInstance())
            .subscribe(object :
                BaseDataObserver<ArrayList<BannerEntity>, Any?>(YZBApplication.getInstance()) {
                override fun handleData(responseData: ArrayList<BannerEntity>) {
                    if (responseData.isEmpty()) {
                        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.visibility = View.GONE
                    } else {
                        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.visibility =
                            View.VISIBLE
                        view?.findViewById<HomeBanner>(R.id.banner)
                            ?.setBanners(responseData)
                    }
                }

                // A failure shows its message as a toast and leaves the app bar as it was.
                override fun handleFail(fail: FailResponse<Any?>?) {
                    ToastUtils.show(YZBApplication.getInstance(), "${fail?.message}")
                }

                override fun handleException(e: Throwable) {
                    ToastUtils.show(YZBApplication.getInstance(), "")
                }
            })
    }

    /**
     * Loads topics and passes the adapter only those whose title is not empty. A null body or an
     * empty list returns early and leaves the adapter's topics unchanged.
     */
    private fun loadTopics() {
        ApiHelper.getTopicList(this, object : StatusCodeCallback<List<TopicEntity>>() {
            override fun onSuccess(response: Response<List<TopicEntity>>?) {
                val data: List<TopicEntity> = response?.body() ?: return
                if (data.isNullOrEmpty()) {
                    return
                }

                val reformTopics = ArrayList<TopicEntity>()
                data.forEach {
                    if (it.title != "") {
                        reformTopics.add(it)
                    }
                }

                // Passes the current spanCount along with the filtered topics. setNewData on the
                // adapter's own list then makes BaseQuickAdapter redraw the whole data set.
                hotAdapter.updateTopics(spanCount, reformTopics)
                hotAdapter.setNewData(hotAdapter.data)
            }
        })
    }

    /**
     * Stores the new column count and starts a refresh; the grid picks up the value when the
     * refresh response is rendered. The guide is offered only for exactly 2 columns, and any other
     * count hides it.
     */
    fun changeSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        view?.findViewById<RefreshView>(R.id.refresh_view)?.autoRefresh()
        view?.findViewById<RefreshView>(R.id.refresh_view)
            ?.setEnableLoadMore(true)
        if (2 == spanCount) {
            showGuide()
        } else {
            hideGuide()
        }

    }

    /**
     * Cancels a pending guide if one is still active, then re-enables coordinator scrolling. A
     * null or already disposed subscription is skipped, so repeated calls are harmless.
     */
    fun hideGuide() {
        if (guideDisposable != null && !guideDisposable!!.isDisposed) {
            guideDisposable?.dispose()
        }

        view?.findViewById<CustomCoordinatorLayout>(R.id.custom_coordinator_layout)?.setScrollable(true)
    }

    /**
     * Returns at once when HomeHotGuide says the guide should not show. Otherwise hideGuide
     * cancels any earlier pending guide, scrolling is locked, and the guide is scheduled. The
     * guide's dismiss callback calls hideGuide, which unlocks scrolling again.
     */
    fun showGuide() {
        if (!HomeHotGuide.shouldShow(YZBApplication.getInstance())) {
            return
        }

        hideGuide()
        view?.findViewById<CustomCoordinatorLayout>(R.id.custom_coordinator_layout)?.setScrollable(false)
        var targetActivity: HomeTabActivity? = null
        var targetView: View? = null

        // The one-second delay is delivered on the main thread, where the host activity and the
        // view at grid position 0 are captured. If the activity is not a HomeTabActivity or
        // position 0 is not laid out, the onNext step shows nothing.
        val observable = Observable.just("")
            .subscribeOn(Schedulers.io())
            .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                targetActivity = activity as? HomeTabActivity
                targetView = gridLayoutManager.findViewByPosition(0)
            }
            .observeOn(AndroidSchedulers.mainThread())

        guideDisposable = observable.subscribeBy(onNext = {
            val guideActivity = targetActivity
            val guideView = targetView
            if (guideActivity != null && guideView != null) {
                HomeHotGuide.show(guideActivity, guideView) {
                    hideGuide()
                }
            }
        })
    }


    /**
     * Hiding cancels the guide and unlocks scrolling; becoming visible again reloads only the
     * banners, not the video list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.info("MainHomeHotFragment", "onHiddenChanged($hidden)")
        if (hidden) {
            hideGuide()
        } else {
            loadBanners()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.prirara.renrovia.R.layout.fragment_main_home_hot, container, false)
    }

    /**
     * Layout manager and adapter are attached before autoRefresh. The refresh path ends in
     * renderVideoList, which uses the lateinit gridLayoutManager, so it must already be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<GlideRecyclerView>(R.id.recycler_view)?.setHasFixedSize(true) // 设置条目固定大小

        gridLayoutManager = GridLayoutManager(context, spanCount)
        view!!.findViewById<GlideRecyclerView>(R.id.recycler_view)?.layoutManager =
            gridLayoutManager
        view!!.findViewById<GlideRecyclerView>(R.id.recycler_view)?.adapter = hotAdapter

        hotAdapter.setOnItemClickListener(this)
        // Selecting a topic opens the category video list with that topic's id and title and a
        // live flag of 1, using a right-side slide transition.
        hotAdapter.setTypeListener(object :
            MainHomeHotListAdapter.OnTypeSelectListener {
            override fun onTypeSelected(
                model: Int,
                topic: TopicEntity,
                list: ArrayList<TopicEntity>,
            ) {
                val intent = Intent(activity!!, CategoryVideoListActivity::class.java)
                intent.putExtra("extra_topic_id", topic.id)
                intent.putExtra("extra_topic_live", 1)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("extra_topic_title", topic.title)
                startActivity(intent)
                activity!!.overridePendingTransition(
                    com.prirara.renrovia.R.anim.pannel_right_in,
                    com.prirara.renrovia.R.anim.pannel_right_out
                )
            }
        })

        //set on refresh listener
        view!!.findViewById<RefreshView>(R.id.refresh_view)?.setOnRefreshLoadMoreListener(this)

        view!!.findViewById<RefreshView>(R.id.refresh_view)?.setEnableLoadMore(true)

        // Starts the first load through onRefresh without waiting for a user pull.
        view!!.findViewById<RefreshView>(R.id.refresh_view)?.autoRefresh()

        //banner
        viewLifecycleOwner.lifecycle.addObserver(view!!.findViewById<HomeBanner>(R.id.banner)!!)
        // The banner was just added as an observer of the view lifecycle; its clicks are handled
        // in onBannerClick.
        view!!.findViewById<HomeBanner>(R.id.banner)?.setListener(this)

        // One-shot timer: after one minute it triggers a single extra refresh, but only if the
        // view still exists then.
        Observable.timer(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this@MainHomeHotFragment.view?.findViewById<RefreshView>(R.id.refresh_view)?.autoRefresh() }
    }

    /**
     * Banners and topics load independently of the first video page, and the cursor is reset
     * before the request so paging starts over. A success renders with isRefresh true. A
     * non-success response, a failure or an exception ends the refresh indicator as failed.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.loadBanners()
        this.loadTopics()

        nextCursor = 0
        UserRepository.getVideoList(YZBApplication.getInstance(), nextCursor)
            .subscribe(object : BaseObserver<VideoListInfo, Any?>(YZBApplication.getInstance()) {
                override fun handleData(response: BaseResponse<VideoListInfo>) {
                    if (response.isSuccess) {
                        // Example: a next value of 20 makes the following load-more request cursor
                        // 20; a missing data or next gives 0.
                        nextCursor = response.data?.next?.toInt() ?: 0
                        LogUtils.debug("", "$nextCursor")
                        renderVideoList(true, response.data)
                    } else {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh(false)
                    }
                }

                override fun handleFail(fail: FailResponse<Any?>?) {
                    ToastUtils.show(YZBApplication.getInstance(), "${fail?.message}")
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh(false)
                }

                override fun handleException(e: Throwable) {
                    ToastUtils.show(YZBApplication.getInstance(), "")
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh(false)
                }
            })
    }

    /**
     * Mirrors onRefresh but requests from nextCursor and appends results. Failures end the
     * load-more as failed and leave the cursor unchanged.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        UserRepository.getVideoList(YZBApplication.getInstance(), nextCursor)
            .subscribe(object : BaseObserver<VideoListInfo, Any?>(YZBApplication.getInstance()) {
                override fun handleData(response: BaseResponse<VideoListInfo>) {
                    if (response.isSuccess) {
                        nextCursor = response.data?.next?.toInt() ?: 0
                        LogUtils.debug("", "$nextCursor")
                        renderVideoList(false, response.data)
                    } else {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore(false)
                    }
                }

                override fun handleFail(fail: FailResponse<Any?>?) {
                    ToastUtils.show(YZBApplication.getInstance(), "${fail?.message}")
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore(false)
                }

                override fun handleException(e: Throwable) {
                    ToastUtils.show(YZBApplication.getInstance(), "")
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore(false)
                }
            })
    }

    /**
     * Builds the page from the returned videos first, then one entry per returned user with thumb,
     * nickname and name copied and title set to empty. onItemClick uses that empty title to tell
     * user entries from videos. Null data returns immediately.
     */
    private fun renderVideoList(isRefresh: Boolean, data: VideoListInfo?) {
        data ?: return
        val videos: MutableList<VideoEntity> = ArrayList()
        if (data.videos != null) {
            videos.addAll(data.videos!!)
        }
        data.users?.forEach { user ->
            videos.add(VideoEntity().apply {
                thumb = user.logourl
                nickname = user.nickname
                name = user.name
                title = ""
            })
        }

        // Applying spanCount here rather than in changeSpanCount makes the column switch land
        // together with the new data.
        gridLayoutManager.spanCount = spanCount

        // Only a refresh inserts the videoItemType 1 marker and replaces the span lookup.
        // Load-more pages are appended unchanged, and span counts other than 1 or 2 get neither a
        // marker nor a new lookup.
        if (isRefresh) {
            when (gridLayoutManager.spanCount) {
                1 -> {
                    // With one column the marker goes at index 1, or index 0 for an empty list.
                    // For example, 3 items place it second, giving video, marker, video, video.
                    // Every position takes one span.
                    videos.add(minOf(1, videos.size), VideoEntity().apply { videoItemType = 1 })
                    gridLayoutManager.spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return 1
                            }
                        }
                }
                // With two columns the marker goes at index 4, right after the first two rows, or
                // at the end when there are 4 or fewer items. For example, 3 items place it at
                // index 3.
                2 -> {
                    if (videos.size <= 4) {
                        videos.add(VideoEntity().apply { videoItemType = 1 })
                    } else {
                        videos.add(4, VideoEntity().apply { videoItemType = 1 })
                    }

                    // At layout time the lookup reads adapter items. It gives the marker the full
                    // row width (2 spans) and every other item one span.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val item = hotAdapter.getItem(position)
                            return if (item != null && item.videoItemType == 1) gridLayoutManager.spanCount else 1
                        }
                    }
                }
                else -> {
                }
            }
        }

        // A refresh replaces the adapter data wholesale, marks the refresh successful and turns
        // load-more on.
        if (isRefresh) {
            hotAdapter.setNewData(videos)
            view?.findViewById<RefreshView>(R.id.refresh_view)?.finishRefresh(true)
            view?.findViewById<RefreshView>(R.id.refresh_view)?.setEnableLoadMore(true)
        } else {
            // An empty load-more page is treated as the end of the list, although the caller has
            // already stored the new cursor.
            if (videos.isEmpty()) {
                view?.findViewById<RefreshView>(R.id.refresh_view)?.finishLoadMoreWithNoMoreData()
                return
            }

            view?.findViewById<RefreshView>(R.id.refresh_view)?.finishLoadMore(true)
            hotAdapter.addData(videos)
        }
    }

    /**
     * Pairs with the register in onCreate, so events reach the fragment for its whole lifetime,
     * hidden or visible.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
                .unregister(this)
    }

    /**
     * Items with an empty title, which are the user entries built in renderVideoList, open the
     * user centre by name. Other items are converted with Gson into VideoEntity2 and opened
     * through ShareUtils; a null conversion opens nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = hotAdapter.getItem(position) ?: return
        if (item.title == "") {
            startActivity(
                Intent(
                    activity,
                    UserCenterActivity::class.java
                ).putExtra("EXTRA_NAME", item.name)
            )
        } else {
            val videoEntity = GsonHelper.convert(
                item,
                VideoEntity2::class.java
            )
            videoEntity?.let {
                ShareUtils.openVideo(
                    activity!!,
                    it,
                    true,
                    0,
                    true,
                    false
                )
            }
        }
    }

    /**
     * Routing order: a URL starting with the router scheme is resolved by Routers, started, and
     * nothing else is checked. Otherwise the banner type decides. Type "0" opens the live notice
     * detail and "1" the activity detail, each with the URL as the id. Type "2" opens a web page,
     * and any other type does nothing. A null URL skips the router branch.
     */
    override fun onBannerClick(position: Int, bannerEntity: BannerEntity) {
        val url: String? = bannerEntity.webUrl
        val share: Boolean = bannerEntity.isShare()
        val title: String? = bannerEntity.title

        if (true == url?.startsWith("oupai://")) {
            val intent: Intent = Routers.resolve(YZBApplication.getInstance(), url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return
        }

        when (bannerEntity.type) {
            "0" -> {
                val intent = Intent(YZBApplication.getInstance(), LiveNoticeDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("extra_live_notice_id", url)
                startActivity(intent)
            }
            "1" -> {
                val intent = Intent(YZBApplication.getInstance(), ActivityDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("extra_key_activity_id", url)
                startActivity(intent)
            }
            "2" -> if (getString(com.prirara.renrovia.R.string.doudizhu) == title) {
                val intent = Intent(YZBApplication.getInstance(), GameWebViewActivity::class.java)
                intent.putExtra(
                    "extra_key_url", url + "uid=" + YZBApplication.getPrefs().name2 + "&nick=" + URLEncoder.encode(YZBApplication.getPrefs()
                        .nickname ?: "", "UTF-8")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                // Other type "2" banners open the in-app browser with mode 14. The type is 10 when
                // the title contains the wenmgy string and 0 otherwise, including for a null
                // title.
                var type = 0
                if (title?.contains(getString(com.prirara.renrovia.R.string.wenmgy)) == true) {
                    type = 10
                }
                BrowserLauncher.launch(
                    YZBApplication.getInstance(),
                    BrowserLauncher.BrowserParams.create().apply {
                        setTitle(title)
                        setShare(share)
                        setMode(14)
                        setType(type)
                        setUrl(url)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            else -> {
            }
        }
    }



    /**
     * Delivered on the main thread. An empty adapter is ignored; otherwise only the first item is
     * checked. When its vid equals the message's toVid it is flagged is_pk, and only that row is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: IMReceiveEntity.PkStart) {
        if (hotAdapter.data.size == 0) {
            return
        }
        var localInfo =
            "1" + "        " + hotAdapter.data[0].vid + "  "
        var pkInfo = "2" + "        " + message.toVid + "  "
        LogUtils.debug("ispk", "onEventMessage")
        if (hotAdapter.data[0].vid == message.toVid) {
            hotAdapter.data[0].is_pk = true
            hotAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Registering before any view exists means events can arrive without a view; the handler
     * touches only adapter data, which exists from construction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault()
            .register(this)
    }

    companion object {
        /**
         * Plain factory taking no arguments; the fragment needs no bundle to start.
         */
        fun newInstance(): MainHomeHotFragment {
            return MainHomeHotFragment()
        }
    }
}
