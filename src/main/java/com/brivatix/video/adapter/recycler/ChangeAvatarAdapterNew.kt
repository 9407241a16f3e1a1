/*
 * Keeps a single selected item id and shows a check mark on the one row whose item id matches it;
 * each row also loads its image through Glide. toggleSelection and clearSelection change the id
 * and redraw every row, so the mark moves without tracking the old row.
 */
package com.brivatix.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.TypeImageInfo
import com.prirara.renrovia.R

class ChangeAvatarAdapterNew(data: List<TypeImageInfo>) : MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(
    R.layout.change_avatar_item, data) {

    /**
     * Holds an item id, not a position, so the mark stays on the same item if rows shift; -1 means
     * nothing is chosen.
     */
    private var selectedId: Int = -1 // 默认未选择

    /**
     * 清除所有选择
     */
    fun clearSelection() {
        selectedId = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {

        // 使用Glide加载图片
        val imageView: ImageView = helper.getView(R.id.image)
        Glide.with(imageView.context)
            .load(item.avatarUrl)
            .into(imageView)

        // 处理选择状态（选中显示勾选标记）
        if (item.id == selectedId) {
            helper.getView<View>(R.id.check).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.check).visibility = View.GONE
        }
    }

    /**
     * 点击切换选择状态（同一数字只能选一个）
     * @param rank 要切换的数字
     */
    fun toggleSelection(rank: Int) {
        // 如果已选中当前数字，则取消选择（设为-1）；否则选中当前数字
        selectedId = if (selectedId == rank) -1 else rank
        notifyDataSetChanged() // 刷新所有项，更新选择状态
    }
    /**
     * 获取当前选择的数字（-1表示未选择）
     */
    fun getSelectedId(): Int = selectedId
}
