/*
 * Shows an anchor's fan group page: a summary card, a row of paid membership tiers, the perks of
 * the chosen tier, and a button to join or renew. Data arrives through onOptionsLoaded, which
 * fills the card, builds the tier tabs and picks a starting tier. Tapping a tab goes through
 * onItemClick. Both paths end in updateJoinButton, which rebuilds the perk list and button text
 * and sends the click to FansGroupModel.joinFansGroup. selectedIndex is shared state that
 * TabAdapter reads to style the chosen tab, so it must change before tabs are rebound.
 */
package com.talteren.bridge.fragment.follower

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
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
import com.prirara.renrovia.R
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.FragmentTaFansGroupBinding
import com.talteren.bridge.dialog.FansGroupFollowerListDialog
import com.talteren.bridge.dialog.FansGroupRankListDialog
import com.talteren.bridge.model.FansGroupModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.TimeFormat
import com.renrovia.network.bean.FansOptionsEntity
import com.renrovia.network.bean.FansOptionsEntity.FansCostEntity
import com.garnetro.view.layout.XConstraintLayout

import com.chad.library.adapter.base.listener.OnItemClickListener

import analytics.UMengTracker

/**
 * Implements OnItemClickListener itself so that taps on tabAdapter come back to onItemClick.
 */
class TaFansGroupFragment : BaseFansGroupFragment(), OnItemClickListener {
    companion object {
        /**
         * Packs the four anchor values into the arguments bundle under fixed string keys; any of
         * them may be null.
         */
        fun newInstance(name: String?, nickname: String?, avatar: String?, vid: String?) =
            TaFansGroupFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("ARG_ANCHOR_NAME", name)
                    bundle.putString("ARG_ANCHOR_NICKNAME", nickname)
                    bundle.putString("ARG_ANCHOR_AVATAR", avatar)
                    bundle.putString("ARG_VID", vid)
                }
            }
    }

    /**
     * Position of the chosen tier in costList; onOptionsLoaded and onItemClick change it, and
     * TabAdapter.convert reads it to style tabs.
     */
    private var selectedIndex = 0

    /**
     * Assigned in onCreateView; every method that touches views needs it inflated first.
     */
    private lateinit var binding: FragmentTaFansGroupBinding

    private val tabAdapter = TabAdapter()
    private val itemsAdapter = ItemsAdapter()

    /**
     * Created on first use and scoped to this fragment.
     */
    private val fansGroupModel: FansGroupModel by lazy {
        ViewModelProvider(this).get(FansGroupModel::class.java)
    }

    override fun onOptionsLoaded(fansOptionsEntity: FansOptionsEntity) {
        binding.fansGroupCardView.setAnchorAvatar(getAnchorAvatar())
        binding.fansGroupCardView.setFansGroupLevel(fansOptionsEntity.level)
        binding.fansGroupCardView.setFansGroupName(fansOptionsEntity.name)

        // For example, five members fill all three slots, while a single member leaves avatar2 and
        // avatar3 null.
        var avatar1: String? = null
        var avatar2: String? = null
        var avatar3: String? = null
        // Only the first three members are shown on the card
        fansOptionsEntity.memberList?.list?.run loop@{
            forEachIndexed { index, member ->
                when (index) {
                    0 -> {
                        avatar1 = member.avatar
                    }
                    1 -> {
                        avatar2 = member.avatar
                    }
                    2 -> {
                        avatar3 = member.avatar
                    }
                }
                if (index >= 2) {
                    // Returns from the labelled run block, so iteration stops after the third
                    // member instead of walking the whole list.
                    return@loop
                }
            }
        }
        binding.fansGroupCardView.setTop3Avatars(avatar1, avatar2, avatar3)
        binding.fansGroupCardView.setThisMonthExp(fansOptionsEntity.thisMonthExp)
        binding.fansGroupCardView.setThisMonthRank(fansOptionsEntity.thisMonthRank)
        binding.fansGroupCardView.setTotalMembers(fansOptionsEntity.totalMembers)

        binding.tvTotalExp.text = fansOptionsEntity.totalExp.toString()

        updateLayoutManager(fansOptionsEntity)

        // Keeps the last tier whose expireAt lies in the future. With expiries [past, future,
        // future], index 2 is selected. If no tier is still active, selectedIndex keeps its
        // previous value, which is 0 on the first load.
        fansOptionsEntity.costList?.forEachIndexed { index, it ->
            if (it.expireAt > System.currentTimeMillis()) {
                selectedIndex = index
            }
        }

        // getOrNull yields null for an empty or missing costList, which gives an empty perk list
        // and the open label.
        updateJoinButton(fansOptionsEntity.costList?.getOrNull(selectedIndex))
    }

    private fun updateLayoutManager(fansOptionsEntity: FansOptionsEntity) {
        val count = fansOptionsEntity.costList?.size ?: 0
        // Up to three tiers share the width as grid columns, and coerceAtLeast(1) keeps the span
        // count valid when costList is empty or null. For example, 2 tiers give 2 columns, while 5
        // tiers switch to a horizontal scrolling list.
        if (count in 0..3) {
            binding.recyclerViewTab.layoutManager = GridLayoutManager(EVBaseNetworkClient.getAppContext(), count.coerceAtLeast(1))
        } else {
            binding.recyclerViewTab.layoutManager = LinearLayoutManager(EVBaseNetworkClient.getAppContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        // Set after the layout manager, so TabAdapter.convert sees the new manager when it chooses
        // the item width.
        tabAdapter.setNewData(fansOptionsEntity.costList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTaFansGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the anchor name as the group id to the follower list dialog.
        binding.fansGroupCardView.setOnEnterFansGroupListListener {
            val dialog = FansGroupFollowerListDialog.Builder(childFragmentManager)
                .setGroupId(getAnchorName())
                .build()
            dialog.show()
        }
        binding.fansGroupCardView.setOnEnterFansGroupRankListListener {
            val dialog = FansGroupRankListDialog.Builder(childFragmentManager)
                .build()
            dialog.show()
        }

        tabAdapter.setOnItemClickListener(this)
        binding.recyclerViewTab.apply {
            setHasFixedSize(true)
            adapter = tabAdapter
        }

        binding.recyclerViewItems.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.getAppContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = itemsAdapter
        }
    }

    /**
     * preIndex is captured before selectedIndex changes, so both the old and the new tab are
     * rebound and restyled. selectedIndex still moves when the position has no item, but the
     * button is then left unchanged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val preIndex = selectedIndex
        tabAdapter.getItemOrNull(position)?.let { updateJoinButton(it) }
        selectedIndex = position
        tabAdapter.notifyItemChanged(position)
        tabAdapter.notifyItemChanged(preIndex)
    }

    private fun updateJoinButton(entity: FansCostEntity?) {
        val items = arrayListOf<GuardItem>().apply {
            // The three types share the same perks except the third icon. Any other type, or a
            // null entity, leaves the perk list empty.
            when (entity?.type) {
                1 -> {
                    add(GuardItem(R.drawable.ic_fans_group_item_1, "专属评论标志"))
                    add(GuardItem(R.drawable.ic_fans_group_item_2, "特别资料卡"))
                    add(GuardItem(R.drawable.ic_fans_group_item_3, "免费礼物*1"))
                    add(GuardItem(R.drawable.ic_fans_group_item_6, "专属礼物"))
                }
                2 -> {
                    add(GuardItem(R.drawable.ic_fans_group_item_1, "专属评论标志"))
                    add(GuardItem(R.drawable.ic_fans_group_item_2, "特别资料卡"))
                    add(GuardItem(R.drawable.ic_fans_group_item_4, "免费礼物*1"))
                    add(GuardItem(R.drawable.ic_fans_group_item_6, "专属礼物"))
                }
                3 -> {
                    add(GuardItem(R.drawable.ic_fans_group_item_1, "专属评论标志"))
                    add(GuardItem(R.drawable.ic_fans_group_item_2, "特别资料卡"))
                    add(GuardItem(R.drawable.ic_fans_group_item_5, "免费礼物*1"))
                    add(GuardItem(R.drawable.ic_fans_group_item_6, "专属礼物"))
                }
            }
        }
        itemsAdapter.setNewData(items)

        binding.btnOpen.text = AgreementTextBuilder().apply {
            // A null entity counts as expiry 0, that is, already expired, so the open label is
            // shown.
            val expireAt = entity?.expireAt ?: 0L
            if (System.currentTimeMillis() < expireAt) {
                append(ClickableText("立即续费"))
                // After the renew label, appends the expiry date in year-month-day format, drawn
                // in translucent white.
                append(ClickableText(String.format("(%s到期)", DateFormatter.format(expireAt, TimeFormat.YYYY_MM_DD)))
                    .setColor(Color.parseColor("#88FFFFFF")))
            } else {
                append(ClickableText("立即开通"))
            }
        }.build()

        // The renewal flag is recomputed at click time, so a tier that expires while the page is
        // open is sent as a new join.
        fun onJoinClick(entity: FansCostEntity?) {
            UMengTracker.onEvent(UMengEvent.UMENG_fansclub_join)
            fansGroupModel.joinFansGroup(
                childFragmentManager,
                System.currentTimeMillis() < (entity?.expireAt ?: 0L),
                getAnchorName(),
                getAnchorNickname(),
                getVid(),
                entity?.type,
                entity?.name
            )
        }

        binding.btnOpen.setOnClickListener { onJoinClick(entity) }
    }

    // =========== Tab Adapter ===========
    inner class TabAdapter : BaseQuickAdapter<FansCostEntity, BaseViewHolder>(
        R.layout.item_guard_tab_list, null
    ) {
        override fun convert(holder: BaseViewHolder, item: FansCostEntity) {
            // Compares against layoutPosition, which is why onItemClick notifies both the previous
            // and the new position.
            val isSelected = holder.layoutPosition == selectedIndex

            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.let {
                val layoutParams = it.layoutParams
                // Grid tabs stretch to fill their column; in the horizontal list each tab is fixed
                // at 106dp so that more than three can scroll.
                if (binding.recyclerViewTab.layoutManager is GridLayoutManager) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    layoutParams.width = DensityUtil.dp2px(EVBaseNetworkClient.getAppContext(), 106)
                }
                it.layoutParams = layoutParams
            }

            holder.getViewOrNull<XConstraintLayout>(R.id.bg)?.let {
                it.setBackgroundColors(if (isSelected) "#FFF5FC,#FFD7F2" else "#00000000,#00000000")
                it.setStrokeColor(Color.parseColor(if (isSelected) "#C468FA" else "#D6D6D6"))
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let {
                it.text = item.name
                it.setTextColor(Color.parseColor(if (isSelected) "#C468FA" else "#666666"))
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_price)?.let {
                // Shows the tier's monthly price, inserted through %s.
                it.text = String.format("%s金币/月", item.price)
                it.setTextColor(Color.parseColor(if (isSelected) "#C468FA" else "#ABABAB"))
            }
        }
    }

    // ============= Item List Adapter =============
    inner class ItemsAdapter : BaseQuickAdapter<GuardItem, BaseViewHolder>(
        R.layout.item_guard_item_list, null
    ) {
        /**
         * The icon is a local drawable resource loaded through GlideUtil.
         */
        override fun convert(holder: BaseViewHolder, item: GuardItem) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
                GlideUtil.loadLocalRes(it, item.iconRes)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let {
                it.text = item.title
            }
        }
    }

    /**
     * One perk entry: the drawable resource id and the label that ItemsAdapter shows.
     */
    inner class GuardItem(
        val iconRes: Int,
        val title: String
    )
}
