/*
 * Adapter that binds each MessageCenterGroupItemEntity into a row with an avatar, a title, an
 * optional date, a preview chosen by type code and an unread badge; it always hides the greeting
 * button. Each view is looked up with getViewOrNull, so a row without that id skips that part.
 */
package com.renrovia.im.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.prirara.renrovia.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.view.AvatarView
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.TimeFormat

class OfficialMessageListAdapter : BaseQuickAdapter<MessageCenterGroupItemEntity, BaseViewHolder>(R.layout.item_chat_room_list) {
    override fun convert(holder: BaseViewHolder, item: MessageCenterGroupItemEntity) {
        holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.icon)

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.title

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.apply {
            // A null or empty updateTime hides the time; otherwise the code parses it with one
            // pattern and shows it again with TimeFormat.YY_MM_DD.
            if (item.updateTime.isNullOrEmpty()){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                text = DateFormatter.format(
                    DateFormatter.parse(TimeFormat.yyyy_MM_dd_HH_mm_ss2, item.updateTime),
                    TimeFormat.YY_MM_DD
                )
            }
        }

        // The type is a string code. "5" and "0" show the latest text, and "1" shows the latest
        // nickname; each has its own fallback if any link of latestContent is null. "3" and "4"
        // show fixed text, and any other code leaves the preview empty.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.text =
            when (item.type) {
                "5" -> {
                    item.latestContent?.data?.text ?: "暂无通知"
                }

                "1" -> {
                    item.latestContent?.data?.nickname ?: "暂无新朋友"
                }

                "0" -> {
                    item.latestContent?.data?.text ?: "暂无新消息"
                }

                "3" -> {
                    "有什么问题可以在此反馈哦"
                }

                "4" -> {
                    "暂不支持"
                }

                else -> {
                    ""
                }
            }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_unread_count)?.apply {
            // The badge appears only for a positive parsed count, so zero or negative values hide
            // it.
            val count = NumberUtils.parseInt(item.unread)
            if (count > 0) {
                visibility = View.VISIBLE
                text = "$count"
            } else {
                visibility = View.GONE
            }
        }

        // 隐藏打招呼按钮
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_accost)?.apply {
            visibility = View.GONE
        }
    }
}
