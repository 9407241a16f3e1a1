/*
 * Handles the anchor's bottom toolbar, turning link-mic, more-actions, PK, game and hang-up clicks
 * into PusherManager calls or dialogs. All of them share the mutable anchorStreamerParams. Every
 * PK status emitted by pkModel is written into it, and refreshLiveStudioParams then redraws the
 * link-mic and PK buttons from the cached app config. Link-mic requests go through
 * acceptLinkMicRequest, which refuses them while a PK is running or waiting. Otherwise micChoose
 * marks the anchor as waiting and asks the pusher for the mic. Custom messages received by the
 * annotated method are logged and passed to linkMicListener.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AnchorStreamerParams
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.AnchorMoreActionType
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.MoreActionListener
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.AppConfigCache
import session.UserSession
import linkmic.LinkMicAnchorListener
import linkmic.LinkMicItem

class LiveStudioBottomToolBarAnchorManager(
    private val activity: AppCompatActivity,
    private val pusherManager: PusherManager,
    private val viewBinding: ActivityStreamerBinding,
    private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding,
    private val anchorStreamerParams: AnchorStreamerParams,
    private val sendGiftParams: SendGiftParams,
    private val pkModel: PKModel,
    private val liveStudioPKStatusManager: LiveStudioPKStatusManager
) : LiveStudioBottomToolBarManager(
    activity,
    includeViewsBinding.liveStudioBottomToolBar,
    viewBinding.inputPanelView,
    anchorStreamerParams,
    sendGiftParams
), LinkMicAnchorListener {
    companion object {
        private val TAG = LiveStudioBottomToolBarAnchorManager::class.java.simpleName
    }

    /**
     * Built on first use, either the first show or the first queue update from updateLinkMicUsers.
     * It registers this manager as its listener, so its actions come back to this class.
     */
    private val mLinkMicAnchorDialog by lazy {
        LinkMicAnchorDialog.AnchorBuilder(fragmentManager)
            .setUserId(UserSession.UserInfo.getUserId())
            .setListener(this)
            .build()
    }

    /**
     * Unmutes the pusher before anything else. The status observer is tied to the activity's
     * lifecycle, so it is removed when the activity is destroyed. Each emitted status is stored
     * first, so refreshLiveStudioParams reads the new value.
     */
    init {
        pusherManager.setMute(false)
        pkModel.getStatusLiveData().observe(activity) { status ->
            anchorStreamerParams.pkStatus = status
            refreshLiveStudioParams()
        }
        updateRedEnvelopeButton()
        updateGameButton(1)
    }

    /**
     * A null id returns without touching any state. isLinkMicWaiting is set before the request
     * goes out. The success callback does nothing, and the failure callback shows the message it
     * receives as a toast.
     */
    private fun micChoose(linkedAnchorId: String?) {
        linkedAnchorId ?: return
        anchorStreamerParams.isLinkMicWaiting = true
        pusherManager.requestMic(linkedAnchorId,{}) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, it)
        }
    }

    /**
     * 连麦点击
     */
    override fun onLinkMicClick() {
        // While a link is active, the connecting dialog shows the anchor name and the linked
        // watcher name. Otherwise the queue dialog opens.
        if (anchorStreamerParams.isMicLinking) {
            linkMicConnectingDialog.getBuilder().setUserId(
                anchorStreamerParams.anchorName
            )
            linkMicConnectingDialog.getBuilder().setTargetUserId(
                anchorStreamerParams.linkMicWatcherName
            )
            linkMicConnectingDialog.show()
        } else {
            mLinkMicAnchorDialog.show()
        }
    }

    override fun updateLinkMicUsers(list: ArrayList<LinkMicItem>, isMicLinking: Boolean) {
        mLinkMicAnchorDialog.setQueue(list)
        // The LINK_MIC badge equals the queue size, so an empty list sets it to 0.
        includeViewsBinding.liveStudioBottomToolBar.setItemBadge(LiveStudioBottomToolBarItemButton.Type.LINK_MIC, list.size)

    }

    override fun onMoreClick() {
        // The dialog's switches start from the current pusher state (recording for the mic,
        // isPushing2 for the flashlight) and from the saved gift-animation setting.
        MoreActionAnchorDialog.Builder(fragmentManager)
            .setUnreadCount(unreadNumber)
            .setMicSwitchEnabled(pusherManager.isRecording)
            .setFlashlightEnabled(pusherManager.isPushing2)
            .setGiftAnimationEnabled(AppLocalConfig.isGiftAnimationSwitch())
            .setListener(object : MoreActionListener {
                override fun onAction(anchorMoreActionType: AnchorMoreActionType, isChecked: Boolean): Boolean {
                    return when (anchorMoreActionType) {
                        AnchorMoreActionType.FLASHLIGHT_SWITCH -> {
                            // setFlashMode's result is returned to the dialog as the switch
                            // outcome. On false, a toast says the rear camera must be selected
                            // before the flashlight can turn on.
                            val state = pusherManager.setFlashMode(isChecked)
                            if (!state) {
                                ToastUtil2.show(
                                    EVBaseNetworkClient.instanceLazy,
                                    "切换后摄像头才能开启闪光灯"
                                )
                            }
                            return state
                        }

                        AnchorMoreActionType.MIC_SWITCH -> {
                            // isChecked is passed straight to setMute, so a checked switch means
                            // muted.
                            pusherManager.setMute(isChecked)
                            return true
                        }

                        AnchorMoreActionType.CAMERA_SWITCH -> {
                            pusherManager.switchCamera()
                            return true
                        }

                        AnchorMoreActionType.SHARE -> {
                            showShareDialog()
                            return true
                        }

                        AnchorMoreActionType.BEAUTY_CONSOLE -> {
                            BeautyDialog.BeautyDialogBuilder(fragmentManager).build().show()
                            return true
                        }

                        AnchorMoreActionType.PRIVATE_LETTER -> {
                            showChatMessageDialog()
                            return true
                        }

                        AnchorMoreActionType.GIFT_ANIMATION_SWITCH -> {
                            // Turning the switch off also clears the queued gift animations.
                            // Turning it on only makes the player visible again.
                            AppLocalConfig.setGiftAnimationSwitch(isChecked)
                            if (!isChecked) {
                                viewBinding.giftPlayerView.clearQueue()
                                viewBinding.giftPlayerView.visibility = View.GONE
                            } else {
                                viewBinding.giftPlayerView.visibility = View.VISIBLE
                            }
                            return true
                        }

                        AnchorMoreActionType.WAREHOUSE -> {
                            GiftDialog
                                .Builder(fragmentManager)
                                .setSendGiftParams(sendGiftParams)
                                .build()
                                .show()
                            return true
                        }

                        AnchorMoreActionType.SCREEN_CAPTURE -> {
                            showScreenRecordDialog()
                            return true
                        }
                    }
                }
            })
            .build()
            .show()
    }

    override fun onPkClick(){
        // The base handling runs first. For the three statuses that still allow action, the
        // matching PK dialog reopens. For connecting, connected and inviting, only a toast
        // appears. Any other status does nothing.
        super.onPkClick()
        when (anchorStreamerParams.pkStatus) {
            PKModel.PKStatus.NONE -> liveStudioPKStatusManager.pkDialogManager.resetPKEntrance()
            PKModel.PKStatus.DESIGNATE_PK_WAITING -> liveStudioPKStatusManager.pkDialogManager.showDesignatePkAnchorList()
            PKModel.PKStatus.RANDOM_PK_WAITING -> liveStudioPKStatusManager.pkDialogManager.showPKEntranceDialog()
            PKModel.PKStatus.PK_CONNECTING ->  ToastUtil2.show(EVBaseNetworkClient.instanceLazy,"连接中")
            PKModel.PKStatus.PK_CONNECTED ->  ToastUtil2.show(EVBaseNetworkClient.instanceLazy,"PK中")
            PKModel.PKStatus.PK_INVITING ->  ToastUtil2.show(EVBaseNetworkClient.instanceLazy,"等待中")
            else -> {
            }
        }
    }

    override fun onGameClick() {
        showPlayDialog(false)
    }

    override fun onCancel() {
        super.onCancel()
        // Only the second button calls closeMic. The first just dismisses the dialog and leaves
        // the link up.
        CustomCenterDialog.Builder(fragmentManager)
            .setMessage("是否挂断当前连麦？")
            .setFirstButton("再想想") { dialog ->
                dialog.dismiss()
            }
            .setSecondButton("挂断") { dialog ->
                pusherManager.closeMic()
                dialog.dismiss()
            }
            .build()
            .show()
    }

    fun refreshLiveStudioParams() {
        // The link-mic button is enabled only when both the room flag and the cached app config
        // allow it. Otherwise it is shown disabled.
        if (anchorStreamerParams.isAllowLinkMic && AppConfigCache.isLinkMicEnabled()) {
            initLinkMicButton(4,true)
        } else {
            initLinkMicButton(4,false)
        }
        // The PK button is set later, in the callback. Any read of isAllowPK before the callback
        // runs sees the previous value. The button is enabled only if this room supports PK and PK
        // is enabled in the config.
        pusherManager.isSupportPK(anchorStreamerParams.vid, { isSupportPK ->
            AppLogger.log(TAG, "isSupportPK = $isSupportPK   ${AppConfigCache.isPkEnabled()}")
            anchorStreamerParams.isAllowPK = isSupportPK
            if (anchorStreamerParams.isAllowPK && AppConfigCache.isPkEnabled()){
                updatePkButton(2,true)
            } else {
                updatePkButton(2,false)
            }
        })
        includeViewsBinding.liveStudioBottomToolBar.apply {
            // Enabled follows isPKing. The button is checked for the four pending statuses: both
            // waiting states, connecting and inviting. A connected PK, NONE or any other status
            // leaves it unchecked.
            setPkEnabled(anchorStreamerParams.isPKing)
            setPkChecked(
                when (anchorStreamerParams.pkStatus) {
                    PKModel.PKStatus.DESIGNATE_PK_WAITING,
                    PKModel.PKStatus.RANDOM_PK_WAITING,
                    PKModel.PKStatus.PK_CONNECTING,
                    PKModel.PKStatus.PK_INVITING -> true

                    else -> false
                }
            )
        }
    }

    override fun acceptLinkMicRequest(waitLinkMacUserInfo: LinkMicItem) {
        // The isPKing check runs before the status check, so a running PK always shows the same
        // refusal. The two waiting statuses each show their own toast asking the anchor to cancel
        // PK first. Every other status, including NONE, goes to micChoose with the requester's id.
        if (anchorStreamerParams.isPKing) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "PK中，暂时无法接受连麦申请")
            return
        }
        when (anchorStreamerParams.pkStatus) {
            PKModel.PKStatus.DESIGNATE_PK_WAITING -> ToastUtil2.show(
                EVBaseNetworkClient.instanceLazy,
                "指定PK等待中，如需连麦，请先取消PK"
            )

            PKModel.PKStatus.RANDOM_PK_WAITING -> ToastUtil2.show(
                EVBaseNetworkClient.instanceLazy,
                "随机PK等待中，如需连麦，请先取消PK"
            )

            else -> micChoose(waitLinkMacUserInfo.userId)
        }
    }

    /**
     * Logs a received pass-through message and hands it on to the link-mic handler.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        AppLogger.log(TAG,"┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        AppLogger.log(TAG,"┃ LiveStudioBottomToolBarAnchorManager 收到透传消息")
        AppLogger.log(TAG,"┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        AppLogger.log(TAG,"┃ $json")
        AppLogger.log(TAG,"┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // The payload is passed on unchanged after logging; parsing is done entirely by
        // linkMicListener.
        linkMicListener.parse(json)
    }
}
