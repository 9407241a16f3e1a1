/*
 * Shows won prizes one per row, with the icon, the name and the count written as "x" followed by
 * the number, so a number of 3 shows "x3".
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.PrizeData

class PrizeSuccessAdapter : MyBaseQuickAdapter<PrizeData.Prize, BaseViewHolder>(
    R.layout.item_prize_success,
    mutableListOf()
) {
    override fun convert(holder: BaseViewHolder, item: PrizeData.Prize) {
        super.convert(holder, item)
        // setText returns the holder, which is what lets the two calls chain.
        holder.setText(R.id.number_tv, "x${item.number}")
            .setText(R.id.name_tv, item.name)
        GlideUtil.loadUrl(holder.getView<ImageView>(R.id.img), item.icon)
    }
}
