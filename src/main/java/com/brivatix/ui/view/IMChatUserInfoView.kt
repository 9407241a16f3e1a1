/*
 * Shows a chat partner's card: avatar with optional frame and verified badge, nickname, info
 * lines, a follow button and a real-name notice. The followed and verified flags are stored when
 * set, so the click callbacks report the state last passed to setFollowState and bindUserInfo, not
 * state read back from the views.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewImChatUserInfoBinding
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R
class IMChatUserInfoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var followed = false
    private var verified = false
    /**
     * Uses the two-argument inflate, which attaches the layout directly to this view.
     */
    private val binding = ViewImChatUserInfoBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Always forces the follow button visible; the icon and label switch between the followed and
     * not-followed forms.
     */
    fun setFollowState(followed: Boolean) {
        this.followed = followed
        binding.llFollow.visibility = VISIBLE
        binding.ivFollow.setImageResource(if (followed) R.drawable.ic_im_chat_followed else R.drawable.ic_im_chat_add_follow)
        binding.tvFollow.text = if (followed) "已关注" else "关注"
    }

    fun setAuthVisibility(visible: Boolean) {
        // The three-part notice, grey with the middle phrase in blue, is rebuilt on every call,
        // even when visible is false.
        AgreementTextBuilder().apply {
            add(ClickableText("Ta已完成“").setColor(Color.parseColor("#999999")))
            add(ClickableText("实名认证").setColor(Color.parseColor("#4C8CEF")))
            add(ClickableText("”可以放心交友").setColor(Color.parseColor("#999999")))
            applyTo(binding.tvAuth)
        }
        binding.tvAuth.visibility = if (visible) VISIBLE else GONE
    }

    fun bindUserInfo(avatar: String?, uiItemId: Int, verified: Boolean, nickname: String?, userInfo: String?, action: String) {
        binding.avatarView.setAvatar(avatar)

        // A frame is applied only when the UI item for this id has a frameUrl; otherwise
        // setCustomFrame is not called.
        AppResources.getUiItem(uiItemId).frameUrl?.apply {
            binding.avatarView.setCustomFrame(this)
        }
        this.verified = verified
        binding.avatarView.setVerified(verified)

        binding.tvNickName.text = nickname
        binding.tvUserInfo.text = userInfo
        binding.tvAction.text = action
    }

    fun setOnAvatarViewClickListener(listener: (userAuth: Boolean) -> Unit) {
        binding.avatarView.setOnClickListener { listener(this.verified) }
    }

    fun setOnEnterHomePageClickListener(listener: () -> Unit) {
        binding.llEnterHomePage.setOnClickListener { listener() }
    }

    fun setOnFollowButtonClickListener(listener: (followed: Boolean) -> Unit) {
        binding.llFollow.setOnClickListener { listener(followed) }
    }
}
