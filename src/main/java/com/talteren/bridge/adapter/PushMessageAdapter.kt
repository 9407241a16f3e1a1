package com.talteren.bridge.adapter

import android.annotation.SuppressLint
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.AppDrawables
import com.talteren.bridge.LayoutIds
import com.talteren.bridge.ViewIds
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.FollowUserInfoEntity
import com.google.android.material.imageview.ShapeableImageView
import config.ConfigHolder

class PushMessageAdapter : MyBaseQuickAdapter<FollowUserInfoEntity, BaseViewHolder>(
    LayoutIds.item_push_message,
    arrayListOf()
) {

    private var toggleEnabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: FollowUserInfoEntity) {
        super.convert(holder, item)
        // One adapter-wide flag enables or disables every row's checkbox. setToggleEnabled redraws
        // all rows so they stay in step.
        holder.getView<CheckBox>(ViewIds.location_toggle_tbs).isEnabled = toggleEnabled
        holder.getView<CheckBox>(ViewIds.location_toggle_tbs).isChecked = item.subscribed
        GlideUtil.loadUrl(holder.getView<ShapeableImageView>(ViewIds.my_user_photo), item.logoUrl)

        holder.setText(
            ViewIds.user_nickname_tv,
            ConfigHolder.followGuardianService()?.displayName(
                item.name,
                item.nickname
            )
        )
        // A null signature is written as "" so a recycled row does not keep the previous user's
        // text.
        holder.setText(ViewIds.user_signature_tv, item.signature ?: "")
        // Any gender other than exactly "male", null included, gets the girl icon.
        holder.setImageResource(
            ViewIds.sex,
            if (item.gender == "male") AppDrawables.personal_icon_boy else AppDrawables.personal_icon_girl
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setToggleEnabled(toggleEnabled: Boolean) {
        this.toggleEnabled = toggleEnabled
        notifyDataSetChanged()
    }
}
