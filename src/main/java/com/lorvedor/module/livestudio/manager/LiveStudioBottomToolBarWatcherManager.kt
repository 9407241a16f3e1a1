/*
 * Runs the viewer-side bottom toolbar of a live studio on top of LiveStudioBottomToolBarManager,
 * overriding its game, hot card, link mic and more click handlers. The class is also the
 * LinkMicWatcherListener for its own link mic dialog, so the dialog's apply, cancel-apply and
 * hang-up callbacks return here and are forwarded to WatcherManager. Link mic state is shared
 * through flags on liveStudioParams, and the toolbar's link mic checked state is kept in step with
 * them. Praise results arrive through PraiseVModel and refresh the hot card badge, and incoming
 * custom messages are passed on to the base class's link mic and PK parsers.
 */
package com.lorvedor.module.livestudio.manager

import androidx.appcompat.app.AppCompatActivity

import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.OnMoreActionClickListener
import com.lorvedor.module.livestudio.dialog.WatcherMoreActionType
import com.lorvedor.module.livestudio.model.PraiseVModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicWatcherDialog
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LivingInfoData
import com.renrovia.network.cache.AppConfigCache

import analytics.UMengTracker

import session.UserSession

import linkmic.LinkMicItem
import linkmic.LinkMicWatcherListener

import java.util.ArrayList

/**
 * Every binding and params object comes from the caller. The base class receives the toolbar view
 * and input panel taken from the two bindings, so both bindings must already be inflated.
 */
class LiveStudioBottomToolBarWatcherManager(
    private val activity: AppCompatActivity,
    private val rootViewBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    private val watcherManager: WatcherManager,
    private val liveStudioParams: LiveStudioParams,
    private val sendGiftParams: SendGiftParams,
    private val praiseVModel: PraiseVModel
) : LiveStudioBottomToolBarManager(activity, includeViewsBinding.liveStudioBottomToolBar, rootViewBinding.inputPanelView, liveStudioParams, sendGiftParams), LinkMicWatcherListener {

    companion object {
        /**
         * Log tag passed to every debug line in onEVLiveStudioReceiveCustomMessage.
         */
        private val TAG5 = LiveStudioBottomToolBarWatcherManager::class.java.simpleName
    }

    init {
        updateGiftButton()
        updateGameButton(2)
        // The observer is bound to the activity lifecycle, so updates stop once the activity is
        // destroyed. The praise info only gates the update, which needs a non-null thumbs-up
        // value. The badge number itself is read from AppLocalConfig and keyed by anchor name.
        praiseVModel.praiseInfo.observe(activity) { praiseInfo: LivingInfoData? ->
            if (praiseInfo != null && praiseInfo.getThumbsUp() != null) {
                val praiseNum = AppLocalConfig.getPraiseNum(liveStudioParams.anchorName)
                includeViewsBinding.liveStudioBottomToolBar.setItemBadge(LiveStudioBottomToolBarItemButton.Type.HOT_CARD, praiseNum)
            }
        }
    }

    override fun onGameClick() {
        showPlayDialog(true)
        UMengTracker.onEvent(UMengEvent.game)
    }

    /**
     * The base handling runs first. Then the praise request goes out, and its result returns
     * through the praiseInfo observer set up in init.
     */
    override fun onHotCardClick() {
        super.onHotCardClick()
        praiseVModel.praiseHost(liveStudioParams.anchorName, liveStudioParams.vid)
    }

    /**
     * Built lazily, so the dialog is created on first use, after fragmentManager is available. The
     * user id falls back to an empty string when the session has no user name. Setting this
     * manager as listener routes the dialog's apply and cancel callbacks back into this class.
     */
    private val mLinkMicWatcherDialog: LinkMicWatcherDialog by lazy {
        LinkMicWatcherDialog.WatcherBuilder(fragmentManager)
            .setUserId(UserSession.getUserName() ?: "")
            .setListener(this@LiveStudioBottomToolBarWatcherManager)
            .build()
    }

    override fun onLinkMicClick() {
        // The connecting dialog opens only while a link is active and this user is the linked
        // watcher, with the anchor as user and the watcher as target. In every other case,
        // including a pending application, the queue dialog opens.
        if (liveStudioParams.isMicLinking && liveStudioParams.linkMicWatcherName == UserSession.getUserName()) {
            linkMicConnectingDialog.getBuilder().setUserId(liveStudioParams.anchorName)
            linkMicConnectingDialog.getBuilder().setTargetUserId(liveStudioParams.linkMicWatcherName)
            linkMicConnectingDialog.showDialog()
        } else {
            mLinkMicWatcherDialog.showDialog()
        }
    }

    override fun updateLinkMicUsers(list: ArrayList<LinkMicItem>, checked: Boolean) {
        // Replaces the dialog's queue with the given list. This touches the lazy property, so it
        // builds the dialog if it has not been shown yet.
        mLinkMicWatcherDialog.setQueue(list)
        includeViewsBinding.liveStudioBottomToolBar.setLinkMicChecked(checked)
    }

    override fun onMoreClick() {
        // A new dialog is built on every click, so the extended actions and unread count reflect
        // the state at click time.
        MoreActionWatcherDialog.Builder(fragmentManager)
            .setExtendedActions(liveStudioParams.isLiving)
            .setUnreadCount(unreadNumber)
            .setListener(object : OnMoreActionClickListener {
                override fun onActionClick(watcherMoreActionType: WatcherMoreActionType) {
                    // Action types not handled here fall through to the else branch and do
                    // nothing.
                    when (watcherMoreActionType) {
                        WatcherMoreActionType.PRIVATE_LETTER -> showChatMessageDialog()
                        WatcherMoreActionType.SHARE -> showShareDialog()
                        WatcherMoreActionType.TASK_CENTER -> showMyTaskDialog()
                        WatcherMoreActionType.CLEAR_SCREEN -> rootViewBinding.clearScreenLayout.clearScreen()
                        WatcherMoreActionType.SCREEN_CAPTURE -> showScreenRecordDialog()
                        else -> Unit
                    }
                }
            })
            .build().showDialog()
    }

    override fun onApplyLinkMic() {
        ToastUtil.show(EVBaseNetworkClient.getApplicationContext(), "申请连麦")
        // On success the watcher is marked as waiting and the button is checked. On failure both
        // are reset, so the button never stays checked after a rejected request.
        watcherManager.micApply({
            liveStudioParams.isLinkMicWaiting = true
            includeViewsBinding.liveStudioBottomToolBar.setLinkMicChecked(true)
        }, {
            liveStudioParams.isLinkMicWaiting = false
            includeViewsBinding.liveStudioBottomToolBar.setLinkMicChecked(false)
        })
        if (liveStudioParams.isPKing) {
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContext(), "PK中，暂时无法接受连麦申请")
        }
    }

    override fun onCancel() {
        // The base handling runs before the confirmation. The link stops only when the second
        // button is pressed, and the first button just closes the dialog.
        super.onCancel()
        CustomCenterDialog.Builder(fragmentManager)
            .setMessage("是否挂断当前连麦？")
            .setFirstButton("再想想") { dialog -> dialog.dismiss() }
            .setSecondButton("挂断") { dialog ->
                watcherManager.micStop()
                dialog.dismiss()
            }
            .build().showDialog()
    }

    fun refreshLinkMicState() {
        // This only turns the hot card on while living and never turns it off.
        if (liveStudioParams.isLiving) {
            updateHotCardButton(true)
        }
        // The link mic button is enabled only when the room allows linking and the app-wide config
        // enables it. Otherwise it is set up disabled.
        if (liveStudioParams.isAllowLinkMic && AppConfigCache.isLinkMicEnabled()) {
            initLinkMicButton(3, true)
        } else {
            initLinkMicButton(3, false)
        }
    }

    override fun onCancelApplyLinkMic() {
        ToastUtil.show(EVBaseNetworkClient.getApplicationContext(), "取消申请")
        // Both callbacks do the same thing, so whether the cancel succeeds or fails, the waiting
        // flag is cleared and the button is unchecked.
        watcherManager.micCancel({
            liveStudioParams.isLinkMicWaiting = false
            includeViewsBinding.liveStudioBottomToolBar.setLinkMicChecked(false)
        }, {
            liveStudioParams.isLinkMicWaiting = false
            includeViewsBinding.liveStudioBottomToolBar.setLinkMicChecked(false)
        })
    }

    /**
     * The annotation marks this method as the handler for custom studio messages.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        val tag = TAG5
        LogUtil.debug(tag, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.debug(tag, "\u2503 LiveStudioBottomToolBarWatcherManager \u6536\u5230\u900f\u4f20\u6d88\u606f")
        LogUtil.debug(tag, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.debug(tag, "\u2503 " + json)
        LogUtil.debug(tag, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // Every message goes to both parsers, link mic first and then PK, and each one decides on
        // its own whether the payload concerns it.
        linkMicListener.parse(json)
        pkListener.parse(json)
    }
}
