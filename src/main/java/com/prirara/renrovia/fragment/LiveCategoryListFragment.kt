/*
 * Shows a two-column grid of live videos and users for one topic, with full-width ad banners mixed
 * in. A refresh first fetches the topic's ads into adMap, and from that request's onFinish it
 * loads page zero of videos; load-more fetches the page held in nextPage. applyVideoList turns
 * each response into list items and counts the non-ad items already shown so that insertAds can
 * place ads by their key. It also sets the span lookup so ad rows fill the width. Load-more stays
 * off until a refresh returns a full page, and it closes once a page comes back shorter than
 * PAGE_SIZE.
 */
package com.prirara.renrovia.fragment

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.view.HomeBanner
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.ItemLiveView
import com.talteren.bridge.activity.BrowserActivity
import com.renrovia.network.bean.AdListEntity
import com.renrovia.network.bean.BannerInfoEntity
import com.renrovia.network.bean.BaseEntityArray
import com.renrovia.network.bean.VideoEntity
import com.renrovia.network.bean.VideoEntityArray
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentLiveCategoryListBinding
import repository.AppgwRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LiveCategoryListFragment : Fragment(), OnRefreshLoadMoreListener {

    companion object {
        private const val ARG_TOPIC_ID = "ARG_TOPIC_ID"
        /**
         * Used both as the page size requested and as the test for the last page. A page holding
         * fewer videos plus users than this is treated as the end of the list.
         */
        private const val PAGE_SIZE = 20

        /**
         * The topic id travels in the arguments Bundle and is read back in onCreate. A recreated
         * fragment therefore keeps it.
         */
        fun newInstance(topicId: String): LiveCategoryListFragment {
            return LiveCategoryListFragment().apply {
                arguments = Bundle().apply { putString(ARG_TOPIC_ID, topicId) }
            }
        }
    }

    /**
     * The int value is the adapter view type. getItemType returns it and each item provider
     * registers under it, so each constant must stay distinct.
     */
    enum class Type(val type: Int) {
        NORMAL(0),
        USER(1),
        AD(2)
        ;
    }

    private lateinit var binding: FragmentLiveCategoryListBinding
    private val adapter: LiveCategoryListAdapter = LiveCategoryListAdapter()
    /**
     * Fixed at two columns. It is held as a field so that setupSpanSizeLookup can replace its span
     * lookup and read spanCount.
     */
    private val layoutManager = GridLayoutManager(EVBaseNetworkClient.instanceLazy, 2)

    // Ads to show, keyed by the index of the list item they are placed before
    private val adMap = HashMap<Int, ArrayList<AdListEntity>>()
    private var topicId: String? = null
    /**
     * The page index for the next load-more. A refresh resets it to 0, and each response sets it
     * from next, or 0 when that is missing.
     */
    private var nextPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            topicId = getString(ARG_TOPIC_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveCategoryListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshView.setEnableRefresh(true)
        // Load-more stays off until a refresh returns a full page, which is decided in
        // applyVideoList.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setRefreshLoadMoreListener(this@LiveCategoryListFragment)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = this@LiveCategoryListFragment.layoutManager
            adapter = this@LiveCategoryListFragment.adapter
        }
        // Starts the first load through onRefresh, so the initial load and a pull-to-refresh take
        // the same ads-then-videos path.
        binding.refreshView.autoRefresh()
    }

    /**
     * Only the field that matches type is filled: video for NORMAL, user for USER and ads for AD.
     * The others stay null.
     */
    inner class ListItem(val type: Type) {
        var user: BaseEntityArray.VideoCategoryUser? = null
        var ads: ArrayList<AdListEntity>? = null
        var video: VideoEntity? = null
    }

    inner class LiveCategoryListAdapter : BaseProviderMultiAdapter<ListItem>() {

        init {
            setEmptyView(EmptyView(EVBaseNetworkClient.instanceLazy, R.mipmap.ic_empty_default, "空空如也，啥也木有"))
            // NORMAL and USER share one provider class and layout. VideoItemProvider.convert
            // branches on its own itemViewType to bind the matching field.
            addItemProvider(VideoItemProvider(Type.NORMAL.type, R.layout.item_live_category_list))
            addItemProvider(VideoItemProvider(Type.USER.type, R.layout.item_live_category_list))
            addItemProvider(BannerItemProvider(Type.AD.type, R.layout.item_live_category_list_ad))
        }

        override fun getItemType(data: List<ListItem>, position: Int): Int {
            // A position outside the data falls back to the NORMAL view type.
            return data.getOrNull(position)?.type?.type ?: Type.NORMAL.type
        }

        inner class VideoItemProvider(private val itemType: Int, @LayoutRes private val layoutResId: Int) : BaseItemProvider<ListItem>() {

            override val itemViewType: Int get() = itemType
            override val layoutId: Int get() = layoutResId

            override fun convert(helper: BaseViewHolder, item: ListItem) {
                helper.getViewOrNull<ItemLiveView>(R.id.item_live_view)?.apply {
                    if (itemViewType == Type.NORMAL.type) {
                        // The vip and living flags count as true only when they equal 1. A null
                        // video or a null field leaves them false.
                        setLiveInfo(item.video?.nickname, item.video?.thumb, 1 == item.video?.vip)
                        setTagBackground(item.video?.recommendHotType, item.video?.recommend_name)
                        setLiving(1 == item.video?.living, item.video?.watch_count, item.video?.is_pk)
                        setOnClickListener {
                            // When the video has no vid, the click does nothing.
                            item.video?.vid?.run { LiveStudioManager.openLiveStudioWatcher(activity as Activity, this) }
                        }
                    } else if (itemViewType == Type.USER.type) {
                        setLiveInfo(item.user?.nickname, item.user?.logourl)
                        setOnClickListener {
                            UserCenterActivity.start(activity, item.user?.name)
                        }
                    }
                }
            }
        }

        inner class BannerItemProvider(private val itemType: Int, @LayoutRes private val layoutResId: Int) : BaseItemProvider<ListItem>() {

            override val itemViewType: Int get() = itemType
            override val layoutId: Int get() = layoutResId

            override fun convert(helper: BaseViewHolder, item: ListItem) {
                helper.getViewOrNull<HomeBanner>(R.id.banner)?.apply {
                    // Each ad in the group becomes one banner page. The ad's cover fills both icon
                    // and thumb.
                    val banners = arrayListOf<BannerInfoEntity>()
                    item.ads?.forEach { adBean ->
                        BannerInfoEntity().run {
                            icon = adBean.cover
                            isShare = false
                            thumb = adBean.cover
                            title = adBean.title
                            type = adBean.type
                            webUrl = adBean.url
                            banners.add(this)
                        }
                    }
                    setData(banners)
                    // A banner with no webUrl ignores the click.
                    setOnBannerListener { _, bean ->
                        bean.webUrl?.run { BrowserActivity.launcher.start(activity, BrowserActivity.Params(this)) }
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ads are requested before videos so that adMap is filled by the time insertAds places
        // them into the first page.
        AppgwRepository.getAdList(topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<AdListEntity>, Any>() {
                // A failed ad request leaves adMap as it was, so ads from the previous successful
                // refresh are still used.
                override fun onError(e: Throwable) {}
                override fun onFail(response: FailResponse<Any>?) {}
                override fun onSuccess(t: ArrayList<AdListEntity>) {
                    adMap.clear()
                    // Groups ads by their position. For example, ads at positions 3, 3 and 10 give
                    // {3: [a, b], 10: [c]}, and the two ads at 3 share one banner item.
                    t.forEach { adListEntity ->
                        adMap.getOrElse(adListEntity.position) { arrayListOf() }
                            .run {
                                add(adListEntity)
                                // getOrElse does not store the new list it creates, so the list is
                                // put back after each add.
                                adMap[adListEntity.position] = this
                            }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // A refresh always starts again from the first page.
                    nextPage = 0
                    AppgwRepository.getTopicVideos(topicId, true, nextPage, PAGE_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseObserver<VideoEntityArray, Any>() {
                            override fun onSuccess(t: VideoEntityArray?) {
                                nextPage = t?.next ?: 0
                                applyVideoList(true, t)
                            }

                            override fun onError(e: Throwable) {
                                // Stops the refresh indicator on failure. On success,
                                // applyVideoList finishes it instead.
                                refreshLayout.finishRefresh()
                            }

                            override fun onFail(response: FailResponse<Any>?) {
                                refreshLayout.finishRefresh()
                            }
                        })
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        AppgwRepository.getTopicVideos(topicId, true, nextPage, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VideoEntityArray, Any>() {
                override fun onSuccess(t: VideoEntityArray?) {
                    nextPage = t?.next ?: 0
                    // Appends rather than replaces. The nextPage set just above is the page the
                    // next load-more asks for.
                    applyVideoList(false, t)
                }

                override fun onError(e: Throwable) {
                    // Stops the load-more indicator on failure and leaves the list as it is.
                    refreshLayout.finishLoadMore()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * On load-more, startPosition counts the non-ad items already in the adapter, which is the
     * same count adMap keys use. A refresh replaces the list, so it starts at 0.
     */
    private fun applyVideoList(isRefresh: Boolean, videoListArray: VideoEntityArray?) {
        var startPosition = 0
        if (!isRefresh) {
            for (item in adapter.data) {
                if (Type.AD != item.type) {
                    startPosition++
                }
            }
        }
        val data = arrayListOf<ListItem>()
        // All videos of the page come first and the category users follow them, so ad keys count
        // across both in that order.
        videoListArray?.videos?.forEach { videoEntity ->
            ListItem(Type.NORMAL)
                .run {
                    video = videoEntity
                    data.add(this)
                }
        }
        videoListArray?.videoCategoryUser?.forEach { videoCategoryUser ->
            ListItem(Type.USER)
                .run {
                    user = videoCategoryUser
                    data.add(this)
                }
        }
        val insertAds = insertAds(startPosition, data)
        // Reinstalled on every load. Its getSpanSize reads the adapter each time it is called, so
        // it follows items that are added later.
        setupSpanSizeLookup()
        if (isRefresh) {
            adapter.setNewInstance(insertAds)
            binding.refreshView.finishRefresh()
            // Example: 20 videos and users enable load-more, while 12 leave it off. Ad items are
            // not counted.
            binding.refreshView.setEnableLoadMore(PAGE_SIZE <= data.size)
        } else {
            adapter.addData(insertAds)
            // data.size counts only videos and users, so a page of 15 items plus 2 ad banners
            // still ends the list.
            if (PAGE_SIZE > data.size) {
                binding.refreshView.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshView.finishLoadMore()
            }
        }
    }

    private fun setupSpanSizeLookup() {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An ad row takes spanCount (2) columns. Every other item, and any position with
                // no item, takes one.
                return when (adapter.getItemOrNull(position)?.type) {
                    Type.AD -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
    }

    /**
     * Places ad items between video and user items. Keys in adMap count only non-ad items from the
     * top of the list, so offset is how many non-ad items are already shown. With offset 20 and 20
     * new items, ads keyed 25 go before new item index 5, and ads keyed 40 go before the first item
     * of the next page.
     */
    private fun insertAds(offset: Int, list: ArrayList<ListItem>): ArrayList<ListItem> {
        val results = arrayListOf<ListItem>()
        list.forEachIndexed { index, item ->
            adMap[index + offset]?.run {
                // A key whose list is empty adds no banner.
                if (this.isNotEmpty()) {
                    ListItem(Type.AD).run item@ {
                        ads = this@run
                        results.add(this@item)
                    }
                }
            }
            results.add(item)
        }
        // Ads keyed one past the last item of a short page are placed at the end, so a position
        // equal to the total item count still shows. After a full page the next page places them.
        adMap[offset + list.size]?.run {
            if (this@run.isNotEmpty() && list.size < PAGE_SIZE) {
                ListItem(Type.AD).run item@ {
                    ads = this@run
                    results.add(this@item)
                }
            }
        }
        return results
    }
}
