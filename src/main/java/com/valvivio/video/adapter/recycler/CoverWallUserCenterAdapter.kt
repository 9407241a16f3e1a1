/*
 * Shows cover-wall images with rounded corners and marks one row by adapter position.
 * setSelectedPosition stores the position, with -1 meaning none, and redraws every row. convert
 * loads the cover through GlideImageLoader with a 5 dp radius converted to pixels, and shows
 * ckView only on the matching row.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.adapter.base.MyBaseQuickAdapter
import com.valvivio.video.mvp.util.glide.GlideImageLoader
import com.valvivio.video.utils.ShareUtils

class CoverWallUserCenterAdapter(data: MutableList<CoverWall>):MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_coverwall_img, data) {
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        // Entries with a null cover skip the image load entirely.
        item.cover?.run {
            GlideImageLoader.loadUrlRounded(
                helper.getView<ImageView>(R.id.img),
                ShareUtils.dpToPx(context, 5f),
                this
            )
        }
        // Position is compared at bind time, so after inserts or removals the mark follows the
        // position, not the entry.
        if (helper.adapterPosition == selectedPosition) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }
    }

}
