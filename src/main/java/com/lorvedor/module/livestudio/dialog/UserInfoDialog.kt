/*
 * Fetches one user's profile by name and shows it in a bottom dialog, either as a stealth panel or
 * as a full card with follow, block, report, manage, @ and chat actions. The dialog is made
 * through Builder, which holds the fragment manager, target name, room params and callbacks, and
 * the dialog reads these at each step. onViewCreated registers the follow and blacklist observers
 * and starts loadUserInfo. On success, the result is stored in userInfo and showUserInfo fills the
 * views, then calls bindActionButtons and applyLevelBadges. The observers patch userInfo's flags
 * and relabel buttons, and onDestroyView unregisters them and disposes of the pending request.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.activity.MyTagActivity
import com.lorvedor.module.livestudio.activity.UserTagActivity
import com.lorvedor.module.livestudio.chat.IMChatDialog
import com.lorvedor.module.livestudio.databinding.DialogUserInfoBinding
import com.lorvedor.module.livestudio.model.LiveStudioManagerModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.prirara.renrovia.R
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.model.BlacklistModel
import com.talteren.bridge.model.FollowModel
import com.talteren.bridge.model.ReportModel
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppResources
import com.renrovia.network.repository.hibi.UserInfoRepository
import config.ConfigHolder
import session.UserSession

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserInfoDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {
    /**
     * Assigned in onCreateView, so any use before that point throws an uninitialized-property
     * error.
     */
    private lateinit var viewBinding: DialogUserInfoBinding

    /**
     * Moves the panel from one full height of itself below its final place up to its final place
     * over 200 ms. The stealth panel and the info panel share it, and only one of them is shown
     * per load.
     */
    private val slideAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f
    ).apply {
        repeatMode = Animation.RESTART
        duration = 200
    }

    /**
     * These models are scoped to this dialog through ViewModelProvider(this). They are lazy, so
     * each is created on first use; for example, followModel and blacklistModel are created when
     * onViewCreated starts observing.
     */
    private val reportModel: ReportModel by lazy { ViewModelProvider(this).get(ReportModel::class.java) }
    private val blacklistModel: BlacklistModel by lazy { ViewModelProvider(this).get(BlacklistModel::class.java) }
    private val liveStudioManagerModel: LiveStudioManagerModel by lazy { ViewModelProvider(this).get(LiveStudioManagerModel::class.java) }
    private val followModel: FollowModel by lazy { ViewModelProvider(this).get(FollowModel::class.java) }

    /**
     * Kept as fields so that the exact instances registered in onViewCreated can be removed in
     * onDestroyView.
     */
    private val followObserver = FollowObserver()
    private val blackObserver = BlackObserver()

    /**
     * Stays null until the request succeeds. The toggle and label methods read it through safe
     * calls, and the observers update its flags in place.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Set in showUserInfo from the user's pendant. applyLevelBadges reads it to decide whether the
     * built-in noble frame is drawn, so it must be set before that call.
     */
    private var customFrame: String? = null
    private var userInfoDisposable: Disposable? = null

    /**
     * Gives the fragment the no-argument constructor Android needs. With it, the fragment manager,
     * target name, params and listeners are all null.
     */
    constructor() : this(Builder(null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogUserInfoBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not bound to any lifecycle, so without these removals the observers
        // would keep this dialog alive and run against a binding that has been torn down.
        followModel.followResult.removeObserver(followObserver)
        blacklistModel.blackResult.removeObserver(blackObserver)
        // Cancels a request still in flight, so its callbacks never reach the views after they are
        // destroyed.
        userInfoDisposable?.dispose()
        userInfoDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followModel.followResult.observeForever(followObserver) //关注
        blacklistModel.blackResult.observeForever(blackObserver) //拉黑
        viewBinding.space.setOnClickListener {
            dismiss()
        }
        // All badge icons start hidden. applyLevelBadges shows only those that fit the user's
        // tier, so a user with no noble level and a VIP level outside 3..30 shows none.
        viewBinding.vipTopIcon.visibility = View.GONE
        viewBinding.nobleTopIcon.visibility = View.GONE
        viewBinding.nobleFrameIcon.visibility = View.GONE
        loadUserInfo()
    }

    /**
     * Picks add or remove from the current blocked flag. The result comes back through
     * BlackObserver, which stores the new flag and relabels the button.
     */
    private fun toggleBlacklist() {
        userInfo?.let {
            if (!it.blocked) {
                blacklistModel.addToBlacklist(it.name)
            } else {
                blacklistModel.removeFromBlacklist(it.name)
            }
        } ?: blacklistModel.removeFromBlacklist(userInfo?.name)
    }

    /**
     * A null userInfo or a followed flag of false leads to follow. The outcome arrives through
     * FollowObserver rather than here.
     */
    private fun toggleFollow() {
        if (userInfo?.followed == true) {
            followModel.unfollow(userInfo?.name)
        } else {
            followModel.follow(userInfo?.name)
        }
    }

    private fun loadUserInfo() {
        // The request runs on the io scheduler and delivers on the main thread, because every
        // callback touches views or dismisses the dialog. doOnSubscribe keeps the disposable for
        // onDestroyView.
        UserInfoRepository.getUserInfoByName(builder.targetName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { userInfoDisposable = it }
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                // A thrown error shows a toast and then closes the dialog.
                override fun onError(e: Throwable) {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getContext(),
                        "获取用户信息异常，请稍后重试。"
                    )
                    dismiss()
                }

                override fun onSuccess(t: UserInfoEntity) {
                    userInfo = t
                    // The stealth panel appears only if the target is hidden and is neither the
                    // viewer nor this room's anchor. For example, with viewer A and anchor B, a
                    // hidden target C gets the stealth panel, while a hidden B still gets the full
                    // card.
                    if (t.liveStealth && UserSession.UserInfo.name != builder.targetName && builder.params?.anchorName != builder.targetName) {
                        // 显示隐身状态面板
                        showStealthPanel()
                    } else {
                        showUserInfo(t)
                    }
                }

                // A failed response closes the dialog without a toast.
                override fun onFailure(response: FailResponse<Any>) {
                    dismiss()
                }
            })
    }

    /**
     * The branches are checked in order and the first match wins. For example, a room manager who
     * views the anchor hits the third branch and gets report and block but not manage.
     */
    private fun bindActionButtons(userInfo: UserInfoEntity) {
        // 判断是否当前用户信息
        if (builder.targetName == UserSession.UserInfo.name) {
            // 查看的是自己
            viewBinding.reportText.visibility = View.GONE
            viewBinding.managerText.visibility = View.GONE
            viewBinding.blackText.visibility = View.GONE
        } else if (builder.params?.anchorName == UserSession.UserInfo.name) {
            // 显示管理选项
            viewBinding.reportText.visibility = View.GONE
            viewBinding.managerText.visibility = View.VISIBLE
            viewBinding.blackText.visibility = View.VISIBLE
        } else if (builder.targetName == builder.params?.anchorName) {
            // 被查看者主播
            viewBinding.reportText.visibility = View.VISIBLE
            viewBinding.managerText.visibility = View.GONE
            viewBinding.blackText.visibility = View.VISIBLE
        } else if (builder.params?.isManager == true) {
            // 管理员可以查看所有人的管理功能
            viewBinding.reportText.visibility = View.GONE
            viewBinding.managerText.visibility = View.VISIBLE
            viewBinding.blackText.visibility = View.VISIBLE
        } else {
            // 普通用户
            viewBinding.reportText.visibility = View.VISIBLE
            viewBinding.managerText.visibility = View.GONE
            viewBinding.blackText.visibility = View.VISIBLE
        }
        // 根据贵族等级设置文字颜色
        when (userInfo.nobleLevel) {
            "5", "6", "7" -> {
                viewBinding.reportText.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.managerText.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.blackText.setTextColor(Color.parseColor("#FFFFFF"))
            }

            else -> {
                viewBinding.reportText.setTextColor(Color.parseColor("#999999"))
                viewBinding.managerText.setTextColor(Color.parseColor("#999999"))
                viewBinding.blackText.setTextColor(Color.parseColor("#999999"))
            }
        }

        viewBinding.reportText.setOnClickListener {
            reportUser(userInfo)
        }
        // 管理按钮点击事件
        viewBinding.managerText.setOnClickListener {
            // The dialog is dismissed before the manager dialog opens. The shut-up callback still
            // receives this dialog instance.
            dismiss()
            // 判断当前用户身份，如果是主播本人，显示主播专用对话框
            if (builder.params?.anchorName == UserSession.UserInfo.name) {
                liveStudioManagerModel.showAnchorManagerDialog(
                    builder.fragmentManager,
                    builder.params,
                    userInfo,
                    { userInfo, isShutUp ->
                        builder.shutUpClickListener?.invoke(this, userInfo, isShutUp)
                    }
                )
            } else {
                // 显示普通管理员对话框
                liveStudioManagerModel.showManagerDialog(
                    builder.fragmentManager,
                    builder.params,
                    userInfo,
                    { userInfo, isShutUp ->
                        builder.shutUpClickListener?.invoke(this, userInfo, isShutUp)
                    }
                )
            }
        }
        viewBinding.blackText.setOnClickListener {
            toggleBlacklist()
        }
        // Sets the block label to match the loaded flag. Later changes arrive through
        // BlackObserver.
        updateBlockButton()
    }

    private fun updateBlockButton() {
        // The block label shows only when the flag is explicitly false. A true flag, or a null
        // userInfo, shows the unblock label.
        if (userInfo?.blocked == false) {
            viewBinding.blackText.text = "拉黑"
        } else {
            viewBinding.blackText.text = "取消拉黑"
        }
    }

    private fun updateFollowButton() {
        // Followed users get a grey "followed" label, and anyone else, including a null userInfo,
        // gets the pink follow label.
        if (userInfo?.followed == true) {
            viewBinding.followText.text = "已关注"
            viewBinding.followText.setTextColor(Color.parseColor("#999999"))
        } else {
            viewBinding.followText.text = "+关注"
            viewBinding.followText.setTextColor(Color.parseColor("#FF1C60"))
        }
    }

    /**
     * Closes this dialog first. Reporting the room's anchor opens the video report dialog, and any
     * other user gets the user report dialog.
     */
    private fun reportUser(userInfo: UserInfoEntity) {
        dismiss()
        if (builder.params?.anchorName == userInfo.name) {
            reportModel.showVideoReportDialog(userInfo.name, builder.fragmentManager)
        } else {
            reportModel.showUserReportDialog(userInfo.name, builder.fragmentManager)
        }
    }

    /**
     * 显示隐身状态面板
     */
    private fun showStealthPanel() {
        with(viewBinding) {
            stealthLayout.visibility = View.VISIBLE
            stealthLayout.startAnimation(slideAnimation)
        }
    }

    /**
     * 显示用户信息面板
     */
    private fun showUserInfo(userInfo: UserInfoEntity) {
        // Only this panel or the stealth panel is made visible for a load, and both slide in with
        // the shared animation.
        viewBinding.userInfoLayout.visibility = View.VISIBLE
        viewBinding.userInfoLayout.startAnimation(slideAnimation)
        viewBinding.avatarView.setAvatar(userInfo.avatar)
        // The resolved frame URL is kept in customFrame because applyLevelBadges checks it later.
        customFrame = AppResources.instance.getUiItem(userInfo.userPendant).frameUrl
        viewBinding.avatarView.setCustomFrame(customFrame)
        viewBinding.avatarView.setOnClickListener {
            // Goes through an optional service, so a tap does nothing when that service is null.
            ConfigHolder.followGuardianService?.openUserProfile(
                context,
                userInfo.name
            )
        }
        viewBinding.nicknameText.text = userInfo.nickname
        bindLabels(userInfo)
        viewBinding.locationText.text = userInfo.location
        // A name such as "abc" is shown as "ID:abc".
        viewBinding.nameText.text = String.format("ID:%s", userInfo.name)
        viewBinding.signText.text = userInfo.signature
        viewBinding.vipLevelView.setLevel(NumberUtils.toLevel(userInfo.vipLevel))
        viewBinding.anchorLevelView.setLevel(NumberUtils.toLevel(userInfo.anchorLevel))
        viewBinding.fansGroupLevelView.setLevel(NumberUtils.toLevel(userInfo.fansGroupLevel))

        // 印象标签显示控制
        if (userInfo.showTagFlag) {
            viewBinding.impressionLabelView.visibility = View.VISIBLE
            // 初始化印象标签数据
            viewBinding.impressionLabelView.setTags(
                userInfo.name,
                userInfo.getTagExcludeType(0)
            )
            // 设置编辑按钮点击事件
            viewBinding.impressionLabelView.setEditClickListener {
                // Viewers editing their own tags go to MyTagActivity, and viewers editing anyone
                // else's go to UserTagActivity with that user's name.
                if (userInfo.name == UserSession.UserInfo.name) {
                    MyTagActivity.start(context)
                } else {
                    UserTagActivity.start(context, userInfo.name)
                }
            }
        } else {
            viewBinding.impressionLabelView.visibility = View.GONE
        }
        viewBinding.fansCountText.text = userInfo.fansCount
        viewBinding.followCountText.text = userInfo.followCount
        // On one's own card, follow, @ and chat are disabled, while the profile entry stays
        // enabled.
        val isSelf = builder.targetName == UserSession.UserInfo.name
        viewBinding.followText.isEnabled = !isSelf
        viewBinding.atText.isEnabled = !isSelf
        viewBinding.chatText.isEnabled = !isSelf
        viewBinding.homeText.isEnabled = true
        viewBinding.followText.setOnClickListener {
            toggleFollow()
        }
        // Sets the follow label from the freshly loaded flag, and FollowObserver keeps it current
        // afterwards.
        updateFollowButton()
        viewBinding.atText.setOnClickListener {
            builder.atClickListener?.invoke(this, userInfo)
        }
        viewBinding.chatText.setOnClickListener {
            // Opens a chat dialog with the user's IM identity, nickname and avatar, an empty
            // string and a no-op callback.
            IMChatDialog(
                builder.fragmentManager,
                userInfo.imUser,
                userInfo.nickname,
                userInfo.avatar,
                "",
                {}
            ).show()
        }
        viewBinding.homeText.setOnClickListener {
            ConfigHolder.followGuardianService?.openUserProfile(
                context,
                userInfo.name
            )
        }
        // bindActionButtons runs after the card is filled. applyLevelBadges must come after
        // customFrame is set above.
        bindActionButtons(userInfo)
        applyLevelBadges(userInfo)
    }

    private fun bindLabels(userInfo: UserInfoEntity) {
        viewBinding.badgesView.bindSexInfo(
            userInfo.sex,
            userInfo.birthday,
            userInfo.social?.ageGroup
        )
        viewBinding.badgesView.setUserLevel(userInfo.userLevel)
        viewBinding.badgesView.bindFanInfo(userInfo.titleName, userInfo.titleColor)
        viewBinding.badgesView.setNobleLevel(userInfo.nobleLevel)
        viewBinding.badgesView.setBadge(
            AppResources.instance.getUiItem(userInfo.userBadge).url
        )
        viewBinding.badgesView.setCertificationId(userInfo.certification)
        viewBinding.badgesView.setBirthday(userInfo.birthday)
        // Guild info is bound only when the user has a guild tag.
        userInfo.guildTag?.let {
            viewBinding.badgesView.bindAgeInfo(
                it.name,
                it.type,
                it.level
            )
        }
    }

    /**
     * Noble levels "5", "6" and "7" each return early, so the VIP icon and the VIP avatar stroke
     * are skipped for them. Only level 5 draws a stroke.
     */
    private fun applyLevelBadges(userInfo: UserInfoEntity) {
//贵族等级优先显示，否则按VIP等级区间显示
        when (userInfo.nobleLevel) {
            "5" -> {
                viewBinding.nobleTopIcon.visibility = View.VISIBLE
                viewBinding.nobleTopIcon.setBackgroundResource(R.drawable.bg_noble_level_5)
                val color = Color.parseColor("#85BAFF")
                viewBinding.avatarView.setStroke(color, 2)
                return
            }

            "6" -> {
                viewBinding.nobleTopIcon.visibility = View.VISIBLE
                viewBinding.nobleTopIcon.setBackgroundResource(R.drawable.bg_noble_level_6)
                // Levels 6 and 7 draw the built-in noble frame only when the user has no custom
                // frame. Otherwise the frame view is hidden and its image cleared with resource 0.
                if (customFrame.isNullOrEmpty()) {
                    viewBinding.nobleFrameIcon.setImageResource(
                        R.drawable.ic_noble_frame_level_6
                    )
                    viewBinding.nobleFrameIcon.visibility = View.VISIBLE
                } else {
                    viewBinding.nobleFrameIcon.visibility = View.GONE
                    viewBinding.nobleFrameIcon.setImageResource(0)
                }
                return
            }

            "7" -> {
                viewBinding.nobleTopIcon.visibility = View.VISIBLE
                viewBinding.nobleTopIcon.setBackgroundResource(R.drawable.bg_noble_level_7)
                if (customFrame.isNullOrEmpty()) {
                    viewBinding.nobleFrameIcon.setImageResource(R.drawable.ic_noble_frame_level_7)
                    viewBinding.nobleFrameIcon.visibility = View.VISIBLE
                } else {
                    viewBinding.nobleFrameIcon.visibility = View.GONE
                    viewBinding.nobleFrameIcon.setImageResource(0)
                }
                return
            }
        }
        // Any other noble value falls through to the VIP tiers. For example, a level of 12 lands
        // in 11..15, and levels below 3 or above 30 match no branch, leaving no icon and no
        // stroke.
        val level = NumberUtils.toLevel(userInfo.vipLevel)
        when (level) {
            in 3..5 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_3_5)
                val color = Color.parseColor("#FFD976")
                viewBinding.avatarView.setStroke(color, 2)
            }

            in 6..10 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_6_10)
                val color = Color.parseColor("#6DE6BF")
                viewBinding.avatarView.setStroke(color, 2)
            }

            in 11..15 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_11_15)
                val color = Color.parseColor("#6DC6E6")
                viewBinding.avatarView.setStroke(color, 2)
            }

            in 16..20 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_16_20)
                val color = Color.parseColor("#B46DE6")
                viewBinding.avatarView.setStroke(color, 2)
            }

            in 21..25 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_20_25)
                val color = Color.parseColor("#F16FBB")
                viewBinding.avatarView.setStroke(color, 2)
            }

            in 26..30 -> {
                viewBinding.vipTopIcon.visibility = View.VISIBLE
                viewBinding.vipTopIcon.setBackgroundResource(R.drawable.bg_vip_level_26_30)
                val color = Color.parseColor("#5B75FD")
                viewBinding.avatarView.setStroke(color, 2)
            }
        }
    }

    /**
     * Acts only on results whose userId equals the shown user's name. It writes the new flag into
     * userInfo and refreshes the follow label.
     */
    inner class FollowObserver : Observer<FollowModel.FollowStatus> {
        override fun onChanged(t: FollowModel.FollowStatus) {
            if (t.userId == userInfo?.name) {
                userInfo?.followed = t.followed
                updateFollowButton()
            }
        }
    }

    /**
     * Acts only on results for the shown user's name. It stores the blacklisted flag in userInfo
     * and refreshes the block label.
     */
    inner class BlackObserver : Observer<BlacklistModel.BlacklistResult> {
        override fun onChanged(t: BlacklistModel.BlacklistResult) {
            if (t.username == userInfo?.name) {
                userInfo?.blocked = t.blacklisted
                updateBlockButton()
            }
        }
    }


    /**
     * Its properties can only be set through the chained setters. The dialog keeps a reference to
     * this builder, not a copy, so setter calls made after build still change what the dialog
     * reads.
     */
    class Builder(val fragmentManager: FragmentManager?) {

        var targetName: String? = null
            private set
        var params: LiveStudioParams? = null
            private set
        var atClickListener: ((dialog: UserInfoDialog, userInfo: UserInfoEntity) -> Unit)? = null
            private set
        var shutUpClickListener: ((dialog: UserInfoDialog, userInfo: UserInfoEntity, isShutUp: Boolean) -> Unit)? =
            null
            private set

        fun setTargetName(targetName: String?): Builder {
            this.targetName = targetName
            return this
        }

        fun setParams(params: LiveStudioParams?): Builder {
            this.params = params
            return this
        }

        fun setAtClickListener(atClickListener: ((dialog: UserInfoDialog, userInfo: UserInfoEntity) -> Unit)): Builder {
            this.atClickListener = atClickListener
            return this
        }

        fun setShutUpClickListener(shutUpClickListener: (dialog: UserInfoDialog, userInfo: UserInfoEntity, isShutUp: Boolean) -> Unit): Builder {
            this.shutUpClickListener = shutUpClickListener
            return this
        }

        /**
         * Passes this builder itself to the dialog's constructor.
         */
        fun build(): UserInfoDialog {
            return UserInfoDialog(this)
        }
    }
}
