/*
 * Binds followed-user entries into rows showing an avatar, display name, signature, gender icon
 * and a checkbox that mirrors each entry's subscribed value. One adapter-wide flag decides whether
 * every checkbox can be tapped. setToggleEnabled stores that flag and redraws all rows so each
 * checkbox picks up the new state.
 */
package com.talteren.bridge.adapter

import android.annotation.SuppressLint
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.FollowUserInfoEntity
import com.google.android.material.imageview.ShapeableImageView
import config.ConfigHolder

class PushMessageAdapter : MyBaseQuickAdapter<FollowUserInfoEntity, BaseViewHolder>(
    R.layout.item_push_message,
    arrayListOf()
) {

    /**
     * Starts false, so the checkboxes stay disabled until setToggleEnabled(true) is called.
     */
    private var toggleEnabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: FollowUserInfoEntity) {
        super.convert(holder, item)
        // Both enabled and checked state are set on each bind because recycled rows would
        // otherwise keep a previous entry's values.
        holder.getView<CheckBox>(R.id.location_toggle_tbs).isEnabled = toggleEnabled
        holder.getView<CheckBox>(R.id.location_toggle_tbs).isChecked = item.subscribed
        GlideUtil.loadUrl(holder.getView<ShapeableImageView>(R.id.my_user_photo), item.logoUrl)

        // If ConfigHolder.followGuardianService is null, the safe call passes null as the text.
        holder.setText(
            R.id.user_nickname_tv,
            ConfigHolder.followGuardianService?.displayName(
                item.name,
                item.nickname
            )
        )
        holder.setText(R.id.user_signature_tv, item.signature ?: "")
        // Any gender other than exactly "male", null included, gets the girl icon.
        holder.setImageResource(
            R.id.sex,
            if (item.gender == "male") R.drawable.personal_icon_boy else R.drawable.personal_icon_girl
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setToggleEnabled(toggleEnabled: Boolean) {
        this.toggleEnabled = toggleEnabled
        notifyDataSetChanged()
    }
}
