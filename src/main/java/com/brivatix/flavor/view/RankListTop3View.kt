/*
 * Shows the top three entries of a ranking as three podium slots, each with avatar and frame,
 * nickname, badges, a live marker and a follow button. resetPlaceholders puts every slot into a
 * placeholder state. setRankList1 to setRankList3, or their aliases setFirstRank, setSecondRank
 * and setThirdRank, each fill one slot. A slot without data therefore shows the placeholder only
 * if resetPlaceholders ran before the fill calls. Avatar taps go to a single RankItemClickListener
 * together with that slot's uid.
 */
package com.brivatix.flavor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.UserLabelsView
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ViewRankListTop3Binding
import session.UserSession

/**
 * The AttributeSet constructor lets the view be declared in XML layouts.
 */
class RankListTop3View(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Read at tap time, so a listener set after the slots are filled still receives their taps.
     * While it is null, taps do nothing.
     */
    private var itemClickListener: RankItemClickListener? = null
    private val binding = ViewRankListTop3Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Uses INVISIBLE rather than GONE so empty slots keep their space and the podium layout does
     * not shift. Avatar click listeners are removed and live markers hidden until the slot is set
     * again.
     */
    fun resetPlaceholders() {
        binding.avatarView1.setAvatar(R.drawable.ic_avatar_placeholder)
        binding.avatarView2.setAvatar(R.drawable.ic_avatar_placeholder)
        binding.avatarView3.setAvatar(R.drawable.ic_avatar_placeholder)
        binding.avatarView1.setCustomFrame(null)
        binding.avatarView2.setCustomFrame(null)
        binding.avatarView3.setCustomFrame(null)
        binding.avatarView1.setOnClickListener(null)
        binding.avatarView2.setOnClickListener(null)
        binding.avatarView3.setOnClickListener(null)
        binding.firstLiving.visibility = View.GONE
        binding.secondLiving.visibility = View.GONE
        binding.thirdLiving.visibility = View.GONE
        // Placeholder nickname shown until the slot is filled.
        binding.tvNickname1.text = "虚位以待"
        binding.tvNickname2.text = "虚位以待"
        binding.tvNickname3.text = "虚位以待"
        binding.badgesView1.visibility = View.INVISIBLE
        binding.badgesView2.visibility = View.INVISIBLE
        binding.badgesView3.visibility = View.INVISIBLE
        binding.followButton1.visibility = View.INVISIBLE
        binding.followButton2.visibility = View.INVISIBLE
        binding.followButton3.visibility = View.INVISIBLE
    }

    /**
     * Fills the first slot and overwrites every field that resetPlaceholders cleared. The frame
     * URL is looked up from headFrameId through AppResources. A null isFollow is shown as not
     * followed.
     */
    fun setRankList1(uid: String?, isFollow: Boolean?, avatar: String?, headFrameId: Int?, nickname: String?, age: String?, rank: String?,
                     vip: String?, anchor: String?, noble: String?, isLiving: Boolean) {
        binding.avatarView1.setAvatar(avatar)
        val headFrame = AppResources.instance.getUiItem(headFrameId).frameUrl
        binding.avatarView1.setCustomFrame(headFrame)
        // The lambda captures uid, so a tap reports the uid from the most recent fill of this
        // slot.
        binding.avatarView1.setOnClickListener { itemClickListener?.onItemClick(uid) }
        binding.tvNickname1.text = nickname
        // Badges are made visible again, since resetPlaceholders leaves them INVISIBLE.
        binding.badgesView1.visibility = View.VISIBLE
        binding.badgesView1.bindAgeInfo(age)
        binding.badgesView1.setUserLevel(rank)
        binding.badgesView1.setVipLevel(vip)
        binding.badgesView1.setAnchorLevel(anchor)
        binding.badgesView1.setNobleLevel(noble)

        if (isLiving) {
            // The live marker image is loaded only when it will be shown. The non-live branch just
            // hides it.
            GlideUtil.loadResourceSafely(binding.firstLiving, R.drawable.rank_living)
            binding.firstLiving.visibility = View.VISIBLE
        } else {
            binding.firstLiving.visibility = View.GONE
        }
        // No follow button for the current user's own entry
        if (uid == UserSession.UserInfo.uid) {
            binding.followButton1.visibility = View.INVISIBLE
        } else {
            binding.followButton1.visibility = View.VISIBLE
            binding.followButton1.setFollowState(uid, isFollow ?: false)
        }
    }

    /**
     * Same steps as setRankList1, applied to the second slot's views.
     */
    fun setRankList2(uid: String?, isFollow: Boolean?, avatar: String?, headFrameId: Int?, nickname: String?, age: String?, rank: String?,
                     vip: String?, anchor: String?, noble: String?, isLiving: Boolean) {
        binding.avatarView2.setAvatar(avatar)
        val headFrame = AppResources.instance.getUiItem(headFrameId).frameUrl
        binding.avatarView2.setCustomFrame(headFrame)
        binding.avatarView2.setOnClickListener { itemClickListener?.onItemClick(uid) }

        binding.tvNickname2.text = nickname
        binding.badgesView2.visibility = View.VISIBLE
        binding.badgesView2.bindAgeInfo(age)
        binding.badgesView2.setUserLevel(rank)
        binding.badgesView2.setVipLevel(vip)
        binding.badgesView2.setAnchorLevel(anchor)
        binding.badgesView2.setNobleLevel(noble)

        if (isLiving) {
            GlideUtil.loadResourceSafely(binding.secondLiving, R.drawable.rank_living)
            binding.secondLiving.visibility = View.VISIBLE
        } else {
            binding.secondLiving.visibility = View.GONE
        }
        // The user's own entry keeps the button's space but hides it, the same rule as in slot
        // one.
        if (uid == UserSession.UserInfo.uid) {
            binding.followButton2.visibility = View.INVISIBLE
        } else {
            binding.followButton2.visibility = View.VISIBLE
            binding.followButton2.setFollowState(uid, isFollow ?: false)
        }
    }

    /**
     * Replaces only the three avatar images with a drawable resource. A null id returns with no
     * change. Frames, nicknames and click listeners are left as they are.
     */
    fun setDefaultAvatar(avatar: Int?) {
        avatar ?: return
        binding.avatarView1.setAvatar(avatar)
        binding.avatarView2.setAvatar(avatar)
        binding.avatarView3.setAvatar(avatar)
    }

    /**
     * Same steps as setRankList1, applied to the third slot's views.
     */
    fun setRankList3(uid: String?, isFollow: Boolean?, avatar: String?, headFrameId: Int?, nickname: String?, age: String?, rank: String?,
                     vip: String?, anchor: String?, noble: String?, isLiving: Boolean) {
        binding.avatarView3.setAvatar(avatar)
        val headFrame = AppResources.instance.getUiItem(headFrameId).frameUrl
        binding.avatarView3.setCustomFrame(headFrame)
        binding.avatarView3.setOnClickListener { itemClickListener?.onItemClick(uid) }
        binding.tvNickname3.text = nickname
        binding.badgesView3.visibility = View.VISIBLE
        binding.badgesView3.bindAgeInfo(age)
        binding.badgesView3.setUserLevel(rank)
        binding.badgesView3.setVipLevel(vip)
        binding.badgesView3.setAnchorLevel(anchor)
        binding.badgesView3.setNobleLevel(noble)

        if (isLiving) {
            GlideUtil.loadResourceSafely(binding.thirdLiving, R.drawable.rank_living)
            binding.thirdLiving.visibility = View.VISIBLE
        } else {
            binding.thirdLiving.visibility = View.GONE
        }
        if (uid == UserSession.UserInfo.uid) {
            binding.followButton3.visibility = View.INVISIBLE
        } else {
            binding.followButton3.visibility = View.VISIBLE
            binding.followButton3.setFollowState(uid, isFollow ?: false)
        }
    }

    /**
     * Forwards its arguments in order to setRankList1. pendant becomes headFrameId, and gender is
     * passed in the age position that reaches bindAgeInfo.
     */
    fun setFirstRank(userId: String?, followed: Boolean?, avatar: String?, pendant: Int?, userName: String?, gender: String?, level: String?,
                     vipLevel: String?, anchorLevel: String?, nobleLevel: String?, isLive: Boolean) =
        setRankList1(userId, followed, avatar, pendant, userName, gender, level, vipLevel, anchorLevel, nobleLevel, isLive)

    /**
     * Forwards its arguments in order to setRankList2, with the same position mapping as
     * setFirstRank.
     */
    fun setSecondRank(userId: String?, followed: Boolean?, avatar: String?, pendant: Int?, userName: String?, gender: String?, level: String?,
                      vipLevel: String?, anchorLevel: String?, nobleLevel: String?, isLive: Boolean) =
        setRankList2(userId, followed, avatar, pendant, userName, gender, level, vipLevel, anchorLevel, nobleLevel, isLive)

    /**
     * Forwards its arguments in order to setRankList3, with the same position mapping as
     * setFirstRank.
     */
    fun setThirdRank(userId: String?, followed: Boolean?, avatar: String?, pendant: Int?, userName: String?, gender: String?, level: String?,
                     vipLevel: String?, anchorLevel: String?, nobleLevel: String?, isLive: Boolean) =
        setRankList3(userId, followed, avatar, pendant, userName, gender, level, vipLevel, anchorLevel, nobleLevel, isLive)

    /**
     * Keeps a single listener and replaces any earlier one.
     */
    fun setOnRankListItemClickListener(listener: RankItemClickListener) {
        itemClickListener = listener
    }

    /**
     * uid is null when the tapped slot was filled with a null uid.
     */
    interface RankItemClickListener {
        fun onItemClick(uid: String?)
    }
}
