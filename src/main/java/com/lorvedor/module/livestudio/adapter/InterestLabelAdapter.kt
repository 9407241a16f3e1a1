package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.DrawableRes2
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.UserTagEntity

class InterestLabelAdapter : MyBaseQuickAdapter<UserTagEntity, BaseViewHolder>(
    LiveStudioLayouts.item_interest_label,
    mutableListOf()
) {
    override fun convert(holder: BaseViewHolder, item: UserTagEntity) {
        super.convert(holder, item)
        val img = holder.getView<ImageView>(LiveStudioIds.img)
        // A null icon is passed as an empty string rather than null.
        GlideUtil.loadUrlWithPlaceholder(
            img,
            item.icon ?: "",
            DrawableRes2.live_placeholder_img_m
        )
        // Only a selected value of exactly 1 uses interest_label_love_p. Every other value falls
        // back to interest_label_love_n.
        if (item.selected == 1) {
            holder.setImageResource(LiveStudioIds.ck_img, DrawableRes2.interest_label_love_p)
        } else {
            holder.setImageResource(LiveStudioIds.ck_img, DrawableRes2.interest_label_love_n)
        }
        holder.setText(LiveStudioIds.name_tv, item.name)
    }
}
