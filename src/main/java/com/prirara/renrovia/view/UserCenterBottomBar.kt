/*
 * Bottom action bar of the profile page. On the user's own profile it shows one action whose icon,
 * title and callback follow the selected ViewPager2 page. On other profiles it shows gift, follow,
 * report and message buttons instead. setUserInfo must run before bindViewPager, because
 * bindViewPager does nothing unless isSelf is already true. Every tap is passed to a single
 * BottomClickListener with the stored user name.
 */
package com.prirara.renrovia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.renrovia.network.bean.UserInfoEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ViewUserCenterBottomBarBinding
import session.UserSession

/**
 * 个人中心底部选项
 */
class UserCenterBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val viewBinding =
        ViewUserCenterBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    // 用户信息实体
    private var userInfo: UserInfoEntity? = null

    // 点击操作监听器，赠送礼物，编辑等
    private var listener: BottomClickListener? = null

    private var isSelf = false

    /**
     * Null until applyMode runs. Taps on the background do nothing while mode is null or 3, or any
     * value other than 0, 1 or 2.
     */
    private var mode: Int? = null

    init {
        viewBinding.viewBg.setOnClickListener {
            when (mode) {
                0 -> {
                    listener?.onEditProfile()
                }
                1 -> {
                    listener?.onPostDynamic()
                }
                2 -> {
                    listener?.onUploadVideo()
                }
            }
        }
        viewBinding.clSendGift.setOnClickListener {
            listener?.onGift(userInfo?.name)
        }
        viewBinding.clFollow.setOnClickListener {
            // The current followed flag picks the callback. setFollowState writes that flag back,
            // so the next tap makes the opposite call.
            val isFollowed: Boolean = userInfo?.followed == true
            if (isFollowed) {
                listener?.onUnfollow(userInfo?.name)
            } else {
                listener?.onFollow(userInfo?.name)
            }
        }
        // A tap on clVideoCall is routed to onReport.
        viewBinding.clVideoCall.setOnClickListener {
            listener?.onReport(userInfo?.name)
        }
        viewBinding.btnMessage.setOnClickListener {
            // An accost value of exactly "0" opens a private message. Any other value, including
            // null, goes to onHookup. The same rule picks the icon in setUserInfo.
            val accoat = userInfo?.accost
            if ("0" == accoat) {
                listener?.onSendMessage(userInfo?.name)
            } else {
                listener?.onHookup(userInfo?.name)
            }
        }
    }

    fun setUserInfo(userInfo: UserInfoEntity?) {
        this.userInfo = userInfo

        // The same name-based ownership check as the header view. isSelf stores the result for
        // bindViewPager and applyMode.
        val self = userInfo?.name == UserSession.getUserName()
        isSelf = self

        viewBinding.groupSelfViews.visibility = (if (self) VISIBLE else GONE)
        viewBinding.groupOtherViews.visibility = (if (isSelf) GONE else VISIBLE)
        setFollowState(userInfo?.followed == true)
        val messageIcon: Int = if ("0" == userInfo?.accost) {
            R.mipmap.ic_user_center_message_send
        } else {
            R.mipmap.ic_user_center_message_hookup
        }
        viewBinding.btnMessage.setImageResource(messageIcon)
    }

    /**
     * Applies the current page at once and then follows every page change. Each call registers
     * another callback on the pager.
     */
    fun bindViewPager(viewPager2: ViewPager2) {
        if (!isSelf) return
        applyMode(viewPager2.currentItem)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                applyMode(position)
            }
        })
    }

    /**
     * Example: page 0 shows the edit action, page 1 the post action and page 2 the upload action.
     * Page 3 hides the whole self group. A higher page keeps whatever icon and title were shown
     * before, and its mode matches no click branch.
     */
    private fun applyMode(position: Int) {
        if (!isSelf) return
        mode = position
        viewBinding.groupSelfViews.visibility = VISIBLE
        when (position) {
            0 -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.ic_user_center_edit)
                viewBinding.tvTitle.text = "编辑资料"
            }
            1 -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.ic_user_center_push_discover)
                viewBinding.tvTitle.text = "发动态"
            }
            2 -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.ic_user_center_push_image)
                viewBinding.tvTitle.text = "上传"
            }
            3 -> {
                viewBinding.groupSelfViews.visibility = GONE
            }
        }
    }

    fun setFollowState(isFollowed: Boolean) {
        // This updates the stored entity as well as the icon and text, so a later follow tap
        // chooses onUnfollow or onFollow to match.
        userInfo?.followed = isFollowed
        val followIcon = if (isFollowed) {
            R.mipmap.ic_user_center_followed
        } else {
            R.mipmap.ic_user_center_add_follow
        }
        val followText = if (isFollowed) "取消关注" else "加关注"
        viewBinding.ivFollow.setImageResource(followIcon)
        viewBinding.tvFollow.text = followText
    }

    fun setBottomClickListener(listener: BottomClickListener) {
        this.listener = listener
    }

    interface BottomClickListener {
        /**
         * 编辑资料
         */
        fun onEditProfile()

        /**
         * 发动态
         */
        fun onPostDynamic()

        /**
         * 上传
         */
        fun onUploadVideo()

        /**
         * 送礼物操作回调
         * @param name 目标主播ID
         */
        fun onGift(name: String?)

        /**
         * 关注操作回调
         * @param name 目标关注ID
         */
        fun onFollow(name: String?)

        /**
         * 取消关注操作回调
         * @param name 目标取消关注ID
         */
        fun onUnfollow(name: String?)

        /**
         * @param name 目标用户ID
         */
        fun onReport(name: String?)

        /**
         * 私聊操作回调
         *
         * @param name 目标发送消息ID
         */
        fun onSendMessage(name: String?)

        /**
         * 搭讪操作回调
         *
         * @param name 目标ID
         */
        fun onHookup(name: String?)

    }
}
