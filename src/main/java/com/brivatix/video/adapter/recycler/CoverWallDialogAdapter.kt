/*
 * Draws cover-wall entries as pictures or an add placeholder, the same way the wall itself does.
 * It has no status or delete controls; instead each row shows a check view when its adapter
 * position equals selectedPosition. setSelectedPosition stores the position and redraws every row,
 * so at most one row is checked.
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

class CoverWallDialogAdapter(data: List<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall_dialog, data) {

    /**
     * A position, not an id, with -1 meaning none; inserting or removing rows does not update it,
     * so the check stays on whatever row now sits at that index.
     */
    private var selectedPosition :Int = -1

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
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

        val pos = helper.getAdapterPosition()
        if (pos == selectedPosition) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the check view's space, so a row is the same size
            // whether it is selected or not.
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }

    }



    // 是否存在“添加”Item
    fun hasAddItem(): Boolean {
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

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
