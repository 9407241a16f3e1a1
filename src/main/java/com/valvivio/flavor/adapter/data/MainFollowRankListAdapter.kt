/*
 * Fills the rows of a follow rank list as a BaseQuickAdapter over RankListItemEntity. convert
 * binds each row with the avatar, a rank number derived from the row's layout position, the
 * nickname, the badges, a live indicator and a follow button. All user fields are read through
 * safe calls, so a null user passes nulls to the views rather than throwing. The follow button is
 * hidden when the row's user name matches the logged-in name from LoginCache.
 */
package com.valvivio.flavor.adapter.data

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.RankListItemEntity
import com.brivatix.ui.view.BadgesView
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import com.valvivio.flavor.view.FollowButton
import com.valvivio.video.app.YZBApplication
import app.login.LoginCache
import de.hdodenhof.circleimageview.CircleImageView

class MainFollowRankListAdapter : BaseQuickAdapter<RankListItemEntity, BaseViewHolder>(R.layout.item_main_follow_rannk_list, null) {

    override fun convert(helper: BaseViewHolder, item: RankListItemEntity) {
        val civ = helper.getView<CircleImageView>(R.id.civ)
        if (null != civ) {
            // Passes the view's measured width and height at bind time together with the default
            // avatar resource.
            ImageLoader.loadSized(civ, item.user?.avatar,
                    civ.measuredWidth, civ.measuredHeight, R.mipmap.bg_default_avatar)
        }

        // The shown rank is layoutPosition + 4, for example position 0 gives 4, 5 gives 9 and 6
        // gives 10.
        var currentIndex = helper.layoutPosition + 1
        // 计算起始排名 +4
        currentIndex += 3

        val position = currentIndex.toString()
        // 只有1位数补0
        val index = if (1 == position.length) "0" + position else position
        val indexView = helper.getView<AppCompatTextView>(R.id.tv_index)
        if (null != indexView) {
            indexView.text = index
        }
        val nickname = helper.getView<AppCompatTextView>(R.id.tv_nickname)
        if (null != nickname) {
            nickname.text = item.user?.nickname
        }
        val badgesView = helper.getView<BadgesView>(R.id.badges_view)
        if (null != badgesView) {
            badgesView.setSex(item.user?.gender)
            badgesView.setUserLevel(item.user?.level)
            badgesView.setVipLevel(item.user?.vipLevel)
            badgesView.setAnchorLevel(item.user?.anchorLevel)
            badgesView.setNobleLevel(item.user?.nobleLevel)
        }
        //直播状态
        val secondLive = helper.getView<AppCompatImageView>(R.id.second_living)
        // TextUtils.isEmpty is true for null, so a missing live object or a null or empty vid both
        // hide the indicator. Only a live object with a non-empty vid shows the animation.
        val hasVid = !TextUtils.isEmpty(item.user?.live?.vid)
        if (item.user?.live != null && hasVid) {
            secondLive.visibility = View.VISIBLE
            ImageLoader.loadResource(secondLive, R.drawable.gif_living)
        } else {
            secondLive.visibility = View.GONE
        }
        //关注
        val userName = item.user?.name
        val isFollow = item.followed
        val followButton = helper.getView<FollowButton>(R.id.follow_button)
        if (null != followButton) {
            // Kotlin == compares by value and treats two nulls as equal, so a null user name also
            // hides the button when the cached name is null.
            if (userName == LoginCache.getInstance(YZBApplication.getApp()).name) {
                followButton.visibility = View.GONE
            } else {
                followButton.visibility = View.VISIBLE
                // The button is bound with the user name and the followed flag on every bind, so a
                // recycled row never keeps the previous user's state.
                followButton.bind(userName, isFollow)
            }
        }


    }
}
