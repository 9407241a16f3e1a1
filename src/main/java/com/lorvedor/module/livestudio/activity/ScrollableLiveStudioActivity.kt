/*
 * Shows a vertically paged feed of studio fragments. It starts from the single video id passed in
 * the intent and adds one more video at a time as the user nears the end of the list. onCreate
 * checks the extras, puts the first page into the adapter and opens it. Each page selection closes
 * the previous studio and opens the new one, and currentFragment and currentVid track which one is
 * open. updateDebugInfo runs on create, on every page change and after every add; it calls
 * loadNextVideo, whose result is appended one second later through the main-thread handler.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.ActivityScrollableLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton
import com.lorvedor.sdk.network.observer.AppgwObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.bridge.LiveStudioParams
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.VideoListInfo
import repository.AppgwRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
class ScrollableLiveStudioActivity : BaseWatcherActivity(), StudioHost {

    private lateinit var mViewBinding: ActivityScrollableLiveStudioBinding
    private lateinit var mScrollableLiveStudioAdapter: ScrollableLiveStudioAdapter

    /**
     * currentFragment and currentVid describe the page that was last opened. onPageSelected closes
     * the studio with these values before replacing them, and onDestroy closes whatever they still
     * hold.
     */
    private var currentFragment: BaseStudioFragment? = null
    private var currentVid: String? = null
    private val pageChangeListener = PageChangeListener()
    /**
     * Delayed additions run on this handler. onDestroy removes all of its callbacks, so a pending
     * add never reaches the adapter after the activity is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only the latest subscription is kept, assigned in doOnSubscribe, and onDestroy disposes it.
     */
    private var videoListDisposable: Disposable? = null

    // 标记是否正在加载下一批视频
    private var nextVideoLoading = false

    /**
     * Returns null when no fragment is current, for example when the adapter returned no cached
     * fragment for the opened page.
     */
    override fun getLiveStudioParams(): LiveStudioParams? = this.currentFragment?.getLiveStudioParams()

    companion object Launcher {

        private val TAG = ScrollableLiveStudioActivity::class.java.simpleName

        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen. onCreate reads the
        // type back with getSerializableExtra and finishes if the cast yields null.
        fun start(activity: Context, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType) {
            activity.startActivity(
                Intent(activity, ScrollableLiveStudioActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_VID", vid)

                    .putExtra("EXTRA_STUDIO_TYPE", studioType)
            )
        }

        // 支持直接传递主播信息的启动方法
        fun startWithAnchor(
            activity: Context,
            vid: String,
            anchorName: String?,
                    anchorAvatar: String?,
                    anchorNickName: String?,  // 主播昵称
            studioType: ScrollableLiveStudioAdapter.StudioType
        ) {
            // Null anchor values are stored as empty strings. The plain start method leaves these
            // extras out, so onCreate reads null for them.
            activity.startActivity(
                Intent(activity, ScrollableLiveStudioActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_VID", vid)
                    .putExtra("EXTRA_STUDIO_TYPE", studioType)
                    .putExtra("EXTRA_ANCHOR_NAME", anchorName ?: "")
                    .putExtra("EXTRA_ANCHOR_AVATAR", anchorAvatar ?: "")

                    .putExtra("EXTRA_ANCHOR_NICK_NAME", anchorNickName ?: "")

            )
        }
    }

    /**
     * 更新调试信息
     * 目的：调试
     */
    private fun updateDebugInfo() {
        // Worked example: count 3 and currentItem 0 give 3, so nothing loads; at currentItem 2 the
        // difference is 1, so loadNextVideo runs; a fresh screen with count 1 at item 0 loads at
        // once.
        val count = mScrollableLiveStudioAdapter.count
        val currentItem = mViewBinding.verticalViewPager.currentItem
        val content = String.format("调试信息：列表总数：【%s】，当前位置【%s】", count, currentItem)

        mViewBinding.tvListInfo.text = content
        // 快要滑到列表末尾的时候，加载下一个视频
        if (count - currentItem < 2) {
            loadNextVideo()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Orientations other than landscape and portrait leave scrolling as it was.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 当进入横屏的时候，禁用掉竖向的滚动
                setScrollable(false)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // 允许滚动
                setScrollable(true)
            }
            else -> {
                //Do nothing.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityScrollableLiveStudioBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        val vid = intent.getStringExtra("EXTRA_VID")

        // Returning here leaves the lateinit adapter unassigned. onDestroy only uses the handler,
        // the disposable and currentFragment, and none of them depends on the adapter.
        if (vid.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }

        // 获取StudioType参数
        val studioType = intent.getSerializableExtra("EXTRA_STUDIO_TYPE") as?  ScrollableLiveStudioAdapter.StudioType
        if (studioType == null) {
            finishAfterTransition()
            return
        }

        val anchorName = intent?.getStringExtra("EXTRA_ANCHOR_NAME")
        val anchorAvatar = intent?.getStringExtra("EXTRA_ANCHOR_AVATAR")

        val anchorNickName = intent?.getStringExtra("EXTRA_ANCHOR_NICK_NAME")


        mScrollableLiveStudioAdapter = ScrollableLiveStudioAdapter(supportFragmentManager)
        mViewBinding.verticalViewPager.adapter = mScrollableLiveStudioAdapter
        // Up to two pages on each side of the current one stay instantiated. This is why a
        // neighbour's fragment can already exist when its page is selected.
        mViewBinding.verticalViewPager.offscreenPageLimit = 2 // 设置缓存数量为2
        mScrollableLiveStudioAdapter.addFragment(vid, anchorName, anchorAvatar, anchorNickName,studioType, firstLive = true)
        // 监听切换事件
        mViewBinding.verticalViewPager.setOnPageChangeListener(pageChangeListener)
        // 设置第一页
        mViewBinding.verticalViewPager.setCurrentItem(0)
        // 获取第0页的Fagment的实例
        currentFragment = mScrollableLiveStudioAdapter.getCachedFragment(0)
        currentVid = vid
        // 设置跳转界面的视频参数
        currentFragment?.onStudioOpen(vid)

        // 设置调试信息
        updateDebugInfo()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        videoListDisposable?.dispose()
        // Callbacks and the subscription are cleared first, so no new page can be added while the
        // current studio closes.
        currentFragment?.onStudioClose(currentVid)
        super.onDestroy()
    }

    fun loadNextVideo() {
        LogUtil.debug(TAG, "loadNextVideo()")
        // This guard stops overlapping requests. The flag is cleared only in onFinish, so a
        // request that fails still allows the next attempt.
        if (nextVideoLoading) {
            return
        }
        LogUtil.debug(TAG, "loadNextVideo  isNextVideoLoading = $nextVideoLoading")
        nextVideoLoading = true
        // The request always asks for offset 0 with size 100. Progress comes from skipping ids the
        // adapter already holds, so each response adds the first unseen id.
        AppgwRepository.getVideoList(0, 100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { videoListDisposable = it }
            .subscribe(object : AppgwObserver<VideoListInfo>() {
                override fun onFail(response: BaseResponse<VideoListInfo>?) {
                    showNoMoreVideos()
                    LogUtil.debug(TAG, "loadNextVideo  onFail")
                }

                override fun onFinish() {
                    super.onFinish()
                    nextVideoLoading = false
                }

                override fun onOtherError(e: Throwable) {
                    showNoMoreVideos()
                    LogUtil.debug(TAG, "loadNextVideo  onOtherError")
                }

                override fun onSuccess(info: VideoListInfo?) {
                    LogUtil.debug(TAG, "loadNextVideo  onSuccess size = ${info?.videos?.size}")
                    if (info?.videos != null) {
                        for (entity in info.videos!!) {
                            // A living value of 0 maps to PLAYBACK; any other value maps to LIVE.
                            val studioType = if (entity.living == 0) {
                                ScrollableLiveStudioAdapter. StudioType.PLAYBACK
                            } else {
                                 ScrollableLiveStudioAdapter.StudioType.LIVE
                            }
                            val vid = entity.vid
                            // 如果列表中已经存在这个，则跳过
                            if (vid == null || mScrollableLiveStudioAdapter.containsVid(vid)) {
                                LogUtil.debug(TAG, "loadNextVideo  onSuccess size = ${info.videos?.size}")
                                continue
                            }
                            addVideo(vid, studioType)
                            LogUtil.debug(TAG, "loadNextVideo  loadMoreSuccess($vid, $studioType)")
                            // Only one video is added per response. Later updateDebugInfo calls
                            // ask for the next one.
                            return
                        }
                    }

                    // 能到这里说明已经没有的加载了
                    showNoMoreVideos()
                    LogUtil.debug(TAG, "loadNextVideo  loadFinishAndNoMore")
                }
            })
    }

    override fun initView(){
    }

    /**
     * Landscape rotation calls this to lock vertical paging; portrait rotation unlocks it.
     */
    override fun setScrollable(scrollable: Boolean) {
        mViewBinding.verticalViewPager.setScrollable(scrollable)
    }

    override fun getMinimizeButton(): GameMinimizeFloatButton {
        return mViewBinding.gameMinimizeFloatButton
    }

    override fun releaseResources() {
    }
    private fun showNoMoreVideos() {
        ToastUtil.show(applicationContext, "DEBUG：没有更多视频了")
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            //No-op.
        }

        /**
         * This runs before the fragment swap, so the near-end check already uses the newly
         * selected position.
         */
        override fun onPageSelected(position: Int) {
            // 更新调试信息
            updateDebugInfo()
            // 释放上一个界面的视频
            currentFragment?.onStudioClose(currentVid)
            // The fragment and the vid are both looked up by position, so the vid passed to
            // onStudioOpen matches the page now on screen.
            currentFragment = mScrollableLiveStudioAdapter.getCachedFragment(position)
            currentVid = mScrollableLiveStudioAdapter.getVid(position)
            // 设置跳转界面的视频参数
            currentFragment?.onStudioOpen(currentVid)
            LogUtil.debug(TAG, "onPageSelected($position)")
        }

        override fun onPageScrollStateChanged(state: Int) {
            LogUtil.debug(TAG, "onPageScrollStateChanged($state)")
        }

    }

    private fun addVideo(vid: String, studioType: ScrollableLiveStudioAdapter.StudioType) {
        // 延迟1s做添加列表的操作
        handler.postDelayed({
            // containsVid is checked again because the same vid can be added while this post waits
            // its second.
            if (!mScrollableLiveStudioAdapter.containsVid(vid)) {
                mScrollableLiveStudioAdapter.addStudio(vid, studioType)
            }
            // This runs even when nothing was added, so it can start the next fetch. Loading
            // repeats until at least two pages lie beyond the current item.
            updateDebugInfo()
        }, 1000)
    }
}
