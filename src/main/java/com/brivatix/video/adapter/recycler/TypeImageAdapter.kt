/*
 * Binds avatar entries that are either pictures (type 0) or an add placeholder, and combines two
 * states per row. One is a check mark driven by a single selected item id; the other is a
 * review-status label with a delete button. toggleSelection and clearSelection change the id and
 * redraw every row, and getSelectedId reports it.
 */
package com.brivatix.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.TypeImageInfo
import com.prirara.renrovia.R

class TypeImageAdapter(data: List<TypeImageInfo>) :
    MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(R.layout.item_tpye_img, data) {

    /**
     * Toggling the same id twice returns to -1: 5 then 5 gives -1, while 5 then 7 moves the mark
     * to 7. Delete visibility for approved rows also reads this value.
     */
    private var selectedId = -1 // 默认未选择
    /**
     * 清除所有选择
     */
    fun clearSelection() {
        selectedId = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        LogUtil.d("TypeImageAdapter", "type=$item")
        if (item.type == 0) {
            // item 类型
            var url: String? = item.avatarUrl
            url = if (url != null && !url.startsWith("http")) {
                "file://$url"
            } else {
                url
            }
            LogUtil.d("TypeImageAdapter", "url=$url")
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            Glide.with(helper.getView<ImageView>(R.id.img).context)
                .load(url)
                .into(helper.getView<ImageView>(R.id.img))
        } else {
            // add 类型
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }

        if (item.id == selectedId) {
            helper.getView<View>(R.id.ck).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ck).visibility = View.GONE
        }

        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        // Status 0 shows the pending label and no delete. Status 1 hides the label and shows
        // delete only when the row is neither selected nor active. Any other value shows the
        // second label and delete, even on a selected or active row.
        when (item.auditStatus) {
            0 -> {
                // 审核中
                helper.setText(R.id.info, context.getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                // 已通过
                helper.getView<View>(R.id.info).visibility = View.GONE
                helper.getView<View>(R.id.delete).visibility = if (item.id == selectedId || item.active)  View.GONE else View.VISIBLE
            }

            else -> {
                // 未通过
                helper.setText(R.id.info, context.getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
    }

    // 是否存在“添加”Item
    fun hasAddItem(): Boolean {
        for (i in 0 until data.size) {
            val info: TypeImageInfo? = data[i]
            if (info != null) {
                if (info.type == 1) {
                    // 包含 add item
                    return true
                }
            }
        }
        return false
    }

    /**
     * 点击切换选择状态（同一数字只能选一个）
     * @param id 要切换的数字
     */
    fun toggleSelection(id: Int) {
        // 如果已选中当前数字，则取消选择（设为-1）；否则选中当前数字
        selectedId = if (selectedId == id) -1 else id
        notifyDataSetChanged() // 刷新所有项，更新选择状态
    }
    /**
     * 获取当前选择的数字（-1表示未选择）
     */
    fun getSelectedId(): Int = selectedId

}
