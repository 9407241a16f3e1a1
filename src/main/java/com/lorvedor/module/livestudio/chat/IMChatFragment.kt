/*
 * Hosts a one-to-one IM chat screen with a single remote user and connects the IM SDK, the chat
 * views and several view models. Arguments from newInstance are read in onCreate, which also
 * registers the fragment with the IM message monitor so the annotated receiver methods get
 * incoming messages and send results. Those results go into the content list view. onResume loads
 * the remote profile, which fills remoteVid, userInfo and giftParams for later calls, follows,
 * blocks, gifts and red envelopes. Follow and blacklist results come back through LiveData
 * observers that patch the cached userInfo.
 */
package com.lorvedor.module.livestudio.chat

import com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity
import android.content.Intent
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.UMengTracker
import callback.UploadCallback
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.module.immodule.dialog.RedEnvelopeInfoDialog
import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.databinding.FragmentImChatBinding
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMMessageSendStatus
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.dialog.TransferDialog
import com.brivatix.ui.view.ChatInputPanelListener
import com.brivatix.ui.view.LoadingDialog2
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.CashInActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.activity.call.CallOutActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.ChatHiDialog
import com.talteren.bridge.dialog.ChoseVideoCallDialog
import com.talteren.bridge.model.BlacklistModel
import com.talteren.bridge.model.CallModel
import com.talteren.bridge.model.FollowModel
import com.talteren.bridge.model.ReportModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.PermissionSettingUtils
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.im.view.ChatContentClickListener
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.GiftRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import entity.GiftItem
import config.ConfigHolder
import permission.PermissionManager
import picker.MediaPicker
import upload.UploadEntity
import upload.UploadResult
import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * Acts as the input panel's listener and the message list's click listener, so most public
 * overrides are user actions routed from those two views.
 */
open class IMChatFragment : Fragment(), ChatInputPanelListener, ChatContentClickListener {
    private lateinit var viewBinding: FragmentImChatBinding
    /**
     * The three lateinit strings are always set in onCreate, and a missing argument becomes an
     * empty string, so they are never read uninitialised after onCreate.
     */
    private lateinit var remoteImId: String
    private lateinit var remoteNickname: String
    private lateinit var remoteAvatar: String
    private var userInfo: UserInfoEntity? = null
    /**
     * The remote user's name from the profile response; null until loadRemoteUserInfo succeeds
     * with a non-null name, and several send and call paths pass it through as it is.
     */
    private var remoteVid: String? = null

    private var lastMessageId: String? = null

    private var onImageClickListener: ((String?) -> Unit)? = null

    private var onBackListener: (() -> Unit)? = null

    /**
     * 是否是直播间添加的IM聊天窗口
     */
    private var isLiveStudio: Boolean = false
    /**
     * Created in onCreate from the host activity and shown and hidden only by the image upload
     * callbacks.
     */
    private lateinit var loadingDialog: LoadingDialog2
    /**
     * The view models are created lazily on first access and scoped to this fragment, so each chat
     * instance gets its own.
     */
    private val sendRedEnvelopeModel: SendRedEnvelopeModel by lazy {
        ViewModelProvider(this)[SendRedEnvelopeModel::class.java]
    }
    private val reportModel: ReportModel by lazy {
        ViewModelProvider(this)[ReportModel::class.java]
    }
    private val blacklistModel: BlacklistModel by lazy {
        ViewModelProvider(this)[BlacklistModel::class.java]
    }
    private val followModel: FollowModel by lazy {
        ViewModelProvider(this)[FollowModel::class.java]
    }
    private val callModel: CallModel by lazy {
        ViewModelProvider(this)[CallModel::class.java]
    }

    /**
     * Kept in a field so the same instance added with observeForever in onViewCreated can be
     * removed in onDestroy.
     */
    private val redEnvelopeObserver = RedEnvelopeChangedObserver()

    /**
     * Each red envelope state the model emits is sent at once as a red envelope message to the
     * current conversation, with the value converted to a string.
     */
    inner class RedEnvelopeChangedObserver : Observer<SendRedEnvelopeModel.RedEnvelopeState> {
        override fun onChanged(redEnvelope: SendRedEnvelopeModel.RedEnvelopeState) {
            EVIMClient.instance.getChatManager().sendRedEnvelope(remoteVid, remoteImId, redEnvelope.code, redEnvelope.title, redEnvelope.value.toString())
        }
    }

    companion object {
        private val TAG = IMChatFragment::class.java.simpleName
        /**
         * Shared by every instance through the companion object: set to this chat's IM id in
         * onResume and cleared in onPause, so it holds the conversation currently in the
         * foreground, or null.
         */
        private var currentImId: String? = null
        fun getCurrentImId(): String? {
            return currentImId
        }

        /**
         * The gift id travels as a string argument and is parsed to an Int in onCreate;
         * isLiveStudio hides the toolbar's more button and the extra input actions.
         */
        fun newInstance(remoteImId: String?, remoteNickname: String?, remoteAvatar: String?,
                        lastMessageId: String?, isLiveStudio: Boolean = false, defaultGiftId: String? = null
        ): IMChatFragment {
            val args = Bundle().apply {
                putString("EXTRA_REMOTE_IM_ID", remoteImId)
                putString("EXTRA_REMOTE_NICKNAME", remoteNickname)
                putString("EXTRA_REMOTE_AVATAR", remoteAvatar)
                putString("EXTRA_LAST_MESSAGE_ID", lastMessageId)
                putBoolean("EXTRA_IS_LIVE_STUDIO", isLiveStudio)
                putString("EXTRA_DEFAULT_CHOSE_GIFT_ID", defaultGiftId)
            }
            return IMChatFragment().apply {
                arguments = args
            }
        }
    }

    private var defaultGiftId: Int ?= null
    /**
     * Must run before onViewCreated, which reads remoteNickname, remoteAvatar, isLiveStudio and
     * defaultGiftId set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteImId = arguments?.getString("EXTRA_REMOTE_IM_ID") ?: ""
        remoteNickname = arguments?.getString("EXTRA_REMOTE_NICKNAME") ?: ""
        remoteAvatar = arguments?.getString("EXTRA_REMOTE_AVATAR") ?: ""

        lastMessageId = arguments?.getString("EXTRA_LAST_MESSAGE_ID")

        isLiveStudio = arguments?.getBoolean("EXTRA_IS_LIVE_STUDIO", false) ?: false

        // A numeric string such as "12" becomes 12; a missing argument gives null through the safe
        // call, and a non-numeric one such as "abc" throws NumberFormatException, which is caught
        // and also gives null.
        defaultGiftId = try {
            arguments?.getString("EXTRA_DEFAULT_CHOSE_GIFT_ID")?.let { Integer.parseInt(it) }
        } catch (e: Exception) {
            null
        }

        LogUtil.d("IMChatFragment", "IMChatFragment  mRemoteImId = $remoteImId   mLastMessageId = $lastMessageId")
        // From here on the monitor can call the annotated receiver methods; the matching
        // unregister is in onDestroy.
        EVIMClient.instance.getMessageMonitor().register(this)
        loadingDialog = LoadingDialog2(activity as Activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params come from the fragment container.
        viewBinding = FragmentImChatBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever is not tied to a lifecycle, so without this removal the model would keep
        // the observer, and through it this fragment, and would keep sending red envelopes after
        // destruction.
        sendRedEnvelopeModel.redEnvelopeState.removeObserver(redEnvelopeObserver)
        EVIMClient.instance.getMessageMonitor().unregister(this)
    }

    /**
     * The filter limits delivery to these message types; other types never reach this method.
     */
    @EVIMMessageReceiver(monitorFilter = [
        MessageType.TEXT,
        MessageType.IMAGE,
        MessageType.RED_ENVELOPE,
        MessageType.PRIVATE_CHAT,
        MessageType.VIDEO,
        MessageType.GIFT,
        MessageType.LIVE,
        MessageType.TRANSFER,
        MessageType.HOOK_UP,
        MessageType.OPEN_RED_ENVELOPE,
        MessageType.ACCOST,
        MessageType.CALL,
        MessageType.WEB,
        MessageType.DISCOVER
    ])
    /**
     * Adds a received message to the list when it comes from the remote user or from the current
     * user's own IM account, then marks it read in this conversation. For example, with remoteImId
     * "a", a message from "a" is shown, and one from a third account "c" is dropped.
     */
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogUtil.d(TAG, "devuser-onEVIMMessageReceiver(${JsonUtils.toJson(evIMMessageEntity)})")
        LogUtil.d(TAG, "devuser-onEVIMMessageReceiver  mRemoteImId = $remoteImId  -  ${AppLocalConfig.getCurrentUserInfo()?.imUser}  -  ${AppLocalConfig.getCurrentUserInfo()?.imUser}")

        if (remoteImId == evIMMessageEntity.from || AppLocalConfig.getCurrentUserInfo()?.imUser == evIMMessageEntity.from) {
            viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            evIMMessageEntity.messageId?.let {
                EVIMClient.instance.getChatManager().markMessageRead(remoteImId, it)
            }
        }
    }

    /**
     * Each send result decides whether the message shows up: SUCCESS, sensitive words, non-member
     * receiver, FAIL and ERROR append it to the list, while empty or too-long content and both
     * blacklist cases only toast. Low balance opens the recharge dialog, and any other status is
     * ignored.
     */
    @EVIMMessageSendStatus
    fun onEVIMSendMessageStatus(evIMMessageEntity: EVIMMessageEntity, sendMessageStatus: SendMessageStatus, evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo) {
        when(sendMessageStatus) {
            SendMessageStatus.SENDING -> {
                LogUtil.d("onEVIMSendMessageStatus", "$this  消息发送中...  $evIMMessageEntity")
            }
            SendMessageStatus.SUCCESS -> {
                LogUtil.d("onEVIMSendMessageStatus", "$this  消息发送成功  $evIMMessageEntity")
                viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            SendMessageStatus.BALANCE_NOT_ENOUGH -> {
                LogUtil.d("onEVIMSendMessageStatus", "余额不足  $evIMMessageEntity")
                // Not appended, so a message refused for balance does not appear in the list.
                showBalanceNotEnoughDialog()
            }

            // 敏感词
            SendMessageStatus.INCLUDE_SENSITIVE_WORDS -> {
                LogUtil.d("onEVIMSendMessageStatus", "包含敏感词  $evIMMessageEntity")
                ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "内容包含敏感词")
                viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            SendMessageStatus.REMOTE_NOT_FURO_USER -> {
                LogUtil.d("onEVIMSendMessageStatus", "对方不是示例用户  $evIMMessageEntity")
                ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "接收方非示例用户")
                viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }

            // 内容为空
            SendMessageStatus.CONTENT_IS_EMPTY -> {
                LogUtil.d("onEVIMSendMessageStatus", "发送内容是空  $evIMMessageEntity")
                ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "内容不可为空")
            }
            // 内容过长
            SendMessageStatus.CONTENT_TOO_LONG -> {
                LogUtil.d("onEVIMSendMessageStatus", "发送内容太长  $evIMMessageEntity")
                ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "内容过长")
            }
            // 远端在自己的黑名单
            SendMessageStatus.REMOTE_IN_YOUR_BLACKLIST -> {
                LogUtil.d("onEVIMSendMessageStatus", "对方在自己的黑名单  $evIMMessageEntity")
                ToastUtil2.showToast(EVBaseNetworkClient.applicationContext, "您已把对方拉黑")
            }
            // 自己在远端的黑名单
            SendMessageStatus.SELF_IN_REMOTE_BLACKLIST -> {
                LogUtil.d("onEVIMSendMessageStatus", "自己在对方的黑名单  $evIMMessageEntity")
                ToastUtil2.showToast(EVBaseNetworkClient.applicationContext, "您已被对方拉黑")
            }
            // 发送失败
            SendMessageStatus.FAIL -> {
                LogUtil.d("onEVIMSendMessageStatus", "消息发送失败，错误码：${evIMSendMessageExtraInfo.failCode}，错误信息：${evIMSendMessageExtraInfo.failMessage}  $evIMMessageEntity")
                ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "发送失败，请稍后重试")
                viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            SendMessageStatus.ERROR -> {
                LogUtil.d("onEVIMSendMessageStatus", "消息发送异常，异常信息：${evIMSendMessageExtraInfo.error?.message}  $evIMMessageEntity")
                viewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared first so nothing treats this conversation as open while it is paused, then every
        // message from the remote user is marked read and the global unread count is recomputed.
        currentImId = null
        EVIMClient.instance.getChatManager().markReadAllMessageByUser(remoteImId)
        EVIMClient.instance.getChatManager().refreshUnreadMessageCount()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile, follow state and gift parameters are refreshed
        // each time the chat comes back to the foreground.
        currentImId = remoteImId
        loadRemoteUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.customToolBar.setOnLeftButtonClickListener {
            onBackListener?.invoke()
        }

        viewBinding.customToolBar.setTitle(remoteNickname)
        // In the live studio the more menu, and so report and block, cannot be reached.
        viewBinding.customToolBar.rightImageButtonView.visibility = if (isLiveStudio) View.GONE else View.VISIBLE
        viewBinding.customToolBar.setOnRightButtonClickListener {
            // 显示更多（举报 拉黑）
            showMoreDialog()
        }

        viewBinding.imChatContentListView.setRemoteAvatar(remoteAvatar)
        // The list observes the fragment's lifecycle, not viewLifecycleOwner, so it keeps
        // receiving events until the fragment itself is destroyed.
        lifecycle.addObserver(viewBinding.imChatContentListView)

        viewBinding.chatInputPanelView.setChatInputPanelClickListener(this)
        // Button visibility comes from remote app config flags read once when the view is created;
        // later config changes do not update it.
        viewBinding.chatInputPanelView.setLinkButtonVisible(AppConfigCache.isVoiceEnabled())
        viewBinding.chatInputPanelView.setGiftButtonVisible(AppConfigCache.isInputEnabled())
        viewBinding.chatInputPanelView.setShowExtraActionButton(!isLiveStudio)

        // A live remote user opens the live studio; otherwise the user center opens, but only once
        // remoteVid is known, so taps before the profile loads do nothing.
        viewBinding.imChatUserInfoView.setOnAvatarViewClickListener { isLiving ->
            if (isLiving) {
                LiveStudioManager.openUserLiveStudio(activity as Activity, remoteVid)
            } else {
                remoteVid?.let { ConfigHolder.followGuardianService?.openUserCenter(activity as Activity, it) }
            }
        }
        viewBinding.imChatUserInfoView.setOnEnterHomePageClickListener {
            remoteVid?.let { ConfigHolder.followGuardianService?.openUserCenter(activity as Activity, it) }
        }
        viewBinding.imChatUserInfoView.setOnFollowButtonClickListener { toggleFollow() }
        viewBinding.imChatContentListView.bindConversation(remoteImId)
        viewBinding.imChatContentListView.setChatContentClickListener(this)

        // Not lifecycle-aware, which is why onDestroy removes it by hand.
        sendRedEnvelopeModel.redEnvelopeState.observeForever(redEnvelopeObserver)
        // The model may report results for any user, so only results whose username matches
        // remoteVid update the cached blocked flag that the more menu and toggleBlacklist read.
        blacklistModel.blackResult.observe(viewLifecycleOwner) {
            LogUtil.d(TAG, "${it.username} - ${it.blacklisted}")
            if (it.username == remoteVid) {
                userInfo?.blocked = it.blacklisted
            }
        }

        // Same filter as above; here the follow button is also redrawn so it matches the server
        // result.
        followModel.followResult.observe(viewLifecycleOwner) {
            LogUtil.d(TAG, "${it.userId} - ${it.followed}")
            if (it.userId == remoteVid) {
                userInfo?.followed = it.followed
                viewBinding.imChatUserInfoView.setFollowState(it.followed)
            }
        }

        // Opens the gift dialog once on the first view creation when a default gift was given.
        // onChatInputPanelSendGiftMessage reads defaultGiftId before it is cleared here, so only
        // this opening gets it, and later manual openings pass null. onViewCreated runs before
        // onResume, so giftParams still holds only its constructor values at this point.
        if (defaultGiftId != null) {
            defaultGiftId?.let {
                onChatInputPanelSendGiftMessage()
            }
            defaultGiftId = null
        }
    }

    /**
     * Picks the unblock or block confirmation from the cached flag; the flag itself changes only
     * when blackResult reports back, not when the button is pressed.
     */
    private fun toggleBlacklist() {
        if (userInfo?.blocked == true) {
            CustomCenterDialog.Builder(childFragmentManager)
                .setTitle("提示")
                .setMessage("您已将其拉黑，是否需要解除拉黑？")
                .setFirstButton("再想想") {
                    it.dismiss()
                }
                .setSecondButton("解除拉黑") {
                    it.dismiss()
                    blacklistModel.removeFromBlacklist(remoteVid)
                }.build().show()
        } else {
            CustomCenterDialog.Builder(childFragmentManager)
                .setTitle("提示")
                .setMessage("确定拉黑后，将不会看到Ta的任何消息")
                .setFirstButton("再想想") {
                    it.dismiss()
                }
                .setSecondButton("确定拉黑") {
                    it.dismiss()
                    blacklistModel.addToBlacklist(remoteVid)
                }.build().show()
        }
    }

    /**
     * When userInfo has not loaded, blocked and followed compare false, so this always follows;
     * the result comes back through followResult.
     */
    private fun toggleFollow() {
        // 取消关注
        if (userInfo?.followed == true) {
            followModel.unfollow(remoteVid)
        } else {
            followModel.follow(remoteVid)
        }
    }

    /**
     * Item positions are fixed: 0 reports, 1 blocks or unblocks, and the label of item 1 follows
     * the cached blocked flag.
     */
    private fun showMoreDialog() {
        CustomBottomListDialog.Builder(childFragmentManager)
            .setItemsArray("举报", if (userInfo?.blocked == true) "取消拉黑" else "拉黑")
            .setListener { dialog, position ->
                dialog.dismiss()
                when(position) {
                    // 举报
                    0 -> {
                        UMengTracker.onEvent(UMengEvent.message_report)
                        reportModel.showUserReportDialog(remoteVid, childFragmentManager)
                    }
                    // 拉黑
                    1 -> {
                        UMengTracker.onEvent(UMengEvent.message_block)
                        toggleBlacklist()
                    }
                }
            }.build().show()
    }

    fun setOnBackListener(listener: () -> Unit) {
        this.onBackListener = listener
    }

    fun setOnImageClickListener(listener: (String?) -> Unit) {
        this.onImageClickListener = listener
    }

    override fun onImageMessageClick(view: View, messageEntity: EVIMMessageEntity) {
        // Passes the image URL, which may be null, to the host; nothing happens if no listener was
        // set.
        onImageClickListener?.invoke(messageEntity.messageImageContent?.url)
    }

    override fun onChatInputPanelSendTextMessage(message: String) {
        // The outcome comes back asynchronously through onEVIMSendMessageStatus, which adds the
        // message to the list.
        EVIMClient.instance.getChatManager().sendTextMessage(remoteVid, remoteImId, message)
    }

    override fun onChatInputPanelSendVoiceMessage() {
        // 语音
    }

    /**
     * Picks at most one image and uploads only the first pick under the current user's IM id, or
     * an empty string if there is no user. Each upload result is then sent as an image message,
     * while the loading dialog is shown on start, shows the percentage during upload, and is
     * dismissed on finish.
     */
    override fun onChatInputPanelSendImageMessage() {
        // 图片
        MediaPicker.selectImages(requireActivity(), 1) { list ->
            list?.firstOrNull()?.let { mediaEntity ->
                UploadClient.getLazyInstance().uploadManager.upload(EVBaseNetworkClient.applicationContext, MediaModule.CHAT, AppLocalConfig.getCurrentUserInfo()?.imUser ?: "",
                    null, object : UploadCallback {
                        override fun onSuccess(data: ArrayList<UploadResult>) {
                            for (result in data) {
                                EVIMClient.instance.getChatManager().sendImage(remoteVid, remoteImId, result.filename, result.url, result.fileSize, result.type)
                                LogUtil.d("onUploadSuccess", "图片上传成功：$result")
                            }
                        }

                        override fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?) {
                            LogUtil.d("onUploadFailure", "图片上传失败：${clientException?.message} ${serviceException?.message}")
                            ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "图片发送失败，请稍后重试")
                        }

                        override fun onFinish() {
                            loadingDialog.dismiss()
                        }

                        override fun onTotalProgress(progress: Int) {
                            loadingDialog.setMessage("上传中\n$progress%")
                        }

                        override fun onStart() {
                            loadingDialog.show()
                        }

                        override fun onError(throwable: Throwable?) {
                        }

                        override fun onItemProgress(index: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {
                        }
                    }, object : UploadEntity {
                        override fun getPath(): String? = mediaEntity.path
                        override fun getType(): String? = mediaEntity.mimeType
                    })
            }
        }
    }

    override fun onChatInputPanelSendCall() {
        // 视频通话
        UMengTracker.onEvent(UMengEvent.message_call)
        // Camera and microphone must both be granted before the call type dialog appears; a
        // permanent denial opens a settings prompt, and other denials do nothing.
        PermissionManager.request(0, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), object : OnRequestPermissionsListener{
            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {

                // Passed to checkCall as its recharge callback; offers exchanging a call card or
                // topping up.
                val rechargeListener: () -> Unit = {
                    CustomCenterDialog.Builder(childFragmentManager)
                        .setTitle("余额不足")
                        .setMessage("余额不足，您可通过做任务或充值继续通话")
                        .setFirstButton("兑换通话卡") {
                            ExchangeActivity.start(activity)
                            it.dismiss()
                        }
                        .setSecondButton("去充值") {
                            CashInActivity.start(activity)
                            it.dismiss()
                        }
                        .build()
                        .show()
                }

                val failListener: () -> Unit = {

                }

                // Passed to checkCall for the real-name case; opens the verification page whose
                // URL comes from app config.
                val realNameAuthenticationListener: () -> Unit = {
                    CustomCenterDialog.Builder(childFragmentManager)
                        .setTitle("实名认证")
                        .setMessage("您还没有实名认证")
                        .setFirstButton("关闭") {
                            it.dismiss()
                        }
                        .setSecondButton("去认证") {
                            BrowserActivity.start(activity, BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl()))
                            it.dismiss()
                        }
                        .build()
                        .show()
                }

                // The positive button starts call type 1 and logs the video event; the negative
                // button starts type 2 and logs the audio event. Both launch CallOutActivity with
                // the profile fields cached in userInfo, which are null if it has not loaded.
                ChoseVideoCallDialog.Builder(childFragmentManager)
                    .setText(remoteVid)
                    .setPositiveListener {
                        UMengTracker.onEvent(UMengEvent.message_call_video)
                        callModel.checkCall(EVBaseNetworkClient.applicationContext, 1, remoteVid, { soloCheckEntity ->
                            CallOutActivity.start(activity, 1, soloCheckEntity, userInfo?.name, userInfo?.nickname, userInfo?.avatar)
                        }, failListener, rechargeListener, realNameAuthenticationListener)
                    }
                    .setNegativeListener {
                        UMengTracker.onEvent(UMengEvent.message_call_audio)
                        callModel.checkCall(EVBaseNetworkClient.applicationContext, 2, remoteVid, { soloCheckEntity ->
                            CallOutActivity.start(activity, 2, soloCheckEntity, userInfo?.name, userInfo?.nickname, userInfo?.avatar)
                        }, failListener, rechargeListener, realNameAuthenticationListener)
                    }.build().show()
            }

            override fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>) {
                PermissionSettingUtils.showOpenCallPermissionDialog(childFragmentManager, lacksPermissions)
            }

            override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {

            }

        })
    }

    override fun onWebLinkMessageClick(messageEntity: EVIMMessageEntity) {
        messageEntity.messageWebLinkContent?.let {
            // A link with a null URL still opens the browser, with an empty string.
            val url = it.url ?: ""
            BrowserActivity.start(activity, BrowserActivity.Params(url))
        }
    }

    /**
     * 打招呼
     */
    override fun onChatInputPanelSendAccostMessage() {
        UMengTracker.onEvent(UMengEvent.message_sayhi)
        ChatHiDialog.ChatHiDialogBuilder(childFragmentManager)
            .setListener { dialog, showRedEnvelope ->
                dialog.dismiss()
                // Sends only when the dialog returns a non-null choice; a null choice just closes
                // the dialog.
                showRedEnvelope?.let{ EVIMClient.instance.getChatManager().sendHiMessage(remoteVid, remoteImId, showRedEnvelope) }
            }.build().show()
    }

    /**
     * 查看红包
     */
    override fun onRedEnvelopeMessageClick(messageEntity: EVIMMessageEntity) {
        // The last argument is true when the message was not sent by the remote user, that is,
        // when the current user sent this envelope; missing ids become empty strings.
        RedEnvelopeInfoDialog(activity as Activity,
            messageEntity.messageRedEnvelopeContent?.redEnvelopeId?:"",
            remoteImId,
            messageEntity.messageId?:"",
            messageEntity.from != remoteImId
        )
    }

    /**
     * 发送红包
     */
    override fun onChatInputPanelSendRedEnvelopeMessage() {
        // Only opens the sending screen with the peer's ids; nothing in this method sends a
        // message.
        SendRedEnvelopeActivity.start(activity as Activity, remoteVid, remoteImId)
    }

    override fun onChatInputPanelSendTransferMessage() {
        // The amount is converted to a string and sent to the model's transfer together with the
        // peer's ids.
        TransferDialog.TransferDialogBuilder(childFragmentManager)
            .setConfirmListener { dialog, value ->
                sendRedEnvelopeModel.transfer(remoteVid, remoteImId, value.toString())
            }.build().show()
    }

    override fun onDiscoverMessageClick(messageEntity: EVIMMessageEntity) {
        // The shared item's id may be null and is passed on as it is.
        DiscoverDetailsActivity.start(activity, messageEntity.messageShareDiscoverContent?.tid)
    }

    override fun onLiveMessageClick(messageEntity: EVIMMessageEntity) {
        // Always opens the remote user's studio, whatever the message says, and needs remoteVid to
        // be loaded to target anyone.
        LiveStudioManager.openUserLiveStudio(activity as Activity, remoteVid)
    }

    override fun onUnsupportedMessageClick(messageEntity: EVIMMessageEntity) {
        ToastUtil2.showToast(requireContext(), "暂不支持")
    }

    override fun onMessageClick(messageEntity: EVIMMessageEntity) {
    }

    override fun onResendMessageClick(messageEntity: EVIMMessageEntity) {
        // Resends through the SDK; the new result comes back through onEVIMSendMessageStatus like
        // a first send.
        EVIMClient.instance.getChatManager().resendMessage(remoteVid, remoteImId, messageEntity)
    }

    /**
     * Shows the profile header and scrolls at once, then fetches the profile on the IO scheduler
     * and applies it on the main thread. Fail and error leave every previous value unchanged, so
     * remoteVid can stay null for the whole session.
     */
    private fun loadRemoteUserInfo() {
        viewBinding.imChatUserInfoView.visibility = View.VISIBLE
        viewBinding.imChatContentListView.scrollToLatest()

        UserInfoRepository.getUserInfoByImId(remoteImId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>(){
                override fun onSuccess(model: UserInfoEntity) {
                    userInfo = model
                    viewBinding.customToolBar.setTitle(model.nickname)
                    // remoteVid is replaced only by a non-null name, so a response without a name
                    // keeps the earlier value.
                    model.name?.let { remoteVid = it }
                    // The debug line is filled in but kept hidden.
                    viewBinding.tvInfo.visibility = View.GONE
                    viewBinding.tvInfo.text = java.lang.String.format("调试信息：是否是示例用户 -> ${model.furong}")
                    viewBinding.imChatUserInfoView.bindUserInfo(model.avatar, model.userPendant, model.living, model.nickname,
                        NumberUtils.join(" | ", true, model.location, model.social?.ageGroup, "", null),
                        "交友目的：%s".format(model.social?.interest?:""))
                    viewBinding.imChatUserInfoView.setAuthVisibility(model.realNameAuthentication)
                    viewBinding.imChatUserInfoView.setFollowState(model.followed)
                    viewBinding.imChatContentListView.scrollToLatest()
                    // Copies the profile into the shared gift parameters; the remote name is used
                    // as both remoteName and vid.
                    giftParams.remoteName = model.name
                    giftParams.vid = model.name
                    giftParams.remoteAvatar = model.avatar
                    giftParams.remoteNickname = model.nickname
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * 发送礼物
     */
    override fun onChatInputPanelSendGiftMessage() {
         // The builder receives defaultGiftId through setCount, which is non-null only for the
         // automatic opening in onViewCreated. On a send, a success toast is shown and the number
         // animation plays.
         val giftsDialog = GiftDialog.Builder(childFragmentManager).setSendGiftParams(giftParams)
            .setCount(defaultGiftId)
            .setOnSendCallback { giftsBean, count ->
            ToastUtil.showToast(EVBaseNetworkClient.applicationContext, "礼物发送成功")
                sendGiftMessage(giftsBean, count)
         }.build()
         giftsDialog.show()
    }

    /**
     * 播放动画
     */
    private fun sendGiftMessage(giftsBean: GiftItem, number: Int) {
        // Only plays the gift number animation using the current user's avatar, name and nickname;
        // it does nothing when there is no current user.
        AppLocalConfig.getCurrentUserInfo()?.let {
            viewBinding.giftNumberAnimationView.show(
                null, false,
                it.avatar,
                it.name,
                it.nickname,
                giftsBean.giftId,
                number,
            )
        }
    }

    /**
     * Built once with the chat scene; loadRemoteUserInfo fills its remote fields each time the
     * profile loads.
     */
    private val giftParams: SendGiftParams = SendGiftParams(GiftRepository.SceneEnum.CHAT, false)

    /**
     * Used only for the BALANCE_NOT_ENOUGH send status; one button routes to the task page by URI,
     * and the other opens top-up.
     */
    private fun showBalanceNotEnoughDialog() {
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("余额不足")
            .setMessage("金币余额不足，您可通过做任务或充值继续聊天")
            .setFirstButton("免费领钻石") {
                RouterUtil.navigate(context, "exampleapp://user/task")
                it.dismiss()
            }
            .setSecondButton("去充值") {
                CashInActivity.start(context)
                it.dismiss()
            }
            .build()
            .show()
    }
}
