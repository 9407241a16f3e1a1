/*
 * Shows privilege nodes in a four-column grid. Each node's pkey selects its icons from
 * itemInfoMap, and its isShow flag picks the active or inactive icon, the title colour, and
 * whether touches are reported. On shown items, touch down and up or cancel are sent to
 * OnNobleItemTipListener, so a caller can show a tip while a cell is pressed and hide it on
 * release. setData replaces the whole list. The view also implements the adapter's long-click
 * callback, which reports through the same listener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.VipCenterEntity
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.prirara.renrovia.R
class NobleCenterContentView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet), OnItemLongClickListener {
    private val adapter = NobleCenterContentAdapter()
    /**
     * Read when each event fires, so a listener set after binding still receives touches from rows
     * that are already bound.
     */
    private var listener: OnNobleItemTipListener? = null

    /**
     * Maps each pkey to a display label and active/inactive icons. convert falls back to a default
     * entry for keys not listed here.
     */
    private val itemInfoMap =
        hashMapOf<String, NobleItemInfo>().apply {
            put("logo_tag", NobleItemInfo("头像标识", R.drawable.ic_noble_center_item_logo_tag_1, R.drawable.ic_noble_center_item_logo_tag_2))
            put("open_effect", NobleItemInfo("开通特效", R.drawable.ic_noble_center_item_open_effect_1, R.drawable.ic_noble_center_item_open_effect_2))
            put("gift_extra_exp", NobleItemInfo("礼物经验", R.drawable.ic_noble_center_item_gift_extra_exp_1, R.drawable.ic_noble_center_item_gift_extra_exp_2))
            put("comment_tag", NobleItemInfo("评论标识", R.drawable.ic_noble_center_item_comment_tag_1, R.drawable.ic_noble_center_item_comment_tag_2))
            put("comment_bg", NobleItemInfo("评论背景", R.drawable.ic_noble_center_item_comment_bg_1, R.drawable.ic_noble_center_item_comment_bg_2))
            put("special_gift", NobleItemInfo("专属礼物", R.drawable.ic_noble_center_item_special_gift_1, R.drawable.ic_noble_center_item_special_gift_2))
            put("special_image", NobleItemInfo("专属座驾", R.drawable.ic_noble_center_item_special_image_1, R.drawable.ic_noble_center_item_special_image_2))
            put("join_room_tips", NobleItemInfo("进场形象", R.drawable.ic_noble_center_item_join_room_tips_1, R.drawable.ic_noble_center_item_join_room_tips_2))
            put("special_logo", NobleItemInfo("专属头像弹出框", R.drawable.ic_noble_center_item_special_logo_1, R.drawable.ic_noble_center_item_special_logo_2))
            put("prevent_kicked", NobleItemInfo("直播间防踢", R.drawable.ic_noble_center_item_prevent_kicked_1, R.drawable.ic_noble_center_item_prevent_kicked_2))
            put("prevent_grab", NobleItemInfo("座位防抢", R.drawable.ic_noble_center_item_prevent_grab_1, R.drawable.ic_noble_center_item_prevent_grab_2))
            put("live_stealth", NobleItemInfo("直播隐身", R.drawable.ic_noble_center_item_live_stealth_1, R.drawable.ic_noble_center_item_live_stealth_2))
            put("list_stealth", NobleItemInfo("榜单隐身", R.drawable.ic_noble_center_item_list_stealth_1, R.drawable.ic_noble_center_item_list_stealth_2))
        }

    init {
        setHasFixedSize(true)
        // Four cells per row.
        layoutManager = GridLayoutManager(context, 4)
        setAdapter(adapter)
    }

    override fun onItemLongClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ): Boolean {
        // A position with no item is still consumed by returning true, but nothing is reported for
        // it.
        val item = adapter.getItemOrNull(i) ?: return true
        ToastUtil2.show(
            EVBaseNetworkClient.getInstanceLazy(),
            "onItemLongClick $i  mINobleItemTipListener = $listener"
        )
        // A long press is reported through onTouchDown with the pressed view and node. Returning
        // true consumes the event.
        listener?.onTouchDown(view, item)
        return true
    }

    fun setData(nodes: ArrayList<VipCenterEntity.NobleList.NodesBean>?) {
        // Replaces the adapter's whole list with the given nodes.
        adapter.setList(nodes)
    }

    fun setINobleItemTipListener(listener: OnNobleItemTipListener) {
        this.listener = listener
    }

    inner class NobleCenterContentAdapter :
        BaseQuickAdapter<VipCenterEntity.NobleList.NodesBean, BaseViewHolder>(
            R.layout.item_noble_center_content,
            null
        ) {
        override fun convert(holder: BaseViewHolder, item: VipCenterEntity.NobleList.NodesBean) {
            // A pkey missing from the map gets a default label with the logo_tag icons, so every
            // node still renders.
            val info = itemInfoMap.getOrDefault(
                item.pkey,
                NobleItemInfo("未知", R.drawable.ic_noble_center_item_logo_tag_1, R.drawable.ic_noble_center_item_logo_tag_2)
            )
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_image)?.setImageResource(
                if (item.isShow) info.activeIcon
                else info.inactiveIcon
            )
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_name)?.apply {
                text = item.title
                setTextColor(
                    Color.parseColor(
                        if (item.isShow) "#C09857" else "#FFFFFF"
                    )
                )
            }
            // Rows are recycled, so the else branch clears a touch listener left over from a shown
            // item; otherwise an inactive item would report touches. Returning true consumes the
            // gesture, so the later UP or CANCEL arrive here too. Move events are ignored.
            if (item.isShow) {
                holder.getViewOrNull<ConstraintLayout>(R.id.cl_item)?.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtil.log("NobleCenterContentAdapter", "ACTION_DOWN  ${item.title}")
                            listener?.onTouchDown(view, item)
                        }
                        // CANCEL is handled like UP, so the caller can dismiss its tip when a
                        // parent takes over the gesture, for example to scroll the grid.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            LogUtil.log("NobleCenterContentAdapter", "ACTION_UP  ${item.title}")
                            listener?.onTouchUp(view, item)
                        }
                    }
                    true
                }
            } else {
                holder.getViewOrNull<ConstraintLayout>(R.id.cl_item)?.setOnTouchListener(null)
            }
        }
    }

    /**
     * name is a constructor parameter only and is not stored, so only the two icon ids are read
     * later.
     */
    class NobleItemInfo(name: String, val activeIcon: Int, val inactiveIcon: Int)

    /**
     * Receives the pressed cell's view and node on press and on release or cancel.
     */
    interface OnNobleItemTipListener {
        fun onTouchDown(view: View, item: VipCenterEntity.NobleList.NodesBean)
        fun onTouchUp(view: View, item: VipCenterEntity.NobleList.NodesBean)
    }
}
