/*
 * Binds one claimer row of the envelope result list from a RedPackUser: avatar, name, a best-luck
 * tag, the coin amount and the claim time. Stealth users get a fixed avatar and name in place of
 * their own. The coin label's height and right margin depend on whether the row is marked best.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.talteren.network.bean.RedPackUser
import com.google.android.material.imageview.ShapeableImageView

class OpenRedEnvelopeResultListAdapter :
    BaseQuickAdapter<RedPackUser, BaseViewHolder>(R.layout.adapter_item_popular_red_pack_end) {

    override fun convert(holder: BaseViewHolder, item: RedPackUser) {
        holder.getViewOrNull<ShapeableImageView>(R.id.item_popular_red_pack_head)
            ?.let {
                // Both branches load an image because rows are recycled, so a stealth row must not
                // keep a previous user's avatar.
                if (item.liveStealth) {
                    Glide.with(it).load(R.drawable.ic_stealth_avatar).into(it)
                } else {
                    Glide.with(it).load(item.logourl).into(it)
                }
            }
        holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_name)
            ?.let {
                it.text = if (item.liveStealth) "神秘人" else item.nickname
            }
        holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_best)
            ?.let {
                // Set in both cases so a recycled row does not keep the tag from an earlier best
                // entry.
                it.visibility = if (item.best) View.VISIBLE else View.GONE
            }
        holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_coin)
            ?.let {
                it.text = String.format("%s%s", item.value, "金币")
            }
        // A new LayoutParams replaces the one from the layout file on each bind, so the coin label
        // keeps only the rule added below. The best row gets wrap height and a 62 px right margin,
        // while other rows fill the height with a 72 px margin.
        var layoutParams: RelativeLayout.LayoutParams? = null
        if (item.best) {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.rightMargin = 62
        } else {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.rightMargin = 72
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_coin)
            ?.let {
                it.layoutParams = layoutParams
            }
        holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_time)
            ?.let {
                it.text = item.time
            }
    }

}
