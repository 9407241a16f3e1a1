/*
 * An abstract fragment that shows a social list in a two-span grid, which can switch between one
 * and two items per row. It also routes item clicks, greeting, messaging, banner links and a
 * filter screen. Subclasses supply the RecyclerView, a page key and a reaction to filter changes.
 * The base owns the adapter, the span rules and the last filter choice. The adapter is built in
 * onCreate, before onViewCreated attaches it, and the chosen column count is stored in MMKV per
 * page key.
 */
package com.prirara.renrovia.fragment.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.model.AccostModel
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.renrovia.network.bean.BannerEntity
import com.renrovia.network.bean.SocialEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.activity.SocialFilterActivity
import com.prirara.renrovia.activity.im.IMChatActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.adapter.SocialAdapter
import com.prirara.renrovia.fragment.BaseFragment
import com.tencent.mmkv.MMKV

import analytics.UMengTracker

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * Social界面基类
 */
abstract class MainSocialBaseFragment : BaseFragment(), SocialAdapter.OnSocialItemListener {
    /**
     * Stays null until onCreate, and every use goes through ?., so earlier calls do nothing.
     */
    private var adapter: SocialAdapter? = null
    /**
     * Last accepted filter values; they are sent back out when the filter screen is opened again.
     */
    private var genderId: String? = null
    private var ageId: String? = null
    /**
     * Scoped to this fragment and created only on first use, whether that is the observer in
     * onViewCreated or a greeting click.
     */
    private val accostModel: AccostModel by lazy {
        ViewModelProvider(this)[AccostModel::class.java]
    }

    /**
     * All instances share this one store, so the keys are told apart by page key.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("MainSocialBaseFragment_ID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getPageKey is called here, before any view exists, so subclasses must answer it without
        // their view.
        adapter = SocialAdapter(getPageKey())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getRecyclerView()?.let {
            // 首页顶部 banner 添加占两列
            it.setHasFixedSize(true)
            // The grid always has 2 spans, and the per-item span decides whether a row holds one
            // or two items.
            val layoutManager = GridLayoutManager(it.context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemType = adapter?.data?.getOrNull(position)?.type
                    // A DOUBLE item takes 1 span, so two share a row, while any other type, and
                    // any position with no item, takes the full 2. For example, a banner at
                    // position 0 gets 2, and DOUBLE items at positions 1 and 2 get 1 each.
                    return if (itemType == SocialAdapter.Type.DOUBLE) 1 else 2
                }
            }
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        adapter?.setListener(this)
        //打招呼
        accostModel.accostSuccess.observe(viewLifecycleOwner) {
            adapter?.let { adapter ->
                adapter.data?.let { items ->
                    for ((index, bean) in items.withIndex()) {
                        // Every row whose socialEntity name equals the emitted name is marked with
                        // accost "0" and redrawn alone; the observer stops when the view is
                        // destroyed.
                        if (bean.socialEntity?.name == it) {
                            bean.socialEntity?.accost = "0"

                            //局部刷新
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册 FilterActivity 的 Result 回调
     */
    private var filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilterResult(result)
        }

    /**
     * FilterActivity 的 Result 回调
     */
    private fun onFilterResult(result: ActivityResult) {
        // Any other result code leaves the stored filter unchanged and skips onFilterChanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing extra yields null, which clears that filter value.
            genderId = data?.getStringExtra("EXTRA_GENDER_ID")
            ageId = result.data?.getStringExtra("EXTRA_AGE_ID")
            onFilterChanged(genderId, ageId)
        }
    }

    /**
     * 子 Fragment 根据 Filter 结果回调刷新 UI 和数据
     */
    abstract fun onFilterChanged(genderId: String?, ageId: String?)

    /**
     * 打开 Filter 界面
     */
    fun openFilter() {
        val filterIntent = Intent(activity, SocialFilterActivity::class.java)
        filterIntent.putExtra("EXTRA_GENDER_ID", genderId)
        filterIntent.putExtra("EXTRA_AGE_ID", ageId)
        // The launcher is registered as a field initializer, during construction, so it is ready
        // before this method can run.
        filterLauncher.launch(filterIntent)
    }

    /**
     * 显示头像信息
     */
    override fun onItemClick(item: SocialEntity) {
        UserCenterActivity.start(activity, item.name)
    }

    /**
     * 打招呼
     */
    override fun onHookupClick(item: SocialEntity) {
        UMengTracker.onEvent(UMengEvent.hit_on)
        accostModel.accost(activity, item.name)
    }

    /**
     * 发消息
     */
    override fun onMessageClick(item: SocialEntity) {
        // The lookup runs on the io scheduler and its result comes back on the main thread. onFail
        // and onError do nothing, so the chat opens only on success.
        UserInfoRepository.getUserInfoByName(item.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {}
                override fun onError(e: Throwable) {}
                override fun onSuccess(t: UserInfoEntity) {
                    // The fragment may have lost its activity by the time the response arrives,
                    // and then nothing is started.
                    val host = activity ?: return
                    IMChatActivity.start(
                        host,
                        t.imUser, t.name, t.avatar
                    )
                }
            })
    }

    /**
     * 点击banner跳转
     */
    override fun onBannerClick(item: BannerEntity) {
        item.url?.let {
            LogUtil.log("onBannerClick", "url = $it")
            // The "http" prefix also matches "https"; every other string goes to RouterUtil.
            if (it.startsWith("http")) {
                //外部网页
                BrowserActivity.start(activity, BrowserActivity.Params(it))
            } else {
                RouterUtil.navigate(activity, it)
            }
        }
    }

    protected fun getGenderId(): String? {
        return genderId
    }

    protected fun getAgeId(): String? {
        return ageId
    }

    /**
     * 保持列数的 Key
     */
    abstract fun getPageKey(): String

    /**
     * 更新 Banner 数据
     */
    fun updateBanner(bannerEntity: BannerEntity) {
        adapter?.updateBanner(bannerEntity)
    }

    /**
     * 设置 Social 列表数据
     */
    fun setItems(list: ArrayList<SocialEntity>?) {
        // The stored count picks the item type: 1 gives SINGLE, and any other value, such as 2,
        // gives DOUBLE.
        val type = if (1 == getSpanCount()) SocialAdapter.Type.SINGLE else SocialAdapter.Type.DOUBLE
        adapter?.setSocialItems(type, list)
    }

    /**
     * 更新 Social 列表数据
     */
    fun updateData(list: ArrayList<SocialEntity>?) {
        val type = if (1 == getSpanCount()) SocialAdapter.Type.SINGLE else SocialAdapter.Type.DOUBLE
        adapter?.setSocialItemsWithBanner(type, list)
    }

    /**
     * 获取需要显示的 list
     */
    abstract fun getRecyclerView(): RecyclerView?

    /**
     * 缓存 span count
     */
    @Synchronized
    fun saveSpanCount(spanCount: Int) {
        // The key ends with the page key, so each page keeps its own count.
        mmkv.encode("MainSocialBaseFragment_SpanCount${getPageKey()}", spanCount)
    }

    @Synchronized
    fun getSpanCount(): Int {
        // With nothing saved, the result is 1, so a new page starts with one item per row.
        return mmkv.decodeInt("MainSocialBaseFragment_SpanCount${getPageKey()}", 1)
    }

    companion object

    fun switchToDouble() {
        // The count is saved first, so later setItems and updateData calls build items of the new
        // type. Only SINGLE and DOUBLE items are retyped, while banners and other types keep
        // theirs.
        saveSpanCount(2)

        // 切换到 双列模式
        adapter?.data?.let { items ->
            items.forEach {
                if (it.type == SocialAdapter.Type.SINGLE
                    || it.type == SocialAdapter.Type.DOUBLE
                ) {
                    it.type = SocialAdapter.Type.DOUBLE
                }
            }
        }
        // Every row is re-bound so the span lookup and the holders pick up the new types; with no
        // data, the count is 0.
        adapter?.notifyItemRangeChanged(0, adapter?.data?.size ?: 0)
    }

    fun switchToSingle() {
        saveSpanCount(1)

        // 切换到 单列模式
        adapter?.data?.let { items ->
            items.forEach {
                if (it.type == SocialAdapter.Type.SINGLE
                    || it.type == SocialAdapter.Type.DOUBLE
                ) {
                    it.type = SocialAdapter.Type.SINGLE
                }
            }
        }
        // After this, the span lookup gives every retyped item the full 2 spans, one per row.
        adapter?.notifyItemRangeChanged(0, adapter?.data?.size ?: 0)
    }
}
