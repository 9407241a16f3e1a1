package com.lorvedor.module.livestudio.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.dialog.envelope.SendRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.mic.CancelListener
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.parser.MicEventCallback
import com.lorvedor.module.livestudio.parser.PkEventCallback
import com.lorvedor.module.livestudio.util.screenshots.ScreenRecordManager
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.InputPanelView
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBar
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.MyTaskDialog
import com.talteren.bridge.dialog.PlayAnimationDialog
import com.talteren.bridge.dialog.PlayDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.PlayingModel
import com.talteren.bridge.utils.ShareContentUtils
import com.talteren.bridge.view.PlayCenterListView
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GameEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity
import com.renrovia.network.bean.pk.pk.PkChipReward
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity
import com.renrovia.network.bean.pk.pk.PkInfoEntity
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity
import com.renrovia.network.bean.pk.pk.PkResultEntity
import com.renrovia.network.bean.pk.pk.PkScoreEntity
import com.renrovia.network.bean.pk.pk.PkToggleMode
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.UserInfoRepository
import analytics.UMengTracker
import session.UserSession
import linkmic.LinkMicItem

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 直播 底部 ToolBar
 */
abstract class LiveStudioBottomToolBarManager(
    private val activity: AppCompatActivity,
    private val liveStudioBottomToolBar: LiveStudioBottomToolBar,
    private val inputPanelView: InputPanelView,
    private val liveStudioParams: LiveStudioParams,
    private val sendGiftParams: SendGiftParams
) : LifecycleEventObserver, LiveStudioBottomToolBar.ItemClickListener, CancelListener {

    companion object {
        private val TAG: String = LiveStudioBottomToolBarManager::class.java.simpleName
    }

    /**
     * Written only by onEVIMUnreadMessageCountChanged; subclasses read it through unreadNumber.
     */
    private var unreadMessageCount = 0 //未读消息数量
    /**
     * The model is scoped to the activity, so it is shared with anything else using that
     * activity's ViewModelProvider, and it is created only when a play animation first sends.
     */
    private val playingModel by lazy {
        activity.let { ViewModelProvider(it).get(PlayingModel::class.java)}
    }

    protected val fragmentManager: FragmentManager = activity.supportFragmentManager
    protected val linkMicListener = LinkMicListener()
    protected val pkListener = PkListener()
    protected val micUserList = arrayListOf<LinkMicItem>()
    protected val unreadNumber
        get() = unreadMessageCount

    /**
     * Built on first use; this manager receives its cancel callback as a CancelListener.
     */
    protected val linkMicConnectingDialog: LinkMicConnectingDialog by lazy {
        LinkMicConnectingDialog.Builder(fragmentManager)
            .setCancelCallback(this)
            .build()
    }

    /**
     * Click listeners are attached at construction, before the lifecycle ON_CREATE event arrives.
     */
    init {
        liveStudioBottomToolBar.setEditorClickListener {
            inputPanelView.show()
        }
        liveStudioBottomToolBar.setLiveStudioBottomBarItemClickListener(this)
    }

    override fun onCancel() {
    }

    /**
     * When the button is disabled, only the item state is set and the linking and waiting visuals
     * are skipped.
     */
    fun initLinkMicButton(count: Int, linkMicEnabled: Boolean) {
        LogUtil.log(TAG, "initLinkMicButton($count, $linkMicEnabled)")
        liveStudioBottomToolBar.setItemState(LiveStudioBottomToolBarItemButton.Type.LINK_MIC, count, linkMicEnabled)
        if (!linkMicEnabled) {
            return
        }
        // While linking, the watcher's avatar is fetched by name; otherwise the checked state
        // mirrors isLinkMicWaiting.
        if (liveStudioParams.isMicLinking) {
            LogUtil.log(TAG, "initLinkMicButton 正在连麦")
            //加载用户头像
            loadUserAvatar(liveStudioParams.linkMicWatcherName)
            liveStudioBottomToolBar.setLinkMicEnabled(true)
        } else {
            LogUtil.log(TAG, "initLinkMicButton 没有连麦")
            liveStudioBottomToolBar.setLinkMicEnabled(false)
            liveStudioBottomToolBar.setLinkMicChecked(liveStudioParams.isLinkMicWaiting)
        }
    }

    fun updatePkButton(count: Int, visible: Boolean) {
        liveStudioBottomToolBar.setItemState(LiveStudioBottomToolBarItemButton.Type.PK, count, visible)
    }


    fun updateRedEnvelopeButton() {
        liveStudioBottomToolBar.setItemState(LiveStudioBottomToolBarItemButton.Type.RED_ENVELOPES, 0, true)
    }

    /**
     * 显示更多点击
     */
    abstract fun onMoreClick()

    /**
     * 显示游戏点击
     */
    abstract fun onGameClick()


    /**
     * 连麦点击
     */
    abstract fun onLinkMicClick()

    open fun onHotCardClick() {
    }

    open fun onPkClick() {
    }

    abstract fun updateLinkMicUsers(users: ArrayList<LinkMicItem>, linkMicWaiting: Boolean)


    /**
     * Null share fields are replaced with empty strings before being passed on.
     */
    protected fun showScreenRecordDialog() {
        ScreenRecordManager(activity.supportFragmentManager)
            .startRecord(
                liveStudioParams.vid ?: "",
                liveStudioParams.anchorName ?: "", liveStudioParams.anchorNickname
                    ?: "", liveStudioParams.studioShareUrl ?: "",
                liveStudioParams.studioShareThumbUrl ?: ""
            )
    }

    protected fun showChatMessageDialog() {
        ChatMessageDialog.Builder(fragmentManager)
            .setChatRoomInfo(
                liveStudioParams.anchorImId,
                liveStudioParams.anchorName,
                liveStudioParams.anchorNickname,
                liveStudioParams.anchorAvatar
            )
            .build()
            .showSafely()
    }

    /**
     * The count is passed to setCount unchanged; toolbar clicks pass null.
     */
    fun showGiftDialog(integer: Int? = null) {
        LogUtil.log("showGiftDialog", "liveStudioParams = $liveStudioParams")
        GiftDialog.Builder(fragmentManager)
            .setSendGiftParams(sendGiftParams)
            .setCount(integer)
            .setOnPackageCallback { _, _ ->
                inputPanelView.show(CommentMessageChannel.WORLD)
            }
            .setOnSendCallback { giftsBean, count ->
                ToastUtil.showToast(
                    EVBaseNetworkClient.instanceLazy,
                    "礼物 ${giftsBean.name} 发送成功 x$count"
                )
            }
            .build()
            .showSafely()
    }

    protected fun showPlayDialog(toShowGame: Boolean) {
        val gameList = AppConfigCache.getGameList()
        // The game callback exists only when games are requested and the cached list is non-empty;
        // in a host that is not a BaseWatcherActivity it does nothing.
        val gameCallback: ((GameEntity) -> Unit)? = if (toShowGame && !gameList.isNullOrEmpty()) {
            { game: GameEntity ->
                (activity as? BaseWatcherActivity)?.openGameDialog(game)
            }
        } else null

        PlayDialog(fragmentManager, liveStudioParams.vid, gameCallback) {
            when (it) {
                // Lottery opens the web dialog instead of the animation dialog; every other type
                // opens the animation dialog, and only dice and finger also log an event.
                PlayCenterListView.PlayType.LOTTERY -> {
                    showWebViewDialog()
                    UMengTracker.onEvent(UMengEvent.lucky_draw)
                }
                else -> {
                    when (it) {
                        PlayCenterListView.PlayType.DICE -> UMengTracker.onEvent(
                            UMengEvent.dice
                        )
                        PlayCenterListView.PlayType.FINGER -> UMengTracker.onEvent(
                            UMengEvent.rock_paper_scissors
                        )
                        else -> {}
                    }

                    PlayAnimationDialog(fragmentManager, it) { type, value ->
                        playingModel.sendPlaying( liveStudioParams.vid, type, value)
                    }.showSafely()
                }
            }
        }.showSafely()
    }


    protected fun showShareDialog() {
        LogUtil.log(
            "showShareDialog",
            "showShareDialog()  liveStudioParams.anchorNickname = " + liveStudioParams.anchorNickname
        )
        LogUtil.log(
            "showShareDialog",
            "showShareDialog()  liveStudioParams.anchorAvatar = " + liveStudioParams.anchorAvatar
        )
        LogUtil.log(
            "showShareDialog",
            "showShareDialog()  liveStudioParams.studioShareUrl = " + liveStudioParams.studioShareUrl
        )
        ShareContentUtils.showLiveStudioShare(
            fragmentManager,
            liveStudioParams.anchorNickname ?: "",
            liveStudioParams.anchorAvatar ?: "",
            liveStudioParams.studioShareUrl ?: ""
        )
    }

    /**
     * Only the flag and enabled state change here; pkId, sendGiftParams.pkid and the checked state
     * are left untouched, unlike PkListener.
     */
    fun setPkState(isPKing: Boolean) {
        liveStudioParams.isPKing = isPKing
        liveStudioBottomToolBar.setPkEnabled(isPKing)
    }


    override fun onTypeSelected(type: LiveStudioBottomToolBarItemButton.Type) {
        when (type) {
            LiveStudioBottomToolBarItemButton.Type.MORE -> {
                onMoreClick()
            }
            LiveStudioBottomToolBarItemButton.Type.GIFT -> {
                showGiftDialog()
            }
            LiveStudioBottomToolBarItemButton.Type.HOT_CARD -> {
                onHotCardClick()
            }
            LiveStudioBottomToolBarItemButton.Type.GAME -> {
                onGameClick()
            }
            LiveStudioBottomToolBarItemButton.Type.LINK_MIC -> {
                onLinkMicClick()
            }
            LiveStudioBottomToolBarItemButton.Type.RED_ENVELOPES -> {
                showRedEnvelopeDialog()
            }
            LiveStudioBottomToolBarItemButton.Type.PK -> {
                onPkClick()
            }

            else -> {
                // Types without a branch only show a toast.
                ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "未知")
            }
        }
    }

    /**
     * An incoming message does not change the count directly; it asks for a refresh and the count
     * is written only in onEVIMUnreadMessageCountChanged.
     */
    @EVIMMessageReceiver()
    fun onEVIMMessageReceiver(message: EVIMMessageEntity) {
        LogUtil.log(TAG, "onEVIMMessageReceiver($message)")
        EVIMClient.instanceLazy.chatManager.refreshUnreadMessageCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(unreadMessageCount: Int?) {
        // A null count is stored as 0, which clears the red dot.
        this.unreadMessageCount = unreadMessageCount ?: 0
        liveStudioBottomToolBar.setMoreRedDot(this.unreadMessageCount)
    }


    /**
     * 生命周期回调
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log(
                    TAG,
                    "onParentCreate()  this = $this   vid = ${liveStudioParams.vid}"
                )
                // The register call runs inside the log message argument, so deleting or moving
                // this log line also drops the IM message registration that the ON_DESTROY branch
                // undoes.
                LogUtil.log(
                    TAG,
                    "onParentCreate()  size = ${
                        EVIMClient.instanceLazy.messageMonitor.register(
                            this
                        )
                    }"
                )

                // The same non-empty vid check guards unregister in ON_DESTROY, so studio messages
                // are registered and unregistered in pairs.
                if (liveStudioParams.vid.isNotEmpty()) {

                    EVLiveStudioMessageMonitor.instance.register(
                        this, liveStudioParams.vid
                    )
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                LogUtil.log(TAG, "onParentResume()")
                // The refresh is requested on every resume, not only once on create.
                EVIMClient.instanceLazy.chatManager.refreshUnreadMessageCount()
            }
            Lifecycle.Event.ON_DESTROY -> {
                LogUtil.log(TAG, "onParentDestroy()  this = $this")

                EVIMClient.instanceLazy.messageMonitor.unregister(
                    this
                )

                if (liveStudioParams.vid.isNotEmpty()) {

                    EVLiveStudioMessageMonitor.instance.unregister(
                        this, liveStudioParams.vid
                    )
                }
            }
            else -> {}
        }

    }

    private fun showRedEnvelopeDialog() {
        SendRedEnvelopeDialog(fragmentManager, liveStudioParams.vid).showSafely()
    }

    private fun showWebViewDialog() {
        // With no lottery URL cached, nothing is shown.
        val url =  AppConfigCache.getLotteryUrl() ?: return
        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(url)
            .enableFullScreen()
            .putParam("vid", liveStudioParams.vid)
            .putParam("sessionid", UserSession.UserInfo.getSessionId())
            .setHeightPercent(0.7f)
            .build()
            .showSafely()
    }

    private fun loadUserAvatar(name: String?) {
        UserInfoRepository.instance
            .getUserInfoByName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any?>() {


                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    LogUtil.log(
                        TAG,
                        "onLinkMicAssistConfirm  -------- onOtherError : " + e.message
                    )
                }

                override fun onSuccess(t: UserInfoEntity) {
                    LogUtil.log(
                        TAG,
                        "onLinkMicAssistConfirm  -------- onSuccess : " + t.avatar
                    )
                    liveStudioBottomToolBar.setLinkMicText(t.avatar)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    LogUtil.log(
                        TAG,
                        "onLinkMicAssistConfirm  -------- onFail : " + response?.message
                    )
                }
            })
    }

    protected fun showMyTaskDialog() {
        MyTaskDialog.MyTaskBuilder(fragmentManager)
            .build()
            .showSafely()
    }

    inner class LinkMicListener : MicEventCallback() {
        override fun onMicAssistConfirm(linkMicAssistEntity: MicAssistConfirmEntity?) {
            LogUtil.log(
                TAG,
                "onLinkMicAssistConfirm  --------  " + linkMicAssistEntity?.confirmName
            )
            liveStudioParams.linkMicId = linkMicAssistEntity?.micId
            liveStudioParams.linkMicWatcherName = linkMicAssistEntity?.confirmName
            liveStudioParams.isLinkMicWaiting = true
            // The waiting flag is set for any confirmation, but the button is checked only when
            // the confirmed name equals the current user's name.
            liveStudioBottomToolBar.setLinkMicChecked(linkMicAssistEntity?.confirmName == UserSession.UserInfo.getUserName())
            loadUserAvatar(liveStudioParams.linkMicWatcherName)
        }

        /**
         * Stop clears the id, watcher name and avatar but leaves isLinkMicWaiting as it was.
         */
        override fun onMicStop(liveStopEntity: MicStopEntity?) {
            liveStudioParams.isMicLinking = false
            liveStudioParams.linkMicId = null
            liveStudioParams.linkMicWatcherName = null
            liveStudioParams.linkMicWatcherAvatar = null
            liveStudioBottomToolBar.setLinkMicEnabled(false)
        }

        /**
         * Start does not set linkMicId or the watcher name; those come from
         * onLinkMicAssistConfirm.
         */
        override fun onMicStart(linkMicStartEntity: MicStartEntity?) {
            liveStudioParams.isMicLinking = true
            liveStudioParams.isLinkMicWaiting = false
            liveStudioBottomToolBar.setLinkMicEnabled(true)
        }

        /**
         * This callback rebuilds the waiting state from scratch. The waiting flag is reset to
         * false and set again only if the current user's name is in the list. A null list leaves
         * micUserList empty and waiting false, and updateLinkMicUsers is still called.
         */
        override fun onMicWaitingList(liveMicWaitingEntities: java.util.ArrayList<MicWaitingUser>?) {
            liveStudioParams.isLinkMicWaiting = false
            // The list is cleared and refilled in place, and the same instance is passed to
            // updateLinkMicUsers, so any reference a subclass keeps sees later rebuilds.
            micUserList.clear()
            liveMicWaitingEntities?.forEach {
                if (it.name == UserSession.UserInfo.getUserName())
                    liveStudioParams.isLinkMicWaiting = true

                micUserList.add(
                    LinkMicItem(
                        it.name,
                        it.nickname,
                        it.logourl,
                        it.liveStealth
                    )
                )
            }
            updateLinkMicUsers(micUserList, liveStudioParams.isLinkMicWaiting)
        }
    }


    inner class PkListener : PkEventCallback() {
        /**
         * liveStudioParams.pkId and sendGiftParams.pkid are cleared together so gifts sent after
         * the PK carry no PK id.
         */
        override fun onPkEnd() {
            liveStudioParams.isPKing = false
            liveStudioParams.pkId = null
            sendGiftParams.pkid = null
            liveStudioBottomToolBar.setPkEnabled(false)
            liveStudioBottomToolBar.setPkChecked(false)
        }

        /**
         * A null entity still marks the PK as running, with both pk ids set to null.
         */
        override fun onPkInfo(entity: PkInfoEntity?) {
            liveStudioParams.isPKing = true
            liveStudioParams.pkId = entity?.pkId
            sendGiftParams.pkid = entity?.pkId
            liveStudioBottomToolBar.setPkEnabled(true)
            liveStudioBottomToolBar.setPkChecked(false)
        }

        override fun onPkCancelPunish(entity: PkCancelPunishEntity?) {
        }

        override fun onPkGuessEnd(entity: PkGuessEndEntity?) {
        }

        override fun onPkGuessPush(entity: PkGuessPushEntity?) {
        }

        override fun onPkChipReward(reward: PkChipReward?) {
        }

        override fun onPkToggleMode(mode: PkToggleMode?) {
        }

        override fun onPkPunishScore(score: PkPunishScoreEntity?) {

        }

        override fun onPkResult(entity: PkResultEntity?) {
        }

        override fun onPkScore(score: PkScoreEntity?) {
        }
    }


    fun updateGameButton(count: Int) {
        // Visibility comes from the app config, not from the caller.
        liveStudioBottomToolBar.setItemState(
            LiveStudioBottomToolBarItemButton.Type.GAME,
            count,
            AppConfigCache.isGameEnabled()
        )
    }

    fun updateGiftButton() {
        liveStudioBottomToolBar.setItemState(LiveStudioBottomToolBarItemButton.Type.GIFT, 0, true)
    }

    fun updateHotCardButton(visible: Boolean) {
        // The hot card item always gets count 1, while gift and red envelope items get 0 and are
        // always visible.
        liveStudioBottomToolBar.setItemState(LiveStudioBottomToolBarItemButton.Type.HOT_CARD, 1, visible)
    }
}
