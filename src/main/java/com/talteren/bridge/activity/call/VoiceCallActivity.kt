/*
 * Runs a voice call screen. startCall packs the call parameters into the launch intent. onCreate
 * joins the RTC channel, loads the remote user's profile and wires the follow, mute and speaker
 * toggles. The inherited timer callbacks then drive the elapsed time display and the low-balance
 * recharge prompt. State is shared through mViewBinding and the inherited rtcService, and the
 * listener's onStart in startCall is paired with onStop in onDestroy.
 */
package com.talteren.bridge.activity.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.brivatix.resources.view.GiftPlayerView
import com.brivatix.ui.view.LoggerListView
import com.brivatix.ui.view.RtcStatsView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.BaseCallActivity
import com.talteren.bridge.databinding.ActivityVoiceCallBinding
import com.talteren.bridge.model.FollowModel
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.UserInfoRepository
import config.ConfigHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 语音通话界面
 */
class VoiceCallActivity : BaseCallActivity() {

    companion object {

        /**
         * 启动语音通话界面
         */
        fun startCall(
            context: Context?,
            rtcToken: String?,
            rtcChannel: String?,
            roomChannel: String?,
            pushUrl: String?,
            feeUser: String?,
            remoteName: String?,
            remoteNickname: String?,
            remoteAvatar: String?
        ) {
            // The start callback runs before the activity launches; the stop callback runs when
            // the call screen finishes. The start callback runs even when context is null.
            ConfigHolder.callListener?.onStart()
            context?.run {
                // All nine values are stored as String extras under fixed keys, and a null
                // argument is stored as a null extra.
                startActivity(
                    Intent(this, VoiceCallActivity::class.java)
                        .putExtra("EXTRA_RTC_TOKEN", rtcToken)
                        .putExtra("EXTRA_RTC_CHANNEL", rtcChannel)
                        .putExtra("EXTRA_ROOM_CHANNEL", roomChannel)
                        .putExtra("EXTRA_PUSH_URL", pushUrl)
                        .putExtra("EXTRA_FEE_USER", feeUser)
                        .putExtra("EXTRA_REMOTE_NAME", remoteName)
                        .putExtra("EXTRA_REMOTE_NICKNAME", remoteNickname)
                        .putExtra("EXTRA_REMOTE_AVATAR", remoteAvatar)
                )
            }
        }
    }

    /**
     * Assigned at the top of onCreate, before super.onCreate, so the overridden view properties
     * below can be read from then on. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityVoiceCallBinding

    /**
     * Created on first access, which is the followResult observer in onCreate, and scoped to this
     * activity.
     */
    private val mFollowModel by lazy {
        ViewModelProvider(this)[FollowModel::class.java]
    }

    private fun loadUserInfo(userId: String) {
        // Starts false and is set only by onSuccess, so setFollowState in onComplete shows "not
        // followed" unless the profile reported otherwise.
        var followed = false
        UserInfoRepository.getUserInfoByName(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {

                override fun onComplete() {
                    super.onComplete()
                    // The follow checkbox is enabled only here or through the followResult
                    // observer.
                    setFollowState(followed)
                }

                override fun onSuccess(response: UserInfoEntity) {
                    // 保存关注状态
                    followed = response.followed
                    // Stores the server avatar first, so the two views below show it in place of
                    // the one taken from the launch extras in onCreate.
                    setRemoteAvatar(response.avatar)
                    mViewBinding.blurryImageView.setBlurryImage(getRemoteAvatarValue())
                    mViewBinding.avatarView.setAvatar(getRemoteAvatarValue())
                    mViewBinding.nicknameText.text = response.nickname
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

    /**
     * No listener is attached on the first call, so setting isChecked does not send a follow or
     * unfollow request. The listener is then registered afterwards.
     */
    private fun setFollowState(followed: Boolean) {
        // 设置关注状态
        mViewBinding.followCheckBox.isEnabled = true
        mViewBinding.followCheckBox.isChecked = followed
        mViewBinding.followCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onFollowToggled(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Sets the label and sends the request keyed by the remote name. For example, checking the box
     * shows "已关注" and calls follow.
     */
    private fun onFollowToggled(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.text = if (isChecked) {
            "已关注"
        } else {
            "关注"
        }
        if (isChecked) {
            mFollowModel.follow(getRemoteNameValue())
        } else {
            mFollowModel.unfollow(getRemoteNameValue())
        }
    }

    private fun initMuteSwitch() {
        // The RTC state and the checkbox both start unmuted before the listener is attached, so
        // they agree and no toggle fires.
        rtcService.muteLocalAudio(false)
        mViewBinding.micCheckBox.isChecked = false
        mViewBinding.micCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onMuteToggled(buttonView, isChecked) }
    }

    private fun onMuteToggled(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.text = if (isChecked) {
            "静音开"
        } else {
            "静音关"
        }
        rtcService.muteLocalAudio(isChecked)
    }

    private fun initSpeakerSwitch() {
        // Speakerphone is on by default, and the checkbox is set to match before its listener is
        // registered.
        rtcService.setSpeakerphone(true)
        mViewBinding.speakerphoneCheckBox.isChecked = true
        mViewBinding.speakerphoneCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onSpeakerToggled(buttonView, isChecked) }
    }

    /**
     * Changes the audio route and tells the user where the sound will come from.
     */
    private fun onSpeakerToggled(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.text = if (isChecked) {
            "免提开"
        } else {
            "免提关"
        }
        if (isChecked) {
            ToastUtil2.show(applicationContext, "声音将从扬声器播放")
        } else {
            ToastUtil2.show(applicationContext, "声音将从听筒播放")
        }
        rtcService.setSpeakerphone(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because the view properties read this binding.
        mViewBinding = ActivityVoiceCallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // 布局延伸至状态栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setContentView(mViewBinding.root)
        // 观察用户关注DataSource
        mFollowModel.followResult.observe(this) { followStatus ->
            if (remoteName == followStatus.userId) {
                // Only results for the current remote user update the checkbox, so results for
                // other users are ignored.
                setFollowState(followStatus.followed)
            }
        }
        // 初始化用户信息
        mViewBinding.blurryImageView.setBlurryImage(getRemoteAvatarValue())
        mViewBinding.avatarView.setAvatar(getRemoteAvatarValue())
        // 初始化音视频接口
        rtcService.init(applicationContext, AppConfigCache.getConfig())
        // Joins only after init has configured the service with the app config.
        rtcService.joinChannel(getRtcTokenValue(), getRtcChannelValue())
        // 设置规则提示按钮点击回调
        mViewBinding.ruleText.setOnClickListener { showCallRuleDialog() }
        // 设置充值按钮点击回调
        mViewBinding.rechargeText.setOnClickListener { showRechargeDialog() }
        // 设置挂断按钮点击回调
        mViewBinding.hangUpText.setOnClickListener { hangUp() }
        // 设置礼物按钮点击回调
        mViewBinding.giftText.setOnClickListener { showGiftDialog() }
        // 加载用户信息
        loadUserInfo(getRemoteNameValue() ?: "")
        // 设置静音按钮事件
        initMuteSwitch()
        // 设置免提按钮事件
        initSpeakerSwitch()
        // 隐藏状态控件
        hideStatusView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated, for example after a configuration
        // change, so onStop fires only when the call screen really closes.
        if (isFinishing) {
            ConfigHolder.callListener?.onStop()
        }
    }

    /**
     * The warning timer is delegated to rtcService, and onWarningTimeout stops it.
     */
    override fun showWarningTimer() {
        rtcService.startWarningTimer()
    }

    override fun onWarningTimeout() {
        rtcService.stopWarningTimer()
    }

    override fun showWarningCountdown(warning: Long) {
        // 不处理
    }

    override fun updateRemainingTime(remainingTime: Long) {
        hideStatusView(remainingTime)
        // The prompt applies only when the fee user extra equals "1".
        if ("1" == getFeeUserValue()) { // 计费用户
            // The range excludes 50. For example, 30 shows the group with "…在30s后断开", while 50 or
            // 0 hide it.
            if (remainingTime in 1L until 50L) {
                mViewBinding.rechargeGroup.visibility = View.VISIBLE
                mViewBinding.rechargeTipText.text =
                    String.format("金币余额不足，通话将在%ss后断开", remainingTime)
            } else {
                mViewBinding.rechargeGroup.visibility = View.GONE
            }
        } else {
            mViewBinding.rechargeGroup.visibility = View.GONE
        }
    }

    private fun hideStatusView(remainingTime: Long? = null) {
        mViewBinding.testInfoText.visibility = View.GONE
    }

    /**
     * These three overrides return views from the binding, so they are valid only after onCreate
     * has assigned it.
     */
    override val rtcStatsView: RtcStatsView get() = mViewBinding.rtcStatsView

    override val giftPlayerView: GiftPlayerView get() = mViewBinding.giftPlayerView

    override val loggerListView: LoggerListView get() = mViewBinding.loggerListView

    /**
     * The elapsed value is passed to DateFormatter unchanged, and the result replaces the call
     * time text on each update.
     */
    override fun updateElapsedSeconds(elapsedTime: Long) {
        // 更新已经通话时长
        mViewBinding.timeText.text = DateFormatter.format(elapsedTime)
    }
}
