/*
 * Shows a guard page: a summary card, a row of guard option tabs, the privilege items of the
 * chosen option, and an open or renew button. Data arrives through two overridden hooks:
 * onGuardsLoaded fills the top-three avatars, and onOptionsLoaded fills the tabs, picks an initial
 * option and binds it. bindOption is the single place that refreshes the card, the item list and
 * the button for one option, and tab clicks call it again. selectedPosition is shared state: the
 * fragment sets it, and TabAdapter reads it while binding rows to decide which tab is highlighted.
 * Pressing and holding a privilege item shows a preview popup until the finger lifts.
 */
package com.talteren.bridge.fragment.follower

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.GuardPreviewPopup
import com.prirara.renrovia.R
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.FragmentTaGuardBinding
import com.talteren.bridge.model.GuardianModel
import com.talteren.network.bean.GuardOptionsEntity
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.TimeFormat
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GuardListEntityArray
import com.garnetro.view.layout.XConstraintLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import analytics.UMengTracker

/**
 * TA 的守护页面
 */
class TaGuardFragment : BaseGuardFragment(), OnItemClickListener {

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: FragmentTaGuardBinding
    private val tabAdapter = TabAdapter()
    private val itemsAdapter = ItemsAdapter()
    // 特权预览弹窗
    private val previewPopup = GuardPreviewPopup()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        binding = FragmentTaGuardBinding.inflate(
            inflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab list gets no layout manager here, because updateGuardLayout picks one once the
        // option count is known.
        binding.guardCardView.setOwnAnchor(isOwnAnchor())
        tabAdapter.setOnItemClickListener(this)
        binding.recyclerViewTab.setHasFixedSize(true)
        binding.recyclerViewTab.adapter = tabAdapter
        binding.recyclerViewItems.setHasFixedSize(true)
        binding.recyclerViewItems.layoutManager = LinearLayoutManager(
            EVBaseNetworkClient.getInstanceLazy(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerViewItems.adapter = itemsAdapter
        binding.tvMore.setOnClickListener {
            // The "more" link only shows a toast with no navigation.
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "查看更多")
        }
    }

    /**
     * Index of the highlighted tab. It is written by onOptionsLoaded and onItemClick and read by
     * TabAdapter.convert, so it must be updated before the affected rows are notified.
     */
    private var selectedPosition = 0

    /**
     * Takes the logo URL of at most the first three entries. With a null list or fewer entries,
     * the missing slots stay null; for example, two guards give (url0, url1, null).
     */
    override fun onGuardsLoaded(list: ArrayList<GuardListEntityArray.GuardEntity>?) {
        // 取前三位守护者的头像
        var first: String? = null
        var second: String? = null
        var third: String? = null
        if (list != null) {
            for ((index, entity) in list.withIndex()) {
                when (index) {
                    0 -> first = entity.logoUrl
                    1 -> second = entity.logoUrl
                    2 -> third = entity.logoUrl
                }
                // Stops once index 2 is filled, so long lists are not walked in full.
                if (index >= 2) break
            }
        }
        binding.guardCardView.setTop3Avatars(first, second, third)
    }

    override fun onOptionsLoaded(guardOptionsEntity: GuardOptionsEntity) {
        binding.guardCardView.setAnchorAvatar(getAnchorAvatar())
        // 设置主播昵称
        binding.guardCardView.setAnchorNickname(getAnchorNickname())
        binding.guardCardView.setGuardCount(guardOptionsEntity.openedPeoples)
        // Every opened option overwrites the index, so the last one with openStatus true wins. If
        // none is open, selectedPosition keeps its previous value, which is 0 on first load.
        guardOptionsEntity.list?.forEachIndexed { index, option ->
            if (option.openStatus)
                selectedPosition = index
        }
        // getOrNull gives null when the list is null or the index is out of range, and bindOption
        // then shows level 0 and an empty item list.
        bindOption(guardOptionsEntity.list?.getOrNull(selectedPosition))
        updateGuardLayout(guardOptionsEntity)
        val b = AgreementTextBuilder()
        b.append(ClickableText("当前守护形象"))
        val defaultImagePic = guardOptionsEntity.defaultImagePic
        // An empty or missing image URL appends a grey "(无)" label to the title and loads a local
        // placeholder instead of a remote image.
        if (defaultImagePic.isNullOrEmpty()) {
            b.append(ClickableText("(无)").color(Color.parseColor("#999999")))
            GlideUtil.loadLocalRes(binding.ivCurrentImage, R.drawable.ic_no_image_placeholder)
        } else {
            GlideUtil.loadUrl(binding.ivCurrentImage, guardOptionsEntity.defaultImagePic)
        }
        binding.tvCurrentImageTitle.setText(b.build())
    }

    /**
     * Chooses the tab layout by option count. A count of 1 to 3 uses a grid whose span equals the
     * count, so 3 options each take a third of the width. A count of 0 or 4 and up uses a
     * horizontal scrolling list.
     */
    private fun updateGuardLayout(entity: GuardOptionsEntity) {
        // 少于4个时用网格占满，否则横向滚动
        val s = entity.list?.size?:0
        if (s in 1 until 4) {
            val gridLayoutManager = GridLayoutManager(EVBaseNetworkClient.getInstanceLazy(), s)
            binding.recyclerViewTab.layoutManager = gridLayoutManager
        } else {
            val layoutManager = LinearLayoutManager(EVBaseNetworkClient.getInstanceLazy(), LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewTab.layoutManager = layoutManager
        }

        // The layout manager is set before the list, so TabAdapter.convert sees the right manager
        // type when it sizes each row.
        tabAdapter.setList(entity.list)
    }


    /**
     * Refreshes everything tied to one option, with null treated as "nothing selected".
     */
    private fun bindOption(option: GuardOptionsEntity.GuardOption?) {
        binding.guardCardView.setMyGuardLevel(option?.guardianLevel ?: 0)
        binding.guardCardView.setGuardUpLevelTip(option?.upgradeTips)
        // 设置等级进度
        binding.guardCardView.setUpgradeProgress(option?.upgradeProgress)

        itemsAdapter.setList(buildOptionItems(option))

        val b = AgreementTextBuilder()
        // An opened option shows a renew label followed by its expiry date formatted as
        // year-month-day; any other state shows the open label.
        if (option?.openStatus == true) { // 已开通
            b.append(ClickableText("立即续费"))
            b.append(ClickableText(String.format("(%s到期)", DateFormatter.formatTime(option.expireTime, TimeFormat.YYYY_MM_DD))).color(Color.parseColor("#88FFFFFF")))
        } else {
            b.append(ClickableText("立即开通"))
        }
        binding.btnOpen.setText(b.build())
        // The listener captures this call's option, so each rebind replaces it with the current
        // one. The open status tells payBuyGuardian whether this is a renewal, and a null option
        // passes false and null identifiers.
        binding.btnOpen.setOnClickListener {
            //umeng
            UMengTracker.trackEvent(UMengEvent.UMENG_open_now)
            guardianModel.payBuyGuardian(childFragmentManager, option?.openStatus ?: false,
                option?.guardianId, option?.guardianTitle, getAnchorName(), getAnchorNickname(), getVid())
        }
    }

    /**
     * Scoped to this fragment, so it is created on first button click and lives as long as the
     * fragment.
     */
    private val guardianModel: GuardianModel by lazy {
        ViewModelProvider(this).get(GuardianModel::class.java)
    }

    /**
     * Maps the guardian type to its fixed privilege list. Types 1 and 2 give four items, and type
     * 3 adds a fifth. A null option, a null type or any other type gives an empty list.
     */
    private fun buildOptionItems(option: GuardOptionsEntity.GuardOption?): ArrayList<GuardItem> {
        val items = ArrayList<GuardItem>()
        val type = option?.guardianType ?: return items
        when (type) {
            1 -> {
                // The last argument is the privilege id passed to the preview popup; type 1 uses 3
                // for the experience bonus while types 2 and 3 use 4.
                items.add(GuardItem(R.drawable.ic_guard_item_1, "专属评论背景", type, 1))
                items.add(GuardItem(R.drawable.ic_guard_item_2, "专属头像框", type, 2))
                items.add(GuardItem(R.drawable.ic_guard_item_3, "经验增加50%", type, 3))
                items.add(GuardItem(R.drawable.ic_guard_item_4, "专属礼物", type, 7))
            }
            2 -> {
                items.add(GuardItem(R.drawable.ic_guard_item_1, "专属评论背景", type, 1))
                items.add(GuardItem(R.drawable.ic_guard_item_2, "专属头像框", type, 2))
                items.add(GuardItem(R.drawable.ic_guard_item_3, "经验增加100%", type, 4))
                items.add(GuardItem(R.drawable.ic_guard_item_4, "专属礼物", type, 7))
            }
            3 -> {
                items.add(GuardItem(R.drawable.ic_guard_item_1, "专属评论背景", type, 1))
                items.add(GuardItem(R.drawable.ic_guard_item_2, "专属头像框", type, 2))
                items.add(GuardItem(R.drawable.ic_guard_item_3, "经验增加100%", type, 4))
                items.add(GuardItem(R.drawable.ic_guard_item_4, "专属礼物", type, 7))
                items.add(GuardItem(R.drawable.ic_guard_item_5, "突破5人上限\n设为管理员", type, 6))
            }
        }
        return items
    }

    /**
     * Binds the tapped option, then moves the highlight. Both the new and the old rows are
     * notified so the old one redraws unselected. Tapping the already selected tab just rebinds it
     * and redraws that row twice.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val last = selectedPosition
        tabAdapter.getItem(position)?.let {
            bindOption(it)
        }
        selectedPosition = position
        tabAdapter.notifyItemChanged(position)
        tabAdapter.notifyItemChanged(last)
    }

    inner class TabAdapter : BaseQuickAdapter<GuardOptionsEntity.GuardOption, BaseViewHolder>(
        R.layout.item_guard_tab_list, null
    ) {
        override fun convert(holder: BaseViewHolder, item: GuardOptionsEntity.GuardOption) {
            // layoutPosition is compared with the shared selectedPosition, so highlighting depends
            // on the row's current position rather than on the item.
            val selected = holder.layoutPosition == selectedPosition
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.apply {
                val lp = layoutParams
                // Grid tabs stretch to fill their cell, while scrolling tabs get a fixed width of
                // 106dp converted to pixels.
                if (binding.recyclerViewTab.layoutManager is GridLayoutManager) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    lp.width = DensityUtil.dp2px(EVBaseNetworkClient.getInstanceLazy(), 106)
                }
                layoutParams = lp
            }
            holder.getViewOrNull<XConstraintLayout>(R.id.bg)?.apply {
                // 背景颜色判断
                setBackgroundColors(if (selected) "#FFFBF5,#FFEAD7" else "#00000000,#00000000")
                // 描边颜色判断
                setStrokeColor(Color.parseColor(if (selected) "#FF5382" else "#D6D6D6"))
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
                text = item.guardianTitle
                // 标题色判断
                setTextColor(Color.parseColor(if (selected) "#FF5382" else "#666666"))
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_price)?.apply {
                // The monthly price is inserted as text before the coin unit.
                text = String.format("%s金币/月", item.monthGuardianEcoin)
                // 价格色判断
                setTextColor(Color.parseColor(if (!selected) "#ABABAB" else "#FF5382"))
            }
        }
    }

    inner class ItemsAdapter : BaseQuickAdapter<GuardItem, BaseViewHolder>(
        R.layout.item_guard_item_list, null
    ) {
        override fun convert(holder: BaseViewHolder, item: GuardItem) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.apply {
                GlideUtil.loadLocalRes(this, item.iconRes)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
                text = item.title
            }
            // 按下时显示特权预览弹窗，抬起或取消时关闭
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.apply {
                // Returning true consumes every event, so UP and CANCEL reach this listener and
                // close the popup. performClick on DOWN still fires any click handling the row
                // has.
                setOnTouchListener { v, event ->
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            v.performClick()
                            // The popup is anchored to the row itself and told which privilege of
                            // which guardian type to preview.
                            previewPopup.show(this, item.title, item.guardianType, item.privilegeId)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            previewPopup.dismiss()
                        }
                    }
                    true
                }
            }

        }
    }

    /**
     * An inner class, so each instance holds a reference to the fragment.
     */
    inner class GuardItem(val iconRes: Int, val title: String, val guardianType:Int,
                          val privilegeId:Int)

    /**
     * Builds the fragment with anchor and video identifiers stored in its arguments Bundle, which
     * the framework keeps when it recreates the fragment.
     */
    companion object Factory {
        fun create(
            anchorName: String?,
            anchorNickname: String?,
            anchorAvatar: String?,
            vid: String?
        ): TaGuardFragment {
            return TaGuardFragment().apply {
                this.arguments = Bundle().apply {
                    putString("ARG_ANCHOR_NAME", anchorName)
                    putString("ARG_ANCHOR_NICKNAME", anchorNickname)
                    putString("ARG_ANCHOR_AVATAR", anchorAvatar)
                    putString("ARG_VID", vid)
                }
            }
        }
    }


}
