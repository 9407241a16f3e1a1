/*
 * Binds AnchorTaskItemEntity rows: Glide loads the icon from item.icon, the description becomes
 * the title, and the reward fills a formatted label. The constructor's isAnchor flag picks one of
 * two status views per row: in anchor mode a button whose enabled state and text follow status,
 * otherwise a read-only coloured label, with the unused view hidden.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.renrovia.network.bean.AnchorTaskItemEntity

@StabilityInferred(parameters = 0)
class AnchorTaskListAdapter(private val isAnchor: Boolean) :
    BaseQuickAdapter<AnchorTaskItemEntity, BaseViewHolder>(R.layout.item_anchor_task_list) {

    override fun convert(holder: BaseViewHolder, item: AnchorTaskItemEntity) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
            Glide.with(it)
                .load(item.icon)
                .into(it)
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_title)?.let {
            it.text = item.description
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_reward)?.let {
            it.text = String.format("奖励：%s元宝", item.reward)
        }

        if (isAnchor) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.let {
                it.visibility = View.GONE
            }

            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.let {
                it.visibility = View.VISIBLE
                // Only status "1" enables the button as the claim action; "2" shows completed and
                // any other value, null included, shows not completed, both disabled.
                when (item.status) {
                    "1" -> {
                        it.isEnabled = true
                        it.text = "领取"
                    }

                    "2" -> {
                        it.isEnabled = false
                        it.text = "已完成"
                    }

                    else -> {
                        it.isEnabled = false
                        it.text = "未完成"
                    }
                }
            }

            // Registers btn_status for child clicks, which AnchorTaskDialog handles; the viewer
            // branch never registers it, so those rows send no clicks.
            addChildClickViewIds(R.id.btn_status)
        } else {
            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.let {
                it.visibility = View.GONE
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.let {
                it.visibility = View.VISIBLE
                // For viewers, status "1" and "2" both read as completed in one colour, and any
                // other value as not completed in another.
                when (item.status) {
                    "1", "2" -> {
                        it.text = "已完成"
                        it.setTextColor(Color.parseColor("#9B9191"))
                    }

                    else -> {
                        it.text = "未完成"
                        it.setTextColor(Color.parseColor("#842513"))
                    }
                }
            }
        }

    }
}
