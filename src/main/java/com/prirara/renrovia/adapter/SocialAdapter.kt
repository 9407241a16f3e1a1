/*
 * Shows a RecyclerView list of social entries with an optional banner, built on the BRVAH
 * BaseProviderMultiAdapter. Each SocialItem wraps either a SocialEntity or a BannerEntity, and its
 * Type picks which registered provider draws the row. setSocialItems appends rows,
 * setSocialItemsWithBanner replaces them, and updateBanner remembers the banner and places it at
 * position 6. Taps come back through onItemClick and onItemChildClick and are forwarded to the
 * listener, so setListener must be called before clicks have any effect. The constructor tag
 * decides whether rows show a city or a distance.
 */
package com.prirara.renrovia.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.SocialItemCoverView
import com.brivatix.ui.view.SocialItemLabelView
import com.renrovia.common.util.NumberFormatUtils
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.BannerEntity
import com.renrovia.network.bean.SocialEntity
import com.garnetro.view.XImageView
import com.prirara.renrovia.R
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
/**
 * 搭讪列表页适配器
 */
class SocialAdapter(private val tag: String) : BaseProviderMultiAdapter<SocialAdapter.SocialItem>() ,
    OnItemClickListener,OnItemChildClickListener{
    // 跟随数据更新的变量
    private var bannerEntity: BannerEntity? = null
    // item监听器
    private var listener: OnSocialItemListener? = null

    /**
     * The adapter registers itself for its own click callbacks, so no outside click listener is
     * needed. Only iv_hookup taps reach onItemChildClick.
     */
    init {
        // 设置item点击事件监听器
        setOnItemClickListener(this)
        // 设置item子点击事件监听器
        setOnItemChildClickListener(this)
        // 设置空视图
        setEmptyView(EmptyView(EVBaseNetworkClient.getInstanceLazy(),R.mipmap.ic_empty_social,"暂无相关内容"))
        // 设置子view
        addChildClickViewIds(R.id.iv_hookup)

        // 注册item提供器
        addItemProvider(SingleItemProvider(Type.SINGLE.type,R.layout.item_social_list_single))
        // Each provider's itemViewType is the Int from Type, so the value returned by getItemType
        // picks the matching provider.
        addItemProvider(DoubleItemProvider(Type.DOUBLE.type,R.layout.item_social_list_double))
        addItemProvider(BannerItemProvider(Type.BANNER.type,R.layout.item_social_list_banner))
    }

    /**
     * An out-of-range position or a null item falls back to SINGLE rather than failing.
     */
    override fun getItemType(data: List<SocialItem>, position: Int): Int {
        val socialItem = data.getOrNull(position)
        return (socialItem?.type?:Type.SINGLE).type
    }

    /**
     * 追加数据
     */
    fun setSocialItems(type:Type,socialList: ArrayList<SocialEntity>?){
        // A null socialList builds an empty list, so addData appends nothing.
        val itemList = arrayListOf<SocialItem>()
        socialList?.let {list->
            list.forEach {
                val item = SocialItem(type)
                item.socialEntity = it
                itemList.add(item)
            }
        }
        // Rows are appended after the existing data, and no banner is inserted here.
        addData(itemList)
    }

    /**
     * 更新Banner
     */
    fun updateBanner(entity: BannerEntity) {
        // The banner is stored even if it cannot be placed now, so the next
        // setSocialItemsWithBanner can insert it.
        bannerEntity = entity
        val bannerIndex = 6

        val bannerItem = SocialItem(Type.BANNER)
        bannerItem.bannerEntity = entity
        // getOrNull returns null when the list has 6 or fewer rows, which sends control to the
        // insert branch.
        val item = data.getOrNull(bannerIndex)
        // If position 6 already holds a banner, it is replaced in place and that row is refreshed.
        if (Type.BANNER == item?.type) {
            if (bannerIndex <= data.size) {
                data[bannerIndex] = bannerItem
                notifyItemChanged(bannerIndex)
            }
        } else {
            // The insert needs at least 6 rows. With exactly 6, the banner is appended as the
            // seventh row; with 5 or fewer, nothing is shown yet.
            if (bannerIndex <= data.size) {
                addData(bannerIndex, bannerItem)
            }
        }
    }

    /**
     * 更新数据
     */
    fun setSocialItemsWithBanner(type:Type,socialList: ArrayList<SocialEntity>?){
        val itemList = arrayListOf<SocialItem>()
        socialList?.let {list->
            list.forEach {
                val item = SocialItem(type)
                item.socialEntity = it
                itemList.add(item)
            }
        }
        // The remembered banner goes at index 6 only when there are at least 6 entries. For
        // example, 10 entries give 11 rows with the banner as the seventh, while 4 entries give no
        // banner.
        bannerEntity?.let {
            val item = SocialItem(Type.BANNER)
            item.bannerEntity = it
            if (itemList.size >= 6) {
                itemList.add(6, item)
            }
        }
        // setList replaces all current data, unlike the append done by setSocialItems.
        setList(itemList)
    }

    /**
     * 单列的Item提供器
     */
    inner class SingleItemProvider(private val itemType:Int,private val layoutResId:Int) : BaseItemProvider<SocialItem>() {
        override val itemViewType: Int
            get() = itemType

        override val layoutId: Int
            get() = layoutResId

        /**
         * SINGLE rows are filled by bindDoubleItem, which sets the full card with tags, covers,
         * age group and the hookup caption.
         */
        override fun convert(helper: BaseViewHolder, item: SocialItem) {
            item.socialEntity?.let {
                bindDoubleItem(helper,it)
            }
        }
    }

    /**
     * 双列的Item提供器
     */
    inner class DoubleItemProvider(private val itemType:Int,private val layoutResId:Int) : BaseItemProvider<SocialItem>() {
        override val itemViewType: Int
            get() = itemType

        override val layoutId: Int
            get() = layoutResId

        /**
         * DOUBLE rows are filled by bindSingleItem, which sets only cover, nickname, online dot,
         * location and hookup icon.
         */
        override fun convert(helper: BaseViewHolder, item: SocialItem) {
            item.socialEntity?.let {
                bindSingleItem(helper, it)
            }
        }
    }

    /**
     * 轮播的Item提供器
     */
    inner class BannerItemProvider(private val itemType:Int,private val layoutResId:Int) : BaseItemProvider<SocialItem>() {
        override val itemViewType: Int
            get() = itemType

        override val layoutId: Int
            get() = layoutResId

        override fun convert(helper: BaseViewHolder, item: SocialItem) {
            // A banner row with no bannerEntity leaves the view as inflated.
            item.bannerEntity?.let {
                // 轮播图
                helper.getViewOrNull<XImageView>(R.id.iv_banner)?.also { ivLogo ->
                    GlideUtil.loadUrl(ivLogo, it.image)
                }
            }
        }
    }

    /**
     * 绑定双列布局的Item数据
     */
    private fun bindSingleItem(helper: BaseViewHolder,entity: SocialEntity){
        // Each view lookup uses getViewOrNull, so layouts that lack a view simply skip that field.
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.also { ivLogo ->
            GlideUtil.loadUrl(ivLogo, entity.logoUrl)
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.also { tvName ->
            tvName.text = entity.nickName
        }
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_online)?.also { ivOnline ->
            ivOnline.visibility = if (entity.online) View.VISIBLE else View.GONE
        }
        // The tag value MainSocialRecommendFragment shows the city; any other tag shows a
        // distance.
        val location = if (tag == "MainSocialRecommendFragment") {
            entity.city
        } else {
            val distanceNumber = NumberUtils.parseInt(entity.distance)
            // The distance is read as meters. For 2500, 2500/1000.0 = 2.5 is passed to
            // NumberFormatUtils.format with 2 and suffixed "km". Because the check is strict, 1000
            // stays "1000m".
            if (1000 < distanceNumber) {
                "${
                    NumberFormatUtils.format(
                        distanceNumber / 1000.0,
                        2
                    )
                }km"
            } else {
                "${distanceNumber}m"
            }
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_location)?.also { tvLocation ->
            tvLocation.text = location
        }
        // Only the exact string "0" selects the message icon; any other value, including null,
        // selects the hookup icon.
        val res = if ("0" == entity.accost) {
            R.mipmap.ic_social_message
        } else {
            R.mipmap.ic_social_hookup
        }
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_hookup)?.also { ivLogo ->
            ivLogo.setImageResource(res)
        }
    }

    /**
     * 绑定单列布局的Item数据
     */
    private fun bindDoubleItem(helper: BaseViewHolder,entity: SocialEntity){
        // 封面
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.apply {
            GlideUtil.loadUrl(this, entity.logoUrl)
        }
        // 实名认证
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_real_name_authentication)?.apply {
            visibility = if (entity.realNameAuthentication) View.VISIBLE else View.GONE
        }
        // 昵称
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.apply {
            text = entity.nickName
        }
        // 在线状态
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_online)?.apply {
            visibility = if (entity.online) View.VISIBLE else View.GONE
        }
        // 地理位置和年龄组
        val location = if (tag == "MainSocialRecommendFragment") {
            entity.city
        } else {
            val distanceNumber = NumberUtils.parseInt(entity.distance)
            if (1000 < distanceNumber) {
                "${
                    NumberFormatUtils.format(
                        distanceNumber / 1000.0,
                        2
                    )
                }km"
            } else {
                "${distanceNumber}m"
            }
        }
        // NumberUtils.join combines location and ageGroup around " | ".
        val locationAndAge = NumberUtils.join(" | ", true, location, entity.ageGroup)
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_info)?.apply {
            text = locationAndAge
        }
        // 标签
        helper.getViewOrNull<SocialItemLabelView>(R.id.social_item_label_view)?.also { labelView ->
            labelView.visibility = when {
                // A null tagList fails the == true test, so the label view stays visible and
                // receives null.
                entity.tagList?.isEmpty() == true -> View.GONE
                else -> View.VISIBLE
            }
            labelView.setLabels(entity.tagList)
        }
        // 封面
        helper.getViewOrNull<SocialItemCoverView>(R.id.social_item_cover_view)?.also { coverView ->
            coverView.visibility = when {
                // As with tags, a null coverList keeps the cover view visible.
                entity.coverList?.isEmpty() == true -> View.GONE
                else -> View.VISIBLE
            }
            coverView.setCovers(entity.coverList)
        }
        // 搭讪和私信
        val res: Int
        val text: String
        // The same "0" rule as onItemChildClick is used, so the icon and caption shown here match
        // the callback that a tap triggers.
        if ("0" == entity.accost) {
            res = R.mipmap.ic_social_message
            text = "私信"
        } else {
            res = R.mipmap.ic_social_hookup
            text = "搭讪"
        }
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_hookup)?.also { ivHookup ->
            ivHookup.setImageResource(res)
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_hookup)?.also { tvHookup ->
            tvHookup.text = text
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stale positions return without calling the listener.
        val data = getItemOrNull(position)?:return
        when (data.type) {
            // Banner rows report their BannerEntity. All other rows report their SocialEntity, and
            // a row whose entity is missing reports nothing.
            Type.BANNER -> {
                val bannerEntity = data.bannerEntity?:return
                listener?.onBannerClick(bannerEntity)
            }
            else -> {
                val socialEntity = data.socialEntity?:return
                listener?.onItemClick(socialEntity)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = getItemOrNull(position)?:return
        // Banner rows carry no socialEntity and return here, which leaves the else branch below
        // empty.
        val socialEntity = data.socialEntity?:return
        if (view.id == R.id.iv_hookup) {
            when (data.type) {
                Type.SINGLE, Type.DOUBLE -> {
                    // accost "0" routes to onMessageClick and everything else routes to
                    // onHookupClick, in step with the icon chosen during binding.
                    if ("0" == socialEntity.accost) {
                        listener?.onMessageClick(socialEntity)
                    } else {
                        listener?.onHookupClick(socialEntity)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setListener(listener: OnSocialItemListener) {
        this.listener = listener
    }


    /**
     * 列表项类型
     */
    enum class Type(val type:Int){
        /**
         * These Ints are the RecyclerView view types and must stay distinct for each provider.
         */
        SINGLE(0),DOUBLE(1),BANNER(2)
    }
    /**
     * type is mutable, but getItemType reads it each time, so changing it only takes effect after
     * the row is re-bound.
     */
    class SocialItem(var type: Type){
        var socialEntity: SocialEntity? = null
        var bannerEntity: BannerEntity? = null
    }
    /**
     * Callbacks for a row tap, a banner tap, and the hookup button split by accost.
     */
    interface OnSocialItemListener{
        fun onItemClick(entity: SocialEntity)
        fun onBannerClick(entity: BannerEntity)
        fun onHookupClick(entity: SocialEntity)
        fun onMessageClick(entity: SocialEntity)
    }
}
