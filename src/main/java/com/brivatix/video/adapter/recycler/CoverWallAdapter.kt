/*
 * Shows cover-wall entries as either a picture (type 0) or an "add" placeholder, and gives each a
 * review-status label and a delete button. Every branch sets visibility both ways because recycled
 * holders keep the previous row's state. hasAddItem tells callers whether the placeholder is
 * already in the list.
 */
package com.brivatix.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.CoverWall
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R

class CoverWallAdapter(data: List<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall, data) {

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        // Only 0 picks the picture layout; every other type, including the 1 that hasAddItem looks
        // for, is drawn as the add placeholder.
        if (item.type == 0) {
            // item 类型
            var url: String? = item.cover
            url = if (url != null && !url.startsWith("http")) {
                "file://$url"
            } else {
                url
            }
            LogUtil.d("CoverWallAdapter", "url=$url")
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

        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        // Status 0 hides delete, 1 hides the label and shows delete, and any other value shows the
        // second label plus delete; the active check below can still hide delete.
        when (item.auditStatus) {
            0 -> {
                // 审核中
                helper.setText(R.id.info, context.getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                // 已通过
                helper.getView<View>(R.id.info).visibility = View.GONE
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
            else -> {
                // 未通过
                helper.setText(R.id.info, context.getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }

        // 如果是展示中的头像，不可删除
        if (item.active) {
            helper.getView<View>(R.id.delete).visibility = View.GONE
        }

    }

    // 是否存在“添加”Item
    fun hasAddItem(): Boolean {
        // Stops at the first type-1 entry; an empty list, or one holding only pictures, returns
        // false.
        for (i in 0 until data.size) {
            val info: CoverWall? = data[i]
            if (info != null) {
                if (info.type == 1) {
                    // 包含 add item
                    return true
                }
            }
        }
        return false
    }


}
