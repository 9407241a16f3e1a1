/*
 * Runs the anchor's side of a live stream: a prepare fragment is shown first, and when
 * onLiveStarted is called the living layout replaces it and the UI listeners and observers are
 * wired. onCreate builds the feature managers around the shared anchorStreamerParams. Every
 * callback here reads or writes that object as the running record of the room: vid, push URL,
 * identity, counts and the muted-user list. onLiveCreated registers this activity and the toolbar
 * manager with the message monitor, and from then on the annotated methods receive joins,
 * comments, gifts, red envelopes and real-time counts. Custom JSON messages go through the
 * dispatcher to StudioCustomMessageParser and then, unparsed, to each manager. The back button
 * turns the pusher state into a confirmation to end the live, hang up the mic or quit PK, and
 * ending the live leads to the completion view.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.util.LiveSessionHelper
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.manager.PusherStat
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioGiftAnimation
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.module.livestudio.dialog.WorldLoudspeakerTipsDialog
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioAnchorLayoutManager
import com.lorvedor.module.livestudio.manager.LiveStudioBottomToolBarAnchorManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKViewManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioSpikeManager
import com.lorvedor.module.livestudio.manager.LiveStudioUserManager
import com.lorvedor.module.livestudio.model.PraiseVModel
import com.lorvedor.module.livestudio.parser.CustomMessageDispatcher
import com.lorvedor.module.livestudio.parser.CustomMessageListener
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.lorvedor.module.livestudio.view.LiveStudioPraiseView
import com.lorvedor.module.livestudio.view.LiveStudioUserInfoClickListener
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.brivatix.resources.ResourcesUtils
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.dialog.ContributionListDialog
import com.talteren.bridge.dialog.FansGroupTaskDialog
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.studio.LiveMicEntity
import com.talteren.network.bean.studio.StudioEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.AppConfigCache
import converter.CommentMessageFactory
import config.ConfigHolder
import com.lorvedor.module.livestudio.fragment.studio.LiveStateListener
import session.UserSession
import com.lorvedor.module.livestudio.view.CommentEditorListener
import com.lorvedor.module.livestudio.view.comment.CommentReplyListener
import com.lorvedor.module.livestudio.view.comment.LiveStudioComment
import liveroom.LiveRoomCallback

/**
 * Acts as its own listener for several parts of the screen: live lifecycle callbacks, room
 * callbacks, user clicks from the watcher list, comment list and author view, the comment editor
 * and comment replies. Most state it relies on is inherited from BasePusherActivity
 * (pusherManager, anchorStreamerParams, sendGiftParams and the models).
 */
class StreamerActivity : BasePusherActivity(), LiveStateListener, LiveRoomCallback, LiveStudioUserInfoClickListener,
    CommentEditorListener, CommentReplyListener {

    companion object {
        private val TAG = StreamerActivity::class.java.simpleName

        /**
         * Starts the activity with no extras. Room data such as vid and push URL arrives later
         * through the live callbacks, not through the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, StreamerActivity::class.java))
        }
    }

    private lateinit var mViewBinding: ActivityStreamerBinding
    /**
     * Bound on the same root view as mViewBinding in onCreate, so both bindings address one view
     * tree.
     */
    private lateinit var mIncludeLiveStudioViewsBinding: IncludeLiveStudioStreamerViewsBinding
    /**
     * Holds the last entity passed to onEntityChanged and stays null until the first one arrives.
     */
    private var studioEntity: StudioEntity? = null

    /**
     * Assigned only at the end of iniUIManager, so goEndView needs onLiveStarted to have run
     * first. stopLive is reached only from back-press in the LIVE state, which comes after the
     * live has started.
     */
    private lateinit var mLiveStatusManager: LiveStatusManager
    private lateinit var mLiveStudioBottomToolBarAnchorManager: LiveStudioBottomToolBarAnchorManager
    private lateinit var mLiveStudioPKManager: LiveStudioPKViewManager
    private lateinit var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager
    private lateinit var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager
    private lateinit var mLiveStudioAnchorLayoutManager: LiveStudioAnchorLayoutManager
    private lateinit var mLiveStudioUserManager: LiveStudioUserManager
    /**
     * Stays null until onLiveStarted builds it. The ?. calls in the red envelope handlers
     * therefore drop any envelope messages that arrive before the live starts.
     */
    private var redEnvelopeManager: LiveStudioRedEnvelopeManager? = null
    private lateinit var mLiveStudioPKStatusManager: LiveStudioPKStatusManager
    private lateinit var mLiveStudioSpikeManager: LiveStudioSpikeManager

    /**
     * Created with the activity. Each JSON string passed to dispatch comes back as a call on the
     * matching StudioCustomMessageParser method.
     */
    private val messageParser = CustomMessageDispatcher(StudioCustomMessageParser())
    /**
     * These are lazy so ViewModelProvider is queried on first use, after the activity exists, and
     * each returns the same ViewModel for the rest of the activity's life.
     */
    private val praiseVModel by lazy { ViewModelProvider(this).get(PraiseVModel::class.java) }
    private val mAssetsModel by lazy { ViewModelProvider(this).get(AssetsModel::class.java) }
    /**
     * One instance is kept for the activity so onEntityChanged can read its shareType and call
     * shareLive on the same fragment that was added in onCreate.
     */
    private val mLivePrepareFragment by lazy { LivePrepareFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the global streaming flag for as long as this activity lives. onDestroy clears it.
        LiveStudioManager.setStreaming(true)
        mViewBinding = ActivityStreamerBinding.inflate(layoutInflater)
        // The included streamer views sit inside the main layout, so they are bound from the
        // already inflated root instead of being inflated again.
        mIncludeLiveStudioViewsBinding = IncludeLiveStudioStreamerViewsBinding.bind(mViewBinding.root)
        setContentView(mViewBinding.root)
        // 开播前的准备页面
        supportFragmentManager
            .beginTransaction()
            .add(mViewBinding.frameLayoutLivePrepare.id, mLivePrepareFragment)
            .commit()
        // Registered as lifecycle observers so the input panel and pusher follow the activity's
        // start, stop and destroy events without explicit calls here.
        lifecycle.addObserver(mViewBinding.inputPanelView)
        lifecycle.addObserver(pusherManager)

        // Set before any manager below is built from anchorStreamerParams.
        anchorStreamerParams.isManager = true
        // Built first because the PK view manager and the bottom toolbar manager both receive this
        // status manager and must share the same instance.
        mLiveStudioPKStatusManager = LiveStudioPKStatusManager(this, pusherManager, pkModel, anchorStreamerParams)
        // The PK view manager gets the input panel view as well as the PK view, and is added as a
        // lifecycle observer right after it is built.
        mLiveStudioPKManager = LiveStudioPKViewManager(
            this,
            mViewBinding.liveStudioPkView,
            mLiveStudioPKStatusManager,
            anchorStreamerParams,
            sendGiftParams,
            mViewBinding.inputPanelView
        )
        lifecycle.addObserver(mLiveStudioPKManager)
        // Like the PK and toolbar managers, the loudspeaker and extra-comment managers are
        // lifecycle observers. The spike and user managers are not registered.
        mLiveStudioLoudspeakerManager = LiveStudioLoudspeakerManager(
            this,
            mIncludeLiveStudioViewsBinding.liveStudioLoudspeakerView,
            anchorStreamerParams,
            true
        )
        lifecycle.addObserver(mLiveStudioLoudspeakerManager)
        mLiveStudioExtraCommentManager = LiveStudioExtraCommentManager(
            this,
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView,
            anchorStreamerParams,
            true
        )
        lifecycle.addObserver(mLiveStudioExtraCommentManager)
        mLiveStudioSpikeManager = LiveStudioSpikeManager(this, this, anchorStreamerParams)
        // The user manager shares the comment list view with the extra-comment manager, and it
        // reuses the liveStudioModel inherited from the base class.
        mLiveStudioUserManager = LiveStudioUserManager(
            this,
            anchorStreamerParams,
            mIncludeLiveStudioViewsBinding.liveStudioChairView,
            null,
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView,
            true,
            liveStudioModel
        )
        // Receives both bindings plus the PK status manager. onLiveCreated registers it for room
        // messages, and refreshLiveStudioParams is called on it whenever allowLinkMic or the live
        // state changes.
        mLiveStudioBottomToolBarAnchorManager = LiveStudioBottomToolBarAnchorManager(
            this,
            pusherManager,
            mViewBinding,
            mIncludeLiveStudioViewsBinding,
            anchorStreamerParams,
            sendGiftParams,
            pkModel,
            mLiveStudioPKStatusManager
        )
        lifecycle.addObserver(mLiveStudioBottomToolBarAnchorManager)
        // Only needs the included views. It gets room events through dispatchEvent in the custom
        // message handler.
        mLiveStudioAnchorLayoutManager = LiveStudioAnchorLayoutManager(mIncludeLiveStudioViewsBinding)

        // Attaches the camera preview to the pusher before any push starts, and sets the RTC
        // background from cached app config.
        pusherManager.setPreviewView2(mViewBinding.pusherPreviewView)
        mViewBinding.pusherPreviewView.setRTCBackground(AppConfigCache.getRtcBackground())
        // This activity receives the editor's show, hide and send callbacks. Sending leads to
        // onCommentSend.
        mViewBinding.inputPanelView.setOnCommentEditorListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the streaming flag after super.onDestroy, pairing with the set in onCreate.
        LiveStudioManager.setStreaming(false)
    }

    /** The views are bound in onCreate, after the base's onCreate. */
    override fun initView() {
    }

    override fun releaseResources() {
    }

    /**
     * Returns the same anchorStreamerParams instance that this activity mutates, so callers see
     * later updates.
     */
    override fun getLiveStudioParams(): LiveStudioParams? = anchorStreamerParams

    /**
     * Called once the room exists. It stores vid, push URL and the session's identity in the
     * params before registering for messages.
     */
    override fun onLiveCreated(vid: String, pushUrl: String) {
        anchorStreamerParams.vid = vid
        anchorStreamerParams.streamerUrl = pushUrl
        anchorStreamerParams.anchorName = UserSession.getUserName()
        anchorStreamerParams.anchorAvatar = UserSession.getAvatar()
        // Registration with this vid is what lets the annotated handlers below receive anything.
        // onLiveClosed must unregister both objects with the same vid.
        EVLiveStudioMessageMonitor.instance.register(this, vid)
        EVLiveStudioMessageMonitor.instance.register(mLiveStudioBottomToolBarAnchorManager, vid)
        // Loads the anchor's own user info. goEndView later reads fansCount from
        // userModel.userInfo, and the fans task callbacks reload it.
        userModel.loadUserInfo(UserSession.getUserName())
    }

    override fun onLiveClosed(vid: String) {
        EVLiveStudioMessageMonitor.instance.unregister(this, vid)
        EVLiveStudioMessageMonitor.instance.unregister(mLiveStudioBottomToolBarAnchorManager, vid)
    }

    /**
     * Link-mic and PK changes both forward the boolean state to the author view's level state
     * after the base class handles them.
     */
    override fun onLinkMicStateChanged(state: Boolean, time: Long) {
        super.onLinkMicStateChanged(state, time)
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLevelState(state)
    }

    override fun onPkStateChanged(state: Boolean, time: Long) {
        super.onPkStateChanged(state, time)
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLevelState(state)
    }

    override fun onResume() {
        super.onResume()
        // Fetches assets on every resume, not just the first, so the chair view bound with
        // mAssetsModel gets current data after the user returns.
        mAssetsModel.fetchAssets()
    }

    /**
     * Handles the server's push parameters. The push URL goes into the params, the session is
     * saved so it can be cleared in stopLive, and the studio is loaded by vid.
     */
    override fun onStreamerParamsReady(streamerParams: StreamerParams) {
        LogUtil.d(TAG, "streamerParams.pushUrl = " + streamerParams.pushUrl)
        anchorStreamerParams.streamerUrl = streamerParams.pushUrl
        LiveSessionHelper.save(streamerParams)
        loadStudio(streamerParams.vid)
        // applyController is set before startPush so the pusher can call back into this activity
        // from the moment pushing begins.
        pusherManager.applyController = this
        // When startPush returns false, only a retry toast is shown. The saved session and loaded
        // studio are left as they are.
        if (!pusherManager.startPush(this, streamerParams)) {
            ToastUtil2.show(applicationContext, "推流失败，请稍后重试")
        }
    }

    override fun onPushPaused() {}

    override fun onPushResumed() {}

    /**
     * allowLinkMic is written before the toolbar refresh so the refresh sees it. The share URL is
     * shared from the prepare fragment only when a share target is checked there. Otherwise the
     * value just stays in the params.
     */
    override fun onEntityChanged(studioEntity: StudioEntity) {
        super.onEntityChanged(studioEntity)

        anchorStreamerParams.isAllowLinkMic = studioEntity.allowMic

        mLiveStudioBottomToolBarAnchorManager.refreshLiveStudioParams()

        LogUtil.d(TAG, "收到房间信息：" + studioEntity.liveActivity?.size)
        this.studioEntity = studioEntity
        LogUtil.d(TAG, "收到直播间消息  liveActivity = " + studioEntity.liveActivity?.size)

        val micConnectUser: LiveMicEntity? = studioEntity.micConnectUser
        if (micConnectUser != null) {
            ToastUtil.show(applicationContext, "当前正在连麦：" + micConnectUser.logoUrl)
            LogUtil.d(TAG, "当前正在连麦：" + micConnectUser)
        }

        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLevelVisible(true)

        // anchorName may still be null here, so orEmpty passes an empty string to fetchRoomInfo
        // instead of null.
        liveStudioModel.fetchRoomInfo(anchorStreamerParams.vid, anchorStreamerParams.anchorName.orEmpty())

        LogUtil.i("shareLive", "shareUrl = " + studioEntity.shareUrl + "  ")
        anchorStreamerParams.studioShareUrl = studioEntity.shareUrl
        anchorStreamerParams.studioShareThumbUrl = studioEntity.shareThumbUrl
        // The nickname comes from locally stored user info and is null when none is stored.
        anchorStreamerParams.anchorNickname = AppLocalConfig.getUserInfo()?.nickname

        // sendGiftParams carries the anchor's own nickname, name and avatar as its remote fields.
        // The same values are written to anchorStreamerParams, so both objects agree after every
        // entity update.
        sendGiftParams.remoteNickname = AppLocalConfig.getUserInfo()?.nickname
        anchorStreamerParams.anchorName = UserSession.getUserName()
        sendGiftParams.remoteName = UserSession.getUserName()
        anchorStreamerParams.anchorAvatar = UserSession.getAvatar()
        sendGiftParams.remoteAvatar = UserSession.getAvatar()

        if (mLivePrepareFragment.shareType != null) {
            mLivePrepareFragment.shareLive(anchorStreamerParams.studioShareUrl)
        }
    }

    /**
     * 点击头像回调
     */
    override fun onUserInfoClick(name: String?) {
        // Null or empty names return before any dialog is built.
        if (name.isNullOrEmpty()) {
            return
        }
        UserInfoDialog.Builder(supportFragmentManager)
            .setTargetName(name)
            .setParams(anchorStreamerParams)
            .setAtClickListener { dialog, userInfoEntity ->
                dialog.dismiss()
                // The input panel is opened 100 ms after the dialog is dismissed and prefilled
                // with the clicked user's name and nickname.
                mViewBinding.inputPanelView.postDelayed({
                    mViewBinding.inputPanelView.show(
                        userInfoEntity.name, userInfoEntity.nickname
                    )
                }, 100)
            }
            .setShutUpClickListener { dialog, userInfoEntity, shutUp ->
                dialog.dismiss()
                // Both result callbacks are empty, so success or failure of the mute change is not
                // reported here. The muted list is updated when a shut-up list message arrives.
                pusherManager.shutUp(userInfoEntity.name, shutUp, {}, {})
            }
            .build()
            .show()
    }

    /**
     * 回复
     */
    override fun onCommentReply(comment: LiveStudioComment?) {
        // When comment is null, all three values passed to the panel are null.
        mViewBinding.inputPanelView.showWithMention(comment?.getName(), comment?.getNickname(), comment?.getContent())
    }

    override fun onCommentSend(commentMessageChannel: CommentMessageChannel, comment: String?, replyInfo: CommentReplyInfo?) {
        // Picks the send path by channel. PUBLIC goes through the pusher with reply data, BARRAGE
        // and WORLD go through danmakuModel, and any other channel does nothing.
        when (commentMessageChannel) {
            CommentMessageChannel.PUBLIC -> {
                pusherManager.sendMessage(
                    comment,
                    replyInfo?.name,
                    replyInfo?.nickname,
                    replyInfo?.content,
                    object : ISendMessageListener {
                        override fun onSendMessageSuccess(liveStudioMessageInfo: LiveStudioMessageInfo) {}
                        override fun onSendFail(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            // On a coded failure, the message info's code is shown directly as the
                            // toast text.
                            ToastUtil2.show(applicationContext, liveStudioMessageInfo.code)
                        }

                        override fun onSendSensitive(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            ToastUtil.show(applicationContext, "敏感词")
                            // The sensitive-word tip is given a retry action that calls
                            // onCommentSend again with the same channel, text and reply info. Each
                            // retry runs through a new listener of this same shape.
                            mIncludeLiveStudioViewsBinding.watcherListView.showSensitiveTip {
                                onCommentSend(CommentMessageChannel.PUBLIC, comment, replyInfo)
                            }
                        }

                        override fun onSendFail(message: String?) {
                            ToastUtil2.show(applicationContext, message)
                        }

                        override fun onSendError(throwable: Throwable) {
                            ToastUtil2.show(applicationContext, "发送异常")
                        }

                        override fun onSendShutUp(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            ToastUtil2.show(applicationContext, "你已被禁言")
                        }
                    }
                )
            }
            CommentMessageChannel.BARRAGE -> {
                // comment.orEmpty() sends an empty string for a null comment. The trailing
                // callback adds the anchor's own barrage to the local danmaku view, but only when
                // local user info exists.
                danmakuModel.sendBarrage(anchorStreamerParams.vid, comment.orEmpty(), { }) {
                    val userInfo = AppLocalConfig.getUserInfo()
                    if (userInfo != null) {
                        mIncludeLiveStudioViewsBinding.danmakuView.addBarrage(
                            userInfo.liveStealth,
                            userInfo.name,
                            userInfo.nickname,
                            userInfo.avatar,
                            comment
                        )
                    }
                }
            }
            CommentMessageChannel.WORLD -> {
                // The second callback opens WorldLoudspeakerTipsDialog. The trailing one shows the
                // anchor's own world loudspeaker locally, with an empty first argument as in
                // onWorldLoudspeaker.
                danmakuModel.sendWorldLoudspeaker(comment.orEmpty(), { }, {
                    WorldLoudspeakerTipsDialog(supportFragmentManager).show()
                }) {
                    val userInfo = AppLocalConfig.getUserInfo()
                    if (userInfo != null) {
                        mIncludeLiveStudioViewsBinding.danmakuView.addWorldLoudspeaker(
                            "",
                            userInfo.nickname,
                            userInfo.avatar,
                            comment
                        )
                    }
                }
            }
            else -> {}
        }
    }

    @EVLiveStudioUserJoinListInfo
    fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        // One join list feeds three views: watcher list items, queued join banners and the join
        // animation. The factory converts it separately for each.
        val list = CommentMessageFactory.toUserJoinItems(userJoinList)
        LogUtil.d(TAG, "onEVLiveStudioUserJoinListInfo  " + list.size)
        mIncludeLiveStudioViewsBinding.watcherListView.addWatchers(list)
        mIncludeLiveStudioViewsBinding.userJoinView.enqueueUsers(CommentMessageFactory.toJoinInfos(userJoinList))
        mViewBinding.userJoinAnimationView.showJoinAnimation(CommentMessageFactory.toEnterUsers(userJoinList))
    }

    @EVLiveStudioUserLeaveListInfo
    fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        LogUtil.d("UserLeaveListInfo", "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.d("UserLeaveListInfo", "┃ 用户离开直播间列表 : " + userLeaveList.size)
        LogUtil.d("UserLeaveListInfo", "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // Leaving users are converted with the same toUserJoinItems used for joins, so the removed
        // items have the same shape as the ones that were added.
        mIncludeLiveStudioViewsBinding.watcherListView.removeWatchers(CommentMessageFactory.toUserJoinItems(userLeaveList))
    }

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        val commentMessages = ArrayList<Any>()
        LogUtil.d("ReceiveComment", "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.d("ReceiveComment", "┃ 收到消息【" + commentList.size + "】条")
        LogUtil.d("ReceiveComment", "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // Comments are converted with the anchor's params so the factory can relate each comment
        // to this room's anchor.
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addComments(
            CommentMessageFactory.toCommentMessages(commentList, anchorStreamerParams)
        )
    }

    @EVLiveStudioShutUpListInfo
    fun onEVLiveStudioShutUpListInfo(shutUpUserList: ArrayList<LiveStudioUserInfo>) {
        LogUtil.d("ReceiveShutUpList", "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.d("ReceiveShutUpList", "┃ 收到被禁言的用户【" + shutUpUserList.size + "】个")
        LogUtil.d("ReceiveShutUpList", "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // The muted list is rebuilt from each message and replaces the previous one instead of
        // merging. Null or empty names are dropped but still logged. For example, [a, "", null, b]
        // stores [a, b].
        val list = ArrayList<String>()
        for (userInfo in shutUpUserList) {
            val name = userInfo.name
            if (!name.isNullOrEmpty()) {
                list.add(name)
            }
            LogUtil.d("ReceiveShutUpList", "┃ " + userInfo.name)
        }
        LogUtil.d("ReceiveShutUpList", "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        anchorStreamerParams.shutUpUserList = list
    }

    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtil.d(
            "ReceiveGift",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.d("ReceiveGift", "┃ 收到礼物【" + giftList.size + "】个")
        LogUtil.d(
            "ReceiveGift",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        // 转换成评论区的礼物消息
        for (giftMessage in CommentMessageFactory.toGiftMessages(giftList)) {
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addGiftMessage(giftMessage)
        }
        LogUtil.d(
            "ReceiveGift",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        // In stealth mode the method returns here. Comment entries stay, but no gift animation is
        // queued and the player is not brought to front.
        val stealth = AppLocalConfig.isStealth()
        if (stealth) { // 隐身了
            return
        }

        // 转换成礼物动画消息
        for (giftAnimation in giftList) {
            // A gift takes the plain animation only when both gm and gcm are null or empty. If
            // either one has a value, it takes the graffiti animation, with gcm passed as is even
            // when only gm was set.
            if (giftAnimation.gm.isNullOrEmpty() && giftAnimation.gcm.isNullOrEmpty()) {
                mViewBinding.giftPlayerView.addAnimation(
                    NumberUtils.toInt(giftAnimation.giftId),
                    NumberUtils.toInt(giftAnimation.giftCount)
                )
            } else {
                mViewBinding.giftPlayerView
                    .addGraffitiAnimation(
                        giftAnimation.gcm,
                        NumberUtils.toInt(giftAnimation.giftId),
                        NumberUtils.toLong(giftAnimation.gintvl),
                        NumberUtils.toLong(giftAnimation.gcple)
                    )
            }
        }
        // Brought to front after queueing so the gift animations draw over the other views.
        mViewBinding.giftPlayerView.bringToFront()
    }

    @EVLiveStudioGiftAnimation
    fun onEVLiveStudioGiftAnimation(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtil.d(
            "GiftAnimation",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.d("GiftAnimation", "┃ 收到礼物【" + giftList.size + "】个")
        LogUtil.d(
            "GiftAnimation",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        for (it in giftList) {
            LogUtil.d("GiftAnimation", "GiftAnimation == it.gcid = " + it.gcid)
            // The count argument depends on gcid. When gcid is null or empty, the parsed giftCount
            // is used (giftCount "5" gives 5). Otherwise gne is passed unchanged.
            mViewBinding.giftPlayerView.showGiftInfo(
                it.gcid,
                it.ls,
                it.avatar,
                it.name,
                it.nickname,
                NumberUtils.toInt(it.giftId),
                if (it.gcid.isNullOrEmpty()) NumberUtils.toInt(it.giftCount) else it.gne
            )
        }
    }

    @EVLiveStudioRedEnvelopeInfo
    fun onEVLiveStudioRedEnvelopeInfo(redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        LogUtil.d("ReceiveRedEnvelope", "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.d("ReceiveRedEnvelope", "┃ 🧧收到红包【" + redEnvelopeList.size + "】个")
        LogUtil.d("ReceiveRedEnvelope", "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // Does nothing until onLiveStarted has created redEnvelopeManager.
        redEnvelopeManager?.updateRedEnvelopes(CommentMessageFactory.toRedEnvelopes(redEnvelopeList))
    }

    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        // 头部信息配置
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setAnchorLevel(NumberUtils.toInt(liveStudioRealTimeInfo.alp))
        mIncludeLiveStudioViewsBinding.watcherCountText.setText(liveStudioRealTimeInfo.watchCount)
        anchorStreamerParams.riceBallCount = liveStudioRealTimeInfo.riceBallCount
        anchorStreamerParams.riceBallCountForCurrentLive = liveStudioRealTimeInfo.riceBallCountForCurrentLive
        anchorStreamerParams.watchCount = liveStudioRealTimeInfo.watchCount
        anchorStreamerParams.likeCount = liveStudioRealTimeInfo.likeCount
    }

    @EVLiveStudioWatcherListInfo
    fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
        // Replaces the watcher list with the full snapshot, passing the anchor's name along with
        // the items. Joins and leaves then adjust that list incrementally.
        mIncludeLiveStudioViewsBinding.watcherListView.initWatcherList(
            anchorStreamerParams.anchorName,
            CommentMessageFactory.toUserJoinItems(watchingUserList)
        )
    }

    override fun onEditorShow() {}
    override fun onFollowStateChanged(followed: Boolean) {
        // Forwards the follow state to the author view's follow icon.
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.updateFollowIcon(followed)
    }

    override fun onEditorHide() {}

    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        LogUtil.d(
            "ReceiveCustomMessage",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.d("ReceiveCustomMessage", "┃ 主播端 收到透传消息")
        LogUtil.d(
            "ReceiveCustomMessage",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.d("ReceiveCustomMessage", "┃ $json")
        LogUtil.d(
            "ReceiveCustomMessage",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        // 将json转换成实体
        messageParser.dispatch(json)

        // 每个管理器各自处理透传消息
        mLiveStudioPKManager.dispatchMessage(json)
        mLiveStudioLoudspeakerManager.handleMessage(json)
        mLiveStudioAnchorLayoutManager.dispatchEvent(json)
        mLiveStudioExtraCommentManager.dispatchComment(json)
        mLiveStudioSpikeManager.handleJson(json)
        mLiveStudioUserManager.parseUserText(json)
    }

    /**
     * An inner class so its callbacks can reach this activity's bindings, models and params. Each
     * override handles one parsed message type.
     */
    inner class StudioCustomMessageParser : CustomMessageListener {

        /**
         * 弹幕消息
         */
        override fun onBarrage(entity: ChatMessageEntity.BarrageEntity?) {
            LogUtil.d(TAG, "接收到弹幕消息:($entity)")
            // The entity may be null. Each field is then passed as null and the danmaku view
            // receives the nulls.
            mIncludeLiveStudioViewsBinding.danmakuView.addBarrage(
                entity?.isLiveStealth, entity?.name, entity?.nickname, entity?.logo, entity?.content
            )
        }

        /**
         * 世界喇叭消息
         */
        override fun onWorldLoudspeaker(entity: ChatMessageEntity.WorldLoudspeakerEntity?) {
            LogUtil.d(TAG, "接收到世界喇叭消息:($entity)")
            mIncludeLiveStudioViewsBinding.danmakuView.addWorldLoudspeaker("", entity?.nickname, entity?.logo, entity?.content)
        }

        override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
            // Refreshes the task only when the message names this anchor. Task messages for other
            // anchors are ignored.
            if (anchorTaskEntity.name == UserSession.getUserName()) {
                anchorTaskModel.refreshAuthorTask()
            }
        }

        override fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
            // Reloads praise info for this anchor and room, and adds the message's content to the
            // comment list.
            praiseVModel.refreshPraiseInfo(anchorStreamerParams.anchorName, anchorStreamerParams.vid)
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addPraiseMessage(praiseMmdEntity.content)
        }

        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            // Only a toast with the ecoin amount is shown. Nothing is stored.
            ToastUtil.show(applicationContext, "收到爆奖信息：" + giftAwardEntity.ecoin + " 金币")
        }

        override fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged) {
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addContributorMessage(contributorChanged.message)
        }

        override fun onRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            // Converts the single hot envelope. Like the list handler, it is dropped until the red
            // envelope manager exists.
            redEnvelopeManager?.updateHotRedEnvelope(CommentMessageFactory.toRedEnvelope(redEnvelop))
        }

        override fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {
            // 观众排名信息(日榜)
            if (audienceRank.anchorName == UserSession.getUserName()) {
                val rankMap = HashMap<String, Int>()
                audienceRank.audienceRank?.forEach {
                    it.name?.let { name ->
                        val dayCont = NumberUtils.toInt(it.dayCont)
                        if (dayCont > 0) {
                            rankMap[name] = dayCont
                        }
                    }
                }
                mIncludeLiveStudioViewsBinding.watcherListView.updateRanks(rankMap)
            }
        }

        override fun onPraiseMmdNum(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity) {
            LogUtil.d(TAG, "点赞么么哒数量更新 onThumbsUp($praiseMmdNumEntity)")
            // Sets the author view's praise number directly from the message's thumbsUpCount.
            mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setPraiseNum(praiseMmdNumEntity.thumbsUpCount)
        }

        override fun onPlayGuess(playGuess: ChatMessageEntity.PlayGuess) {
            // Adds the guess entity to the comment list.
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addPlayGuess(playGuess)
        }

        override fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {}

        /**
         * Unlike onEVLiveStudioReceiveGift, this path does not check stealth mode, so the
         * animation and gift info always play.
         */
        override fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo) {
            LogUtil.d(TAG, "点赞么么哒礼物:$chatGiftEntity" + NumberUtils.toInt(chatGiftEntity.giftCount))
            praiseVModel.refreshPraiseInfo(anchorStreamerParams.anchorName, anchorStreamerParams.vid)
            // The resource load callback is empty, and the animation below is queued right away
            // instead of waiting for the load to finish.
            ResourcesUtils.loadGiftResource(NumberUtils.toInt(chatGiftEntity.giftId)) {
            }

            mViewBinding.giftPlayerView.addAnimation(
                NumberUtils.toInt(chatGiftEntity.giftId),
                NumberUtils.toInt(chatGiftEntity.giftCount)
            )

            // gcid is passed as null, so the count shown is the parsed giftCount, as in the
            // non-graffiti branch above.
            mViewBinding.giftPlayerView.showGiftInfo(
                null,
                chatGiftEntity.ls,
                chatGiftEntity.avatar,
                chatGiftEntity.name,
                chatGiftEntity.nickname,
                NumberUtils.toInt(chatGiftEntity.giftId),
                NumberUtils.toInt(chatGiftEntity.giftCount)
            )
        }

        override fun onVideoModifyPrice(price: VideoModifyPrice?) {}
        override fun onKickedOutRoom(message: KickUserMessage?) {}
        override fun onVideoSwitch(entity: VideoSwitchEntity?) {}
    }

    /**
     * Called when the stream actually goes live. isLiving and vid are set first so the toolbar
     * refresh that follows sees the live state.
     */
    override fun onLiveStarted(vid: String) {
        anchorStreamerParams.isLiving = true
        anchorStreamerParams.vid = vid

        mLiveStudioBottomToolBarAnchorManager.refreshLiveStudioParams()

        // Hides the prepare container and shows the living layout.
        mViewBinding.frameLayoutLivePrepare.setVisibility(View.GONE)
        mViewBinding.clLiving.setVisibility(View.VISIBLE)

        // Wires listeners and LiveData observers. It must run before startCountdown so the
        // countdownText observer is in place to update the title.
        iniUIManager()

        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setIsRecording(false)
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLevelState(true)
        // The title is cleared before the countdown starts, so no stale title shows before the
        // first countdown value.
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setTitleStr("")
        // the title shows the live's duration (countdownText, observed in iniUIManager) from here on
        liveStudioModel.startCountdown()
        val localConfig = AppLocalConfig.getUserInfo()
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setUserInfo(
            UserSession.getUserName(),
            localConfig?.prettyName,
            UserSession.getAvatar()
        )

        praiseVModel.fetchLivingInfo("" + UserSession.getUserName(), vid)

        // Weekly gifts are fetched only when a user name exists. The result reaches the corner
        // view through the giftWeeklyData observer.
        UserSession.getUserName()?.let { liveStudioModel.fetchWeeklyGifts(it) }

        // Created last. Red envelope messages received before this point are not replayed.
        redEnvelopeManager = LiveStudioRedEnvelopeManager(
            supportFragmentManager,
            anchorStreamerParams,
            mIncludeLiveStudioViewsBinding.redEnvelopesView
        )
    }

    /**
     * Sets up the living UI: click listeners, view bindings, LiveData observers and the live
     * status manager, which is created last. Observers are tied to this activity's lifecycle.
     */
    private fun iniUIManager() {
        // 关闭
        mIncludeLiveStudioViewsBinding.exitButton.setOnClickListener { onBackPressed() }
        // PK切换
        mViewBinding.liveStudioPkView.setSwitchPKModeListener { mode ->
            when (mode) {
                0 -> {
                    pusherManager.switchPkMode(false) {}
                }
                1 -> {
                    pusherManager.switchPkMode(true) {}
                }
            }
        }

        // The chair view receives this activity as context and again as its user-info click
        // listener, together with the params and both models.
        mIncludeLiveStudioViewsBinding.liveStudioChairView.bindData(
            this, anchorStreamerParams, liveStudioModel, mAssetsModel, this, true
        )
        // 点击观看人数打开贡献榜
        mIncludeLiveStudioViewsBinding.watcherCountText.setOnClickListener { view -> onContributionClick(view) }
        // Each weekly gift result updates the gift rank in the corner view.
        liveStudioModel.giftWeeklyData.observe(this) { weeklyEntity ->
            mIncludeLiveStudioViewsBinding.liveCornerView.updateGiftRank(weeklyEntity, false, true)
        }
        mIncludeLiveStudioViewsBinding.praiseBubbleView.bindLifecycle(this)
        mIncludeLiveStudioViewsBinding.praiseView.bindLifecycle(this)
        // Praise input starts enabled on the anchor side.
        mIncludeLiveStudioViewsBinding.praiseView.setOpen(true)
        mIncludeLiveStudioViewsBinding.praiseView.setPraiseViewListener(object :
            LiveStudioPraiseView.PraiseViewListener {
            // start and stop forward praise-session boundaries to the author view's live and
            // countdown methods.
            override fun start() {
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.startLive()
            }

            override fun stop() {
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.tryFinishCountDown()
            }

            // Each praise image shows a bubble and adds 1 to the displayed count locally. The
            // server total comes through onPraiseCount and the praiseInfo observer.
            override fun onPraiseImage(path: String, count: Int) {
                mIncludeLiveStudioViewsBinding.praiseBubbleView.showBubble(path, count)
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.addPraiseNum(1)
            }

            override fun onPraiseCount(count: Int) {
                // Submits the accumulated praise count for this anchor and room.
                praiseVModel.submitPraiseQuietly(UserSession.getUserName(), anchorStreamerParams.vid, count)
            }
        })

        praiseVModel.praiseInfo.observe(this) { livingInfoData ->
            val thumbsUp = livingInfoData?.thumbsUp
            // A null result or a missing thumbsUp leaves the carousel and count unchanged.
            if (thumbsUp != null) {
                mIncludeLiveStudioViewsBinding.liveCornerView.praisePdLayout?.setData(thumbsUp.thumbsUpCarousel)
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setPraiseNum(thumbsUp.thumbsUpCount)
            }
        }

        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.bindLifecycle(this)

        // The fans task layout may be absent, in which case these calls are skipped.
        mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.setIsRecording(true)
        mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.setCan(false)

        mIncludeLiveStudioViewsBinding.liveCornerView.attachCallback(this, object : LiveCornerView.LiveCornerCallback {
            override fun onAwardBurstClick() {
            }

            // The time passed to configure comes from the corner view's click.
            override fun onFansTimeClick(time: Long) {
                FansGroupTaskDialog.Builder(supportFragmentManager)
                    .setSendTaskFlag(true)
                    .configure(true, time)
                    .build().show()
            }

            // Tapping the fans task reloads the anchor's user info. The no-task dialog does the
            // same through its listener.
            override fun onFansTaskClick() {
                userModel.loadUserInfo(UserSession.getUserName())
            }

            override fun onGiftRankClick() {
            }

            override fun onNoTaskClick() {
                FansGroupTaskDialog.Builder(supportFragmentManager).setSendTaskFlag(true)
                    .configure(false)
                    .setListener {
                        userModel.loadUserInfo(UserSession.getUserName())
                    }.build().show()
            }

        })

        // The corner view is set to recording mode with knocking off, matching the fans task
        // layout above.
        mIncludeLiveStudioViewsBinding.liveCornerView.setIsKnock(false)
        mIncludeLiveStudioViewsBinding.liveCornerView.setIsRecording(true)

        // This activity handles user clicks from the watcher list, comment list and author view
        // through onUserInfoClick. Comment replies go to onCommentReply.
        mIncludeLiveStudioViewsBinding.watcherListView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setILiveStudioCommentReplyListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setFollowGuardianOnClickListener(object :
            LiveStudioAuthorView.GuardianClickListener {
            override fun onCancelFollow() {
                // followGuardianService is nullable, so no dialog is shown when no service is
                // configured. onFollow does nothing.
                ConfigHolder.followGuardianService?.showFollowGuardianDialog(
                    supportFragmentManager,
                    this@StreamerActivity, true,
                    anchorStreamerParams.anchorAvatar,
                    anchorStreamerParams.anchorName,
                    anchorStreamerParams.anchorNickname, anchorStreamerParams.vid
                )
            }

            override fun onFollow() {
            }

        })

        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLiveStudioUserInfoClickListener(this)

        // Each countdown value replaces the author view's title.
        liveStudioModel.countdownText.observe(this) { title ->
            mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setTitleStr(title)
        }
        // 实时排行榜
        mIncludeLiveStudioViewsBinding.realTimeRankingsView.setOnClickListener {
            // The hour rank dialog is opened for this anchor's name. Rank updates reach the view
            // through the hourRankData observer.
            realTimeRankingModel.openHourRankDialog(anchorStreamerParams.anchorName, supportFragmentManager)
        }
        realTimeRankingModel.hourRankData.observe(this) { rank ->
            mIncludeLiveStudioViewsBinding.realTimeRankingsView.setAuthorRank(rank)
        }
        // 主播任务
        mIncludeLiveStudioViewsBinding.authorAssignmentView.setOnClickListener {
            // Opens the anchor task dialog. Task progress arrives through the stats observer as
            // current and total values.
            anchorTaskModel.showAnchorTaskDialog(this, true)
        }
        anchorTaskModel.stats.observe(this) { progress ->
            mIncludeLiveStudioViewsBinding.authorAssignmentView.updateProgress(progress.current, progress.total)
        }

        // Created last in setup. goEndView depends on this assignment.
        mLiveStatusManager = LiveStatusManager(applicationContext, mViewBinding.liveStatusView)
    }

    private fun onContributionClick(view: View) {
        // Builds the contribution dialog from the params. The total is the riceBallCount stored by
        // the real-time info handler, and the top users are the watcher list's current items.
        val contributionListDialog =
            ContributionListDialog.ContributionListDialogBuilder(supportFragmentManager)
                .setAnchorId(anchorStreamerParams.anchorName)
                .setRoomId(anchorStreamerParams.vid)
                .setTotalContribution(anchorStreamerParams.riceBallCount)
        contributionListDialog.setTopUsers(mIncludeLiveStudioViewsBinding.watcherListView.getWatcherList())
            .build()
            .show()
    }

    /**
     * 停播
     */
    private fun stopLive() {
        // On success, the saved session is cleared, a toast is shown and the end view opens. On
        // failure, only a toast is shown and the live state is left unchanged.
        pusherManager.stopLive(
            {
                LiveSessionHelper.clear()
                ToastUtil.show(applicationContext, "直播结束")
                goEndView()
            },
            {
                ToastUtil.show(applicationContext, "结束直播失败")
            })
    }

    private fun goEndView() {
        // The gift queue is cleared and the player hidden before the completion view appears, so
        // no queued animation plays over it.
        mViewBinding.giftPlayerView.clearQueue()
        mViewBinding.giftPlayerView.setVisibility(View.GONE)

        // 跳转结束界面
        mLiveStatusManager.showLiveComplete(
            AppLocalConfig.getUserInfo()?.nickname,
            AppLocalConfig.getUserInfo()?.avatar,
            anchorStreamerParams.watchCount,
            anchorStreamerParams.riceBallCountForCurrentLive,
            anchorStreamerParams.likeCount,
            userModel.userInfo.value?.fansCount,
        ) { finish() }
    }

    override fun onBackPressed() {
        // Back behaves according to pusher state. NONE leaves normally, LIVE asks to end the live,
        // MIC asks to hang up, and PK asks to quit PK. Each confirmation acts only on the positive
        // button, and any other state ignores back.
        when (pusherManager.pusherStat) {
            PusherStat.NONE -> {
                super.onBackPressed()
            }
            PusherStat.LIVE -> {
                CustomCenterDialog.Builder(supportFragmentManager)
                    .setTitle("结束直播")
                    .setNegativeButton("取消") {}
                    .setPositiveButton("确定") { dialog ->
                        dialog.dismiss()
                        stopLive()
                    }
                    .build().show()
            }
            PusherStat.MIC -> {
                CustomCenterDialog.Builder(supportFragmentManager)
                    .setTitle("确定挂断连麦吗？")
                    .setNegativeButton("取消") {}
                    .setPositiveButton("确定") { dialog ->
                        dialog.dismiss()
                        pusherManager.closeMic()
                    }
                    .build().show()
            }
            PusherStat.PK -> {
                CustomCenterDialog.Builder(supportFragmentManager)
                    .setTitle("确定退出PK吗？")
                    .setNegativeButton("取消") {}
                    .setPositiveButton("确定") { dialog ->
                        dialog.dismiss()
                        // Both quitPK callbacks are empty, so the result of quitting is not
                        // reported here.
                        pusherManager.quitPK({}, {})
                    }
                    .build().show()
            }
            else -> {}
        }
    }
}
