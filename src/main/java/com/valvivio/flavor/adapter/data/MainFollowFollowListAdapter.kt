/*
 * Fills rows of followed users as a BaseQuickAdapter over FollowUserEntity. The adapter calls
 * convert once per row to bind it. The cover comes from the user's live object when it is present
 * and from the avatar otherwise. The live animation and the watch count depend on isLiving. Every
 * child view is null-checked before use, so a layout missing an id simply skips that part.
 */
package com.valvivio.flavor.adapter.data

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.FollowUserEntity
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import app.common.StringUtils

class MainFollowFollowListAdapter : BaseQuickAdapter<FollowUserEntity, BaseViewHolder>(R.layout.item_main_follow_follow_list, null) {

    override fun convert(helper: BaseViewHolder, item: FollowUserEntity) {
        // 图标或封面
        val cover = helper.getView<AppCompatImageView>(R.id.iv_cover)
        if (null != cover) {
            val userEntity = item.live
            if (null != userEntity) {
                // The cover choice depends only on whether live is non-null, not on isLiving, so a
                // user with a live object who is not living still shows the live cover.
                ImageLoader.loadBackground(cover, userEntity.cover, R.mipmap.bg_placeholder_big)
            } else {
                ImageLoader.loadBackground(cover, item.avatar, R.mipmap.bg_placeholder_big)
            }
        }
        // 正在播放动画
        val living = item.isLiving
        val livingView = helper.getView<AppCompatImageView>(R.id.iv_living)
        if (null != livingView) {
            if (living) {
                livingView.visibility = View.VISIBLE
                ImageLoader.loadResource(livingView, R.drawable.gif_living)
            } else {
                livingView.visibility = View.GONE
            }
        }
        // 观看数量
        val watchCountView = helper.getView<AppCompatTextView>(R.id.tv_watch_count)
        if (null != watchCountView) {
            // When living, the count goes through StringUtils.parseIntOrDefault and back to
            // decimal text. When not living, a fixed placeholder text is shown instead of a
            // number.
            val watchCount = if (living) {
                val live = item.live
                StringUtils.parseIntOrDefault(live?.watchingCount).toString()
            } else {
                "暂未开播"
            }
            watchCountView.text = watchCount
        }

        // 昵称
        val nickNameView = helper.getView<AppCompatTextView>(R.id.tv_nickname)
        if (null != nickNameView) {
            nickNameView.text = item.nickname
        }
    }

}
