/*
 * A BaseQuickAdapter that binds RankListItemEntity rows into a padded index, an avatar with a
 * frame, a name, level badges, a living badge and a follow button. The anchor level badge is shown
 * only when setAnchorLevelEnabled has turned it on. The follow button is hidden on the signed-in
 * user's own row.
 */
package com.brivatix.flavor.adapter.data

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.flavor.view.FollowButton
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.UserLabelsView
import com.renrovia.network.bean.RankListItemEntity
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R

import session.UserSession

@StabilityInferred(parameters = 0)
class MainFollowRankListAdapter :
        BaseQuickAdapter<RankListItemEntity, BaseViewHolder>(R.layout.item_main_follow_rannk_list, null) {

    /**
     * The flag is read during convert, so changing it affects only rows bound after the change.
     */
    private var showAnchorLevel = false

    override fun convert(holder: BaseViewHolder, item: RankListItemEntity) {

        // The index starts at layoutPosition plus 4 and is padded to two digits. Position 0
        // becomes "4" and then "04", while position 6 gives "10" unchanged.
        var num = (holder.layoutPosition + 4).toString()
        if (1 == num.length) num = "0$num"
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_index)?.text = num

        // 头像
        holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.let { view ->
            view.setAvatar(item.user?.avatar)
            // The frame URL is looked up from the user's pendant through AppResources. A null user
            // passes a null pendant.
            view.setCustomFrame(AppResources.getUiItem(item.user?.userPendant).frameUrl)
        }

        // 名字
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.user?.nickname

        // 徽章
        holder.getViewOrNull<UserLabelsView>(R.id.badges_view)?.let { view ->
            view.bindSexInfo(item.user?.gender)
            view.setUserLevel(item.user?.level)
            view.setVipLevel(item.user?.vipLevel)
            // Passing null while the flag is off keeps the anchor level out of the badges.
            view.setAnchorLevel(if (showAnchorLevel) item.user?.anchorLevel else null)
            view.setNobleLevel(item.user?.nobleLevel)
        }

        // 直播标志
        holder.getViewOrNull<AppCompatImageView>(R.id.second_living)?.let {
            // A row counts as living only when the live object exists and its vid is non-empty.
            val isLiving = item.user?.live != null && !TextUtils.isEmpty(item.user?.live?.vid)
            if (isLiving) {
                it.visibility = View.VISIBLE
                GlideUtil.loadResourceSafely(it, R.drawable.gif_living)
            } else {
                it.visibility = View.GONE
            }
        }

        holder.getViewOrNull<FollowButton>(R.id.follow_button)?.let { view ->
            val appId = item.user?.name
            // The row's user name is compared with the session user name to find the user's own
            // entry.
            if (appId == UserSession.getUserName()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                // The button gets the user's name together with the row's followed value.
                view.setFollowState(appId, item.followed)
            }
        }

    }

    /**
     * Nothing is notified here, so rows already on screen keep the old setting until they are
     * rebound.
     */
    fun setAnchorLevelEnabled(enabled: Boolean) {
        this.showAnchorLevel = enabled
    }

}
