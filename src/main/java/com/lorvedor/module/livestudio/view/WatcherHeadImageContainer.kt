/*
 * Shows one watcher as an avatar, a contribution count, and either a frame around the avatar or a
 * small badge. bindWatcher first resets the avatar and badge, so the view can be rebound to
 * another watcher. It then styles the count by rank and applies at most one decoration, picked by
 * a fixed priority.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.LayoutWatcherHeadImageContainerBinding
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.cache.AppResources

class WatcherHeadImageContainer(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {
    private val binding = LayoutWatcherHeadImageContainerBinding.inflate(LayoutInflater.from(context), this, true)

    companion object{
        private val TAG = WatcherHeadImageContainer::class.java.simpleName
    }

    /**
     * Ranks 0 to 2 get the three top styles; any other rank gets the plain shape and white text.
     */
    fun bindWatcher(rank:Int,localName:String?,watchingUserEntity: Watcher) {
        AppLogger.log(TAG,"${watchingUserEntity.nickname} isOfficialVip = "+(watchingUserEntity.vipLevel > 0) + "  watchingUserEntity = "+watchingUserEntity)
        binding.avatarView.setAvatar(null)
        binding.badgeView.setImageResource(0)
        binding.badgeView.visibility = View.GONE

        when(rank){
            0 -> {
                binding.contributionText.setBackgroundResource(R.drawable.ic_live_studio_contribution_1)
                binding.contributionText.setTextColor(Color.parseColor("#AE7822"))
            }
            1 -> {
                binding.contributionText.setBackgroundResource(R.drawable.ic_live_studio_contribution_2)
                binding.contributionText.setTextColor(Color.parseColor("#747F87"))
            }
            2 -> {
                binding.contributionText.setBackgroundResource(R.drawable.ic_live_studio_contribution_3)
                binding.contributionText.setTextColor(Color.parseColor("#A46950"))
            }
            else ->  {
                binding.contributionText.setBackgroundResource(R.drawable.shape_33000000_radius)
                binding.contributionText.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        //如果没贡献值的话 字体背景颜色和分割的背景颜色区分开了
        val contributionTextStr = if (watchingUserEntity.value == 0 ){
            binding.contributionText.setBackgroundColor(Color.TRANSPARENT)
            null
        }else
            NumberUtils.formatCount(watchingUserEntity.value)
        binding.contributionText.text = contributionTextStr

        //自定义头像框
        var curTomUrl: String? = null
        // Every pendant is scanned, so the last type 1 pendant wins; its level looks up the frame
        // url.
        for(uui in watchingUserEntity.userPendants){
            if(uui.type == 1){
                curTomUrl = AppResources.instance.getUiItem(uui.level).frameUrl
                AppLogger.log(TAG,"jdoe  "+watchingUserEntity.nickname+" 有自定义头像框  ： "+uui.level+"   customUrl = "+curTomUrl)
            }
        }
        // A stealthy watcher who is not the local user (matched by name) gets the stealth avatar
        // and no frame or badge, even with a pendant frame.
        if(watchingUserEntity.isStealth && !TextUtils.equals(watchingUserEntity.name,localName)){
            binding.avatarView.setAvatar(R.drawable.ic_stealth_avatar)
            binding.badgeView.visibility = View.GONE
            binding.avatarView.setCustomFrame(null)
            return
        }
        binding.avatarView.setAvatar(watchingUserEntity.logoUrl)
        binding.badgeView.visibility = View.GONE

        var customUrl = curTomUrl
        // A pendant frame outranks every level-based decoration below.
        if(!customUrl.isNullOrEmpty()){
            AppLogger.log(TAG,"customUrl = $customUrl")
            binding.avatarView.setCustomFrame(customUrl)
            return
        }
        val frameLevel = watchingUserEntity.identityType
        val contributorRank = watchingUserEntity.rankType
        val guardLevel = watchingUserEntity.guardianType
        val nobleLevel = watchingUserEntity.nobleLevel
        val fanLevel   = watchingUserEntity.fansGroupType
        // After that, the first match decides: identityType 1-3, then contributor rank 1-3,
        // guardian 1-3, noble 1-7, fan group 1-3, then vip. Here identityType 1 uses all_number3
        // and 3 uses all_number1.
        when (frameLevel) {
            1,2,3 ->{
                var res = when (frameLevel) {
                    2 -> R.drawable.all_number2
                    3 -> R.drawable.all_number1
                    else ->R.drawable.all_number3
                }
                binding.avatarView.setCustomFrame(res)
            }
            else -> {
                // Contributor rank 1 takes the 3th frame and rank 3 the 1th frame.
                if(contributorRank in 1..3){
                    val contributorRes = when(contributorRank){
                        1 -> R.drawable.icon_rice_roll_contributor_3th_avatar_frame_1
                        2 -> R.drawable.icon_rice_roll_contributor_2th_avatar_frame_1
                        3 -> R.drawable.icon_rice_roll_contributor_1th_avatar_frame_1
                        else ->R.drawable.icon_rice_roll_contributor_3th_avatar_frame_1
                    }
                    binding.avatarView.setCustomFrame(contributorRes)
                    return
                }

                if(guardLevel in 1..3){
                    val badgeRes = when(guardLevel){
                        1 -> R.drawable.ic_guard_normal_new
                        2 -> R.drawable.ic_guard_live_new
                        3 -> R.drawable.ic_guard_love_new
                        else ->R.drawable.ic_guard_normal_new
                    }
                    binding.avatarView.setCustomFrame(badgeRes)
                    return
                }

                // Noble levels 1-5 show a badge with no frame; 6 and 7 set the ic_king and
                // ic_emperor frames and hide the badge.
                if(nobleLevel in 1..7){
                    when (nobleLevel) {
                        1 -> {
                            binding.badgeView.visibility = View.VISIBLE
                            binding.badgeView.setImageResource(R.drawable.icon_noble_level_1)
                            binding.avatarView.setCustomFrame(null)
                        }
                        2 -> {
                            binding.badgeView.visibility = View.VISIBLE
                            binding.badgeView.setImageResource(R.drawable.icon_noble_level_2)
                            binding.avatarView.setCustomFrame(null)
                        }
                        3 -> {
                            binding.badgeView.visibility = View.VISIBLE
                            binding.badgeView.setImageResource(R.drawable.icon_noble_level_3)
                            binding.avatarView.setCustomFrame(null)
                        }
                        4 -> {
                            binding.badgeView.visibility = View.VISIBLE
                            binding.badgeView.setImageResource(R.drawable.icon_noble_level_4)
                            binding.avatarView.setCustomFrame(null)
                        }
                        5 -> {
                            binding.badgeView.visibility = View.VISIBLE
                            binding.badgeView.setImageResource(R.drawable.icon_noble_level_5)
                            binding.avatarView.setCustomFrame(null)
                        }
                        6 -> {
                            binding.avatarView.setCustomFrame(R.drawable.ic_king)
                            binding.badgeView.visibility = View.GONE
                        }
                        7 -> {
                            binding.avatarView.setCustomFrame(R.drawable.ic_emperor)
                            binding.badgeView.visibility = View.GONE
                        }
                        else -> binding.avatarView.setCustomFrame(null)
                    }

                }else if(fanLevel in 1..3){
                    // The fan group level picks the badge and the frame is cleared.
                    binding.avatarView.setCustomFrame(null)
                    binding.badgeView.visibility = View.VISIBLE
                    when(fanLevel){
                        1 ->{
                            binding.badgeView.setImageResource(R.drawable.icon_silent_fan)
                        }
                        2 ->{
                            binding.badgeView.setImageResource(R.drawable.icon_life_fan)
                        }
                        3 ->{
                            binding.badgeView.setImageResource(R.drawable.icon_love_fan)
                        }

                    }
                }else if(watchingUserEntity.vipLevel > 0){
                    binding.avatarView.setCustomFrame(null)
                    binding.badgeView.visibility = View.VISIBLE
                    binding.badgeView.setImageResource(R.drawable.ic_official_vip)
                }else{
                    // No decoration applies: the frame is cleared and the badge stays hidden from
                    // the reset at the top.
                    AppLogger.log(TAG,"setDefaultFramePlaceHolder")
                    binding.avatarView.setCustomFrame(null)
                }

            }
        }
    }
}
