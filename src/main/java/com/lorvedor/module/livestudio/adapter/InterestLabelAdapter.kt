/*
 * Shows one interest tag per row: its icon loaded from a URL with a placeholder, its name, and one
 * of two drawables chosen by its selected flag.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.UserTagEntity

class InterestLabelAdapter : MyBaseQuickAdapter<UserTagEntity, BaseViewHolder>(
    R.layout.item_interest_label,
    mutableListOf()
) {
    override fun convert(holder: BaseViewHolder, item: UserTagEntity) {
        super.convert(holder, item)
        val img = holder.getView<ImageView>(R.id.img)
        GlideUtil.loadUrlWithPlaceholder(
            img,
            item.icon ?: "",
            R.drawable.live_placeholder_img_m
        )
        // Only a selected value of exactly 1 uses the _p drawable; every other value, 0 included,
        // uses _n.
        if (item.selected == 1) {
            holder.setImageResource(R.id.ck_img, R.drawable.interest_label_love_p)
        } else {
            holder.setImageResource(R.id.ck_img, R.drawable.interest_label_love_n)
        }
        holder.setText(R.id.name_tv, item.name)
    }
}
