/*
 * Fills the top of a user profile page from one UserInfoEntity: a cover banner, a thumbnail strip
 * of the cover wall, the live status, a Compose voice-signature chip, the avatar, the nickname,
 * badges, counts and impression tags. showUserInfo stores the entity and drives every widget. The
 * click setters read that stored entity only when tapped, so they always report the most recently
 * shown user. The banner and the thumbnail strip keep each other in step. A banner page change
 * selects the matching thumbnail and asks CoverWallRepository to make that cover current, while
 * picking a thumbnail moves the banner. Whether the profile belongs to the signed-in user decides
 * which parts are shown.
 */
package com.prirara.renrovia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovia.network.cache.AppConfigCache
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.video.view_new.UserCenterBanner
import com.talteren.network.bean.CoverWall
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ViewUserCenterBasicInformationBinding
import com.youth.banner.listener.OnPageChangeListener
import repository.CoverWallRepository
import session.UserSession
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CoilImage
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.activity.user.center.UserCenterViewModel
import com.prirara.renrovia.activity.voice.make.MakeVoiceActivity

/**
 * 个人中心页面顶部基本信息
 */
class UserCenterBasicInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Tag for the log lines written when a cover-set request fails, errors or succeeds.
         */
        private val logTag = UserCenterBasicInformationView::class.java.simpleName
    }

    /**
     * The layout is inflated straight into this ConstraintLayout, so every binding field exists
     * before any setter below can run.
     */
    private val mViewBinding =
        ViewUserCenterBasicInformationBinding.inflate(LayoutInflater.from(context), this)

    // 用户信息实体
    private var userInfo: UserInfoEntity? = null

    // The banner page listener is registered once and reads the latest userInfo.
    private var pageListenerAdded = false

    /**
     * May be called again to refresh the header. Each call overwrites userInfo, which the banner
     * listener and the click setters read later. Widgets that are only made visible, or only set
     * when a value exists, keep their earlier state on later calls.
     */
    fun showUserInfo(userInfoEntity: UserInfoEntity) {
        this.userInfo = userInfoEntity
        // Ownership is decided by comparing the entity's name with the session user name. True
        // means the viewer is looking at their own profile, and it selects the own-profile UI in
        // several places below.
        val self = userInfoEntity.name == UserSession.getUserName()

        mViewBinding.userCenterBanner.setIsMe(self)
        // The flag keeps the listener from being added on every refresh. Without it, each page
        // change would fire one setCover request per accumulated listener.
        if (!pageListenerAdded) mViewBinding.userCenterBanner.addOnPageChangeListener(object : OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mViewBinding.userCenterCoverWallView.selectCover(position)
                // The cover id is looked up from the current userInfo, not from the entity of the
                // first call. A position outside the list, or the default cover shown for an empty
                // wall, gives null, and then no request is sent. For example, with a 3-item wall,
                // position 5 sends nothing.
                val coverId = userInfo?.coverWall?.getOrNull(position)?.id
                coverId?.let { id ->
                    CoverWallRepository.setCover(id.toString())
                        .subscribe(object : ResponseObserver<Any, Any>() {
                            // The outcome of the request is only logged; the banner and the strip
                            // are not rolled back or updated.
                            override fun onFail(response: FailResponse<Any>?) {
                                LogUtil.log(logTag, response?.message)
                            }

                            override fun onError(e: Throwable) {
                                LogUtil.log(logTag, e.message)
                            }

                            override fun onSuccess(t: Any) {
                                LogUtil.log(logTag, "设置封面成功 ID:$id")
                            }
                        })
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        pageListenerAdded = true

        // 封面墙
        val thisCoverWall: ArrayList<CoverWall>? = userInfoEntity.coverWall
        // A null or empty wall is replaced by a one-item list built from the configured default
        // cover, so the banner is never empty. The argument is null when no config is cached.
        if (thisCoverWall.isNullOrEmpty()) {
            val imageList = ArrayList<CoverWall>()
            imageList.add(CoverWall(AppConfigCache.getConfig()?.defaultCoverWall))
            mViewBinding.userCenterBanner.setAdapter(UserCenterBanner.ImageAdapter(imageList))
        } else {
            mViewBinding.userCenterBanner.setAdapter(
                UserCenterBanner.ImageAdapter(
                    userInfoEntity.coverWall
                )
            )
        }
        mViewBinding.userCenterBanner.setStartPosition(1)
        // The indicator is configured only for another user's profile. On their own profile the
        // user gets the thumbnail strip shown just below instead.
        if (!self) {
            mViewBinding.userCenterBanner.configureIndicator()
        }
        mViewBinding.userCenterCoverWallView.visibility = if (self) VISIBLE else GONE
        // The strip receives the raw wall, which may be null, without the default-cover fallback
        // that the banner uses.
        mViewBinding.userCenterCoverWallView.setCoverWall(userInfoEntity.coverWall)
        // A thumbnail's data index is used directly as the banner item index.
        mViewBinding.userCenterCoverWallView.setCoverSelectListener {
            mViewBinding.userCenterBanner.setCurrentItem(it)
        }
        // 直播状态
        mViewBinding.llLiveStatus.visibility = (if (self) GONE else VISIBLE)
        // The styling follows the living flag even on the user's own profile, where the whole
        // block was just hidden.
        if (userInfoEntity.living) {
            mViewBinding.llLiveStatus.setBackgroundResource(R.drawable.shape_btn_package_tool_use)
            GlideUtil.loadLocalRes(mViewBinding.ivLiveStatus, R.drawable.gif_living)
            mViewBinding.tvLiveStatus.text = "直播中"
            mViewBinding.tvLiveStatus.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
        } else {
            mViewBinding.llLiveStatus.setBackgroundResource(R.drawable.shape_ffffff)
            GlideUtil.loadLocalRes(mViewBinding.ivLiveStatus, R.drawable.icon_user_center_live)
            mViewBinding.tvLiveStatus.text = "进房间"
            mViewBinding.tvLiveStatus.setTextColor(android.graphics.Color.parseColor("#FF74AA"))
        }

        // 声鉴
        if (self) {
            // The own profile always gets the chip, so the user can record or manage a signature.
            // The chip reads its state from UserCenterViewModel, not from this entity.
            mViewBinding.composeViewVoice.visibility = VISIBLE
            mViewBinding.composeViewVoice.setContent {
                UserCenterVoiceView()
            }
        } else {
            // For other users, the entity's voiceSignature only decides whether the chip is shown
            // at all.
            val thisVoiceSignature = userInfoEntity.voiceSignature
            if (thisVoiceSignature.isNullOrEmpty()) {
                mViewBinding.composeViewVoice.visibility = GONE
            } else {
                mViewBinding.composeViewVoice.visibility = VISIBLE
                mViewBinding.composeViewVoice.setContent {
                    UserCenterVoiceView()
                }
            }
        }

        // 头像
        mViewBinding.avatarView.setAvatar(userInfoEntity.avatar)
        // avatarCerting is passed through as the under-review marker on the avatar.
        mViewBinding.avatarView.setUnderReview(userInfoEntity.avatarCerting)

        // 动态头像框
        val avatarFrameType = userInfoEntity.userPendant
        // The pendant value is resolved to a frame image through AppResources. The frame is
        // applied only when that lookup yields a url.
        val thisAvatarFrameIcon = AppResources.getUiItem(avatarFrameType)
            .url
        if (thisAvatarFrameIcon != null) {
            mViewBinding.avatarView.setCustomFrame(thisAvatarFrameIcon)
        }

        // 昵称
        mViewBinding.tvNickname.text = userInfoEntity.nickname
        mViewBinding.tvNicknameUnderReview.visibility =
            if (userInfoEntity.nicknameCreting) VISIBLE else GONE
        // Example: a show name of 12345 is displayed as ID:12345.
        mViewBinding.tvName.text = "ID:%s".format(userInfoEntity.getShowName())

        // 勋章等级信息
        val labelsView = mViewBinding.badgesView
        labelsView.bindSexInfo(userInfoEntity.sex, userInfoEntity.birthday, userInfoEntity.social?.ageGroup)
        labelsView.setUserLevel(userInfoEntity.userLevel)
        labelsView.bindFanInfo(userInfoEntity.titleName, userInfoEntity.titleColor)
        labelsView.setVipLevel(userInfoEntity.vipLevel)
        labelsView.setAnchorLevel(userInfoEntity.anchorLevel)
        labelsView.setNobleLevel(userInfoEntity.nobleLevel)
        // 用户自定义勋章
        val baseUserBadge = AppResources.getUiItem(userInfoEntity.userBadge)
        val thisBadgeIcon = baseUserBadge.url
        // Unlike the avatar frame, the badge url is passed on even when it is null.
        labelsView.setBadge(thisBadgeIcon)
        labelsView.setCertificationId(userInfoEntity.certification)
        labelsView.setBirthday(userInfoEntity.birthday)
        // The guild tag's name, type and level go to bindAgeInfo, and only when a guild tag
        // exists.
        userInfoEntity.guildTag?.let {
            labelsView.bindAgeInfo(it.name, it.type, it.level)
        }

        // 粉丝数与关注数
        mViewBinding.tvFansCount.text = userInfoEntity.fansCount
        mViewBinding.tvFollowCount.text = userInfoEntity.followCount

        // 印象标签
        mViewBinding.userCenterImpressionLabelView.visibility = if (userInfoEntity.furong) VISIBLE else GONE
        mViewBinding.userCenterImpressionLabelView.setTags(
            userInfoEntity.name,
            userInfoEntity.getTagExcludeType(0)
        )
    }

    /**
     * This and the following setters can be called before showUserInfo. Until an entity is stored,
     * their callbacks receive null.
     */
    fun setAvatarClickListener(listener: (View, avatar: String?) -> Unit) {
        mViewBinding.avatarView.setOnClickListener {
            listener.invoke(mViewBinding.avatarView, userInfo?.avatar)
        }
    }

    fun setCoverEditClickListener(listener: () -> Unit) {
        mViewBinding.userCenterCoverWallView.setEditClickListener(listener)
    }

    fun setEnterLiveStudioClickListener(listener: (name: String?) -> Unit) {
        mViewBinding.llLiveStatus.setOnClickListener {
            listener.invoke(userInfo?.name)
        }
    }

    fun setFollowClickListener(listener: (name: String?) -> Unit) {
        mViewBinding.viewFollow.setOnClickListener {
            listener.invoke(userInfo?.name)
        }
    }

    fun setFansClickListener(listener: (name: String?) -> Unit) {
        mViewBinding.viewFans.setOnClickListener {
            listener.invoke(userInfo?.name)
        }
    }

    fun setContributeClickListener(listener: (name: String?) -> Unit) {
        mViewBinding.clContribute.setOnClickListener {
            listener.invoke(userInfo?.name)
        }
    }

    fun setImpressionLabelClickListener(listener: () -> Unit) {
        mViewBinding.userCenterImpressionLabelView.setEditClickListener(listener)
    }

    /**
     * Slots 0, 1 and 2 each reveal a frame-and-avatar pair and load the avatar into it; any other
     * slot is ignored. Nothing here hides a slot once it has been shown.
     */
    fun showAvatarSlot(slot: Int, avatar: String?) {
        when (slot) {
            0 -> {
                mViewBinding.ivFrame1.visibility = VISIBLE
                mViewBinding.avatarView1Th.visibility = VISIBLE
                mViewBinding.avatarView1Th.setAvatar(avatar)
            }
            1 -> {
                mViewBinding.ivFrame2.visibility = VISIBLE
                mViewBinding.avatarView2Th.visibility = VISIBLE
                mViewBinding.avatarView2Th.setAvatar(avatar)
            }
            2 -> {
                mViewBinding.ivFrame3.visibility = VISIBLE
                mViewBinding.avatarView3Th.visibility = VISIBLE
                mViewBinding.avatarView3Th.setAvatar(avatar)
            }
            else -> {

            }
        }
    }
}

/**
 * Voice-signature chip. viewModel() resolves the UserCenterViewModel from the nearest
 * ViewModelStoreOwner, and every state the chip shows comes from that model. Ownership here
 * compares user ids, whereas the hosting view compares names.
 */
@Composable
fun UserCenterVoiceView(viewModel: UserCenterViewModel = viewModel()) {
    val context = LocalContext.current
    val self = viewModel.userId.value == UserSession.userId()
    val voiceExist = viewModel.voiceSignature.value.isNotEmpty()
    // Another user's voice signature plays on entry; playback stops when the view leaves
    DisposableEffect(Unit) {
        if (!self) {
            viewModel.playVoice()
        }
        onDispose {
            viewModel.stopVoice()
        }
    }
    Row(
        modifier = Modifier
            .height(30.dp)
            .border(1.dp, Color.White, CircleShape)
            .padding(end = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left button stops playback while audio is playing and starts it when a signature
        // exists. With no signature it does nothing, because the record image inside it has its
        // own click.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if(viewModel.playing.value){
                            viewModel.stopVoice()
                        }else if(voiceExist){
                            viewModel.playVoice()
                        }
                    }
                )
                .size(30.dp)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            if (viewModel.playing.value) {
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_none),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                )
                CoilImage(Modifier.size(12.dp),R.drawable.gif_voice_play_2, contentScale = ContentScale.Fit)
            } else if (voiceExist) {
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_play),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                )
            } else {
                // Playback is stopped before MakeVoiceActivity opens, so no audio keeps running
                // under the recorder.
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_record),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                viewModel.stopVoice()
                                MakeVoiceActivity.start(context)
                            }
                        )
                )
            }

        }
        // The like counter appears only when a signature exists. On the user's own signature, a
        // tap shows a toast instead of sending a like.
        if (voiceExist) {
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (self) {
                                ToastUtil2.showToast(EVBaseNetworkClient.getContext(), "不能给自己点赞")
                            } else {
                                viewModel.praiseVoiceSignature()
                            }
                        }
                    )
                    .fillMaxHeight()
                    .padding(start = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The praised state picks both the heart icon and the count colour.
                val praised = viewModel.praised.value
                Image(
                    painter = painterResource(if (praised) R.drawable.ic_voice_signature_like_checked else R.drawable.ic_voice_signature_like),
                    contentDescription = "",
                    modifier = Modifier
                        .size(10.dp)
                )
                Spacer(Modifier.size(5.dp))
                Text(
                    viewModel.praiseCount.value.toInt().toString(),
                    fontSize = 12.sp,
                    color = if (praised) Color(0xFFFF2468) else Color.White
                )
            }
        }
        // On the own profile, this button deletes an existing signature. Otherwise it stops
        // playback and opens the recorder.
        if (self) {
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (voiceExist) {
                                viewModel.deleteVoiceSignature()
                            } else {
                                viewModel.stopVoice()
                                MakeVoiceActivity.start(context)
                            }
                        }
                    )
                    .fillMaxHeight()
                    .padding(start = 5.dp, end = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(if (voiceExist) "删除" else "录制", color = Color.White, fontSize = 12.sp)
            }
        }
    }
}
