/*
 * Runs a viewer's screen for one live room. It reads the room id and optional anchor details from
 * its arguments, builds helper managers and view listeners over the inflated layout, and starts or
 * resumes playback in onResume. Playback setup goes through StudioLoader.load into onLiving.
 * onLiving stores room and anchor data in liveStudioParamsInternal, sets isPrepared so later
 * resumes skip the load, and gives the stream address to the media player view. Room messages
 * arrive through the annotated handler methods, and raw custom JSON is fanned out to the inner
 * StudioCustomMessageParser and to each manager; all of them share liveStudioParamsInternal and
 * sendGiftParams as common room state. The real-time status check, player completion and explicit
 * end requests all lead to goEndView, which clears isLiving.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.StudioLoader
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioGiftAnimation
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.module.livestudio.dialog.WorldLoudspeakerTipsDialog
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioBottomToolBarWatcherManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKViewManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioSpikeManager
import com.lorvedor.module.livestudio.manager.LiveStudioUserManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.LiveStudioRealTimeRankingModel
import com.lorvedor.module.livestudio.model.PraiseVModel
import com.lorvedor.module.livestudio.parser.CustomMessageDispatcher
import com.lorvedor.module.livestudio.parser.CustomMessageListener
import com.lorvedor.module.livestudio.util.screenshots.ScreenRecordManager
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.lorvedor.module.livestudio.view.LiveStudioPraiseView
import com.lorvedor.module.livestudio.view.LiveStudioUserInfoClickListener
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.databinding.ClearViewBinding
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.brivatix.resources.ResourcesUtils
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.ContributionListDialog
import com.talteren.bridge.dialog.FansGroupTaskDialog
import com.talteren.bridge.dialog.MyTaskDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.FollowModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.UserTaskVModel
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.toIntOrZero
import com.renrovia.common.util.toLongOrDefault
import com.renrovia.network.bean.LivingInfoBean
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserSimpleEntity
import com.renrovia.network.cache.AppConfigCache
import com.lorvedor.module.livestudio.view.CommentEditorListener
import com.lorvedor.module.livestudio.view.comment.CommentReplyListener
import com.lorvedor.module.livestudio.view.comment.LiveStudioComment
import converter.CommentMessageFactory
import liveplayer.LiveStudioStatusListener
import liveplayer.PlaybackStatusListener
import config.ConfigHolder
import com.lorvedor.module.livestudio.activity.StudioHost
import session.UserSession
import analytics.UMengTracker

/**
 * Implements the player, room-status, user-click, comment-editor and reply callbacks itself.
 * onViewCreated passes this fragment to setStudioListener, setMediaPlayerStatusMonitor,
 * setOnCommentEditorListener and the list views' click listeners, so the events those objects
 * report arrive in the overrides further down.
 */
class LiveStudioFragment : BaseWatcherFragment(), PlaybackStatusListener, EVMediaPlayerView.MediaPlayerStatusMonitor,
    LiveStudioUserInfoClickListener, LiveStudioStatusListener, CommentEditorListener, CommentReplyListener {

    /**
     * The factories only write arguments, and onCreate reads them back with the same keys. A key
     * renamed here must also be renamed there, or onCreate falls back to its defaults.
     */
    companion object {
        private const val ARG_VID = "ARG_VID"
        /**
         * Only newNotLivingInstance writes this key. onCreate reads it with a default of true, so
         * rooms opened through the other two factories are treated as living.
         */
        private const val ARG_IS_LIVING = "ARG_IS_LIVING"
        /**
         * Stored as-is in mCompensationPriceDifference and handed to the payment view in onLiving.
         * A null value is kept as null.
         */
        private const val ARG_COMPENSATION_PRICE_DIFFERENCE = "ARG_COMPENSATION_PRICE_DIFFERENCE"
        /**
         * These three anchor keys are only written by newInstanceWithAnchor. onLiving and
         * onUserInfoChanged later overwrite the same fields in liveStudioParamsInternal with
         * values from the server callbacks.
         */
        private const val ARG_ANCHOR_NAME = "ARG_ANCHOR_NAME"
        private const val ARG_ANCHOR_AVATAR = "ARG_ANCHOR_AVATAR"
        private const val ARG_ANCHOR_NICK_NAME = "ARG_ANCHOR_NICK_NAME"

        private val TAG: String = LiveStudioFragment::class.java.simpleName

        /**
         * Leaves the anchor keys unset, so onCreate stores null for anchor name, avatar and
         * nickname until onLiving or onUserInfoChanged fills them.
         */
        fun newInstance(vid: String, compensationPriceDifference: String? = null): LiveStudioFragment {
            val fragment = LiveStudioFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VID, vid)
            bundle.putString(ARG_COMPENSATION_PRICE_DIFFERENCE, compensationPriceDifference)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Null anchor values are stored as empty strings. onCreate therefore reads "" rather than
         * null for them, and code that falls back with ?: sees a non-null empty value instead of
         * its fallback.
         */
        fun newInstanceWithAnchor(
            vid: String,
            anchorName: String?,
            anchorAvatar: String?,
            anchorNickname: String?,
            compensationPriceDifference: String? = null
        ): LiveStudioFragment {
            val fragment = LiveStudioFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VID, vid)
            bundle.putString(ARG_COMPENSATION_PRICE_DIFFERENCE, compensationPriceDifference)
            bundle.putString(ARG_ANCHOR_NAME, anchorName ?: "")
            bundle.putString(ARG_ANCHOR_AVATAR, anchorAvatar ?: "")
            bundle.putString(ARG_ANCHOR_NICK_NAME, anchorNickname ?: "")
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 未开播的直播间，主播名放在 vid 参数里
         */
        fun newNotLivingInstance(anchorName: String): LiveStudioFragment {
            // No compensation key is written, so onCreate leaves mCompensationPriceDifference null
            // for this path.
            val fragment = LiveStudioFragment()
            val bundle = Bundle()
            // The anchor name goes under the vid key, so onCreate's not-living branch hands the
            // anchor name to refreshLiveStudioInfo and loadUserInfo in the place of a room id.
            bundle.putString(ARG_VID, anchorName)
            bundle.putBoolean(ARG_IS_LIVING, false)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The three bindings share one inflated root: onCreateView binds the include and clear-screen
     * bindings onto the same view tree. None of them may be touched before onCreateView has run.
     */
    private lateinit var mViewBinding: FragmentLiveStudioBinding
    private lateinit var mClearView: ClearViewBinding
    private lateinit var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding

    private var mCompensationPriceDifference: String? = null

    /**
     * Set by onLiving and cleared in onDestroy. onResume starts StudioLoader.load only while this
     * is false, so coming back to a room whose stream is already set up does not load it again.
     */
    private var isPrepared = false
    private lateinit var mLiveStudioBottomToolBarWatcherManager: LiveStudioBottomToolBarWatcherManager
    private lateinit var mLiveStudioPKManager: LiveStudioPKViewManager
    private lateinit var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager
    private lateinit var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager
    private lateinit var mLiveStatusManager: LiveStatusManager
    private lateinit var mLiveStudioWatcherLayoutManager: LiveStudioWatcherLayoutManager
    private lateinit var mLiveStudioUserManager: LiveStudioUserManager
    /**
     * Nullable because it is only built in onLiving, once the anchor is known. Red-envelope lists
     * and hot envelopes that arrive before then reach a null manager and are dropped by the safe
     * calls.
     */
    private var mLiveStudioRedEnvelopeManager: LiveStudioRedEnvelopeManager? = null
    private lateinit var mLiveStudioSpikeManager: LiveStudioSpikeManager

    /**
     * Points to the same view as mViewBinding.evMediaPlayerView, assigned in onViewCreated.
     * onResume, onStudioClose and onDestroy reach the player through safe calls on this field.
     */
    private var mediaPlayerView: EVMediaPlayerView? = null

    /**
     * Created when the fragment is constructed, with this fragment as its listener argument.
     * onViewCreated adds it as a lifecycle observer and attaches the player view and studio
     * listener before any load starts.
     */
    private val watcherManager: WatcherManager = WatcherManager(
        EVBaseNetworkClient.instanceLazy,
        this
    )

    /**
     * Wraps the inner StudioCustomMessageParser. Every custom JSON string from
     * onEVLiveStudioReceiveCustomMessage is given to this dispatcher before any manager sees it.
     */
    private val customMessageParser = CustomMessageDispatcher(StudioCustomMessageParser())

    /**
     * Each ViewModel here is scoped to this fragment through ViewModelProvider(this) and is
     * created on first access. The praise model is shared with the bottom toolbar manager, the
     * praise listeners and the custom-message callbacks.
     */
    private val praiseVModel: PraiseVModel by lazy { ViewModelProvider(this)[PraiseVModel::class.java] }

    // 礼物模型
    private val giftModel: GiftModel by lazy { ViewModelProvider(this)[GiftModel::class.java] }

    // 用户任务 ViewModel
    private val mUserTaskVModel: UserTaskVModel by lazy {
        // Its taskData drives the task box in onViewCreated. Polling starts in onLiving with an
        // interval taken from the cached app config serialised to JSON.
        ViewModelProvider(this)[UserTaskVModel::class.java]
    }

    // 关注模型
    private val mFollowModel: FollowModel by lazy { ViewModelProvider(this)[FollowModel::class.java] }

    // 实时排行榜模型
    private val mLiveStudioRealTimeRankingModel: LiveStudioRealTimeRankingModel by lazy {
        // Registered as a fragment lifecycle observer. onLiving sets its roomId to the anchor
        // name, and the rankings view opens its hour-rank dialog on click.
        ViewModelProvider(this)[LiveStudioRealTimeRankingModel::class.java]
    }

    // 主播任务模型
    private val mLiveStudioAnchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        // onLiving gives it the anchor name as anchorId. onAnchorTask refreshes it only when a
        // task message names the current anchor.
        ViewModelProvider(this)[LiveStudioAnchorTaskModel::class.java]
    }

    /**
     * Copies the arguments into liveStudioParamsInternal before any view exists. For a room that
     * is not living it asks for room and user info at once, using the value stored as vid, which
     * newNotLivingInstance fills with the anchor name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            with(liveStudioParamsInternal) {
                // A missing vid becomes an empty string, never null, so later string building and
                // StudioLoader.load always get a non-null value.
                vid = it.getString(ARG_VID, "")
                isLiving = it.getBoolean(ARG_IS_LIVING, true)
            }
            mCompensationPriceDifference = it.getString(ARG_COMPENSATION_PRICE_DIFFERENCE, null)
            liveStudioParamsInternal.anchorName = it.getString(ARG_ANCHOR_NAME)
            liveStudioParamsInternal.anchorAvatar = it.getString(ARG_ANCHOR_AVATAR)
            liveStudioParamsInternal.anchorNickname = it.getString(ARG_ANCHOR_NICK_NAME)
        }
        if (!liveStudioParamsInternal.isLiving) {
            // Only this call passes false as the second argument; reloadStudio calls
            // refreshLiveStudioInfo with the vid alone.
            refreshLiveStudioInfo(liveStudioParamsInternal.vid, false)
            loadUserInfo(liveStudioParamsInternal.vid)
        }
        LogUtil.info(TAG, "onCreate vid = ${liveStudioParamsInternal.vid}")
    }

    /**
     * Inflates without a parent. It then binds the included room views and the clear-screen
     * controls to that same root, so all three bindings point into one hierarchy.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentLiveStudioBinding.inflate(inflater)
        mIncludeLiveStudioViewsBinding = IncludeLiveStudioViewsBinding.bind(mViewBinding.root)
        mClearView = ClearViewBinding.bind(mViewBinding.root)
        return mViewBinding.root
    }


    /**
     * Builds every manager and listener in one pass. The managers receive liveStudioParamsInternal
     * and sendGiftParams as shared objects, so later writes in onLiving and onUserInfoChanged are
     * visible to them. Order matters where one object takes another: the bottom toolbar manager
     * must exist before the layout manager that receives it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached so that lifecycle callbacks can reach the player through a nullable field rather
        // than the binding.
        mediaPlayerView = mViewBinding.evMediaPlayerView

        // These observers are attached to the fragment's own lifecycle. The LiveData streams
        // further down are observed with viewLifecycleOwner instead.
        lifecycle.addObserver(watcherManager)
        lifecycle.addObserver(mViewBinding.inputPanelView)
        lifecycle.addObserver(mLiveStudioAnchorTaskModel) // 主播任务
        lifecycle.addObserver(mLiveStudioRealTimeRankingModel) // 实时排行榜
        lifecycle.addObserver(mIncludeLiveStudioViewsBinding.liveStudioNewUserRewardFloatButton)
        // The PK manager gets the input panel and the shared room params. Custom JSON reaches it
        // through dispatchMessage, and onFirstFrame asks it to refresh PK state for the current
        // vid.
        mLiveStudioPKManager = LiveStudioPKViewManager(
            activity as FragmentActivity,
            mViewBinding.liveStudioPkView,
            null,
            liveStudioParamsInternal,
            sendGiftParams,
            mViewBinding.inputPanelView
        )
        lifecycle.addObserver(mLiveStudioPKManager)
        // Reached only through handleJson in the custom-message handler.
        mLiveStudioSpikeManager =
            LiveStudioSpikeManager(requireContext(), this, liveStudioParamsInternal)
        // Receives each raw custom JSON string through handleMessage and is registered on the
        // fragment lifecycle right after.
        mLiveStudioLoudspeakerManager = LiveStudioLoudspeakerManager(
            activity as AppCompatActivity,
            mIncludeLiveStudioViewsBinding.liveStudioLoudspeakerView,
            liveStudioParamsInternal,
            false
        )
        lifecycle.addObserver(mLiveStudioLoudspeakerManager)
        // Besides handling custom JSON, it shows the welcome words once onUserInfoChanged has
        // filled in the anchor.
        mLiveStudioExtraCommentManager = LiveStudioExtraCommentManager(
            activity,
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView,
            liveStudioParamsInternal,
            false
        )
        lifecycle.addObserver(mLiveStudioExtraCommentManager)
        // The player view and studio listener are attached here, and StudioLoader.load is only
        // called later from onResume, onLiveStarted, onPlayError or payment completion.
        watcherManager.setPlayerView2(mViewBinding.evMediaPlayerView)
        watcherManager.setStudioListener(this)
        mViewBinding.evMediaPlayerView.setMediaPlayerStatusMonitor(this)
        mViewBinding.inputPanelView.setOnCommentEditorListener(this)
        // Shares watcherManager, sendGiftParams and praiseVModel with this fragment. onResume's
        // gift web event opens its gift dialog, and onDestroy unregisters it from the message
        // monitor under the current vid.
        mLiveStudioBottomToolBarWatcherManager = LiveStudioBottomToolBarWatcherManager(
            activity as AppCompatActivity,
            mViewBinding,
            mIncludeLiveStudioViewsBinding,
            watcherManager,
            liveStudioParamsInternal,
            sendGiftParams,
            praiseVModel
        )
        lifecycle.addObserver(mLiveStudioBottomToolBarWatcherManager)
        // The host activity may not implement StudioHost. In that case the layout
        // manager receives null instead of failing the cast.
        mLiveStudioWatcherLayoutManager = LiveStudioWatcherLayoutManager(
            (activity as? StudioHost),
            mViewBinding,
            mIncludeLiveStudioViewsBinding,
            mLiveStudioBottomToolBarWatcherManager
        )
        lifecycle.addObserver(mLiveStudioWatcherLayoutManager)
        // In this class it is used only through parseUserText for custom JSON.
        mLiveStudioUserManager = LiveStudioUserManager(
            activity as FragmentActivity,
            liveStudioParamsInternal,
            mIncludeLiveStudioViewsBinding.liveStudioChairView,
            mIncludeLiveStudioViewsBinding.furongGoddessView,
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView,
            false,
            liveStudioModel
        )
        // 设置右滑清屏操作
        setupClearScreenLayout()

        mIncludeLiveStudioViewsBinding.exitButton.setOnClickListener {
            // Back goes through the activity's back handling rather than finishing it directly.
            activity?.onBackPressed()
        }

        // A room that is not living skips showLiving here; onFirstFrame and the payment completion
        // callback call it later.
        mLiveStatusManager = LiveStatusManager(
            appContext,
            mViewBinding.liveStatusView
        )
        if (liveStudioParamsInternal.isLiving) {
            mLiveStatusManager.showLiving()
        }
        mIncludeLiveStudioViewsBinding.praiseBubbleView.bindLifecycle(this)
        mIncludeLiveStudioViewsBinding.praiseView.bindLifecycle(this)
        mIncludeLiveStudioViewsBinding.praiseView.setOpen(true)
        // The praise view reports per-tap images, which update the bubble and the author counter
        // locally, and batched counts, which are sent with the quiet submit. The author view's own
        // success listener below sends its count with the non-quiet submit, so two separate paths
        // post praise.
        mIncludeLiveStudioViewsBinding.praiseView.setPraiseViewListener(
            object : LiveStudioPraiseView.PraiseViewListener {
                override fun start() {
                    mIncludeLiveStudioViewsBinding.liveStudioAuthorView.startLive()
                }

                override fun stop() {
                    mIncludeLiveStudioViewsBinding.liveStudioAuthorView.tryFinishCountDown()
                }

                override fun onPraiseImage(path: String, level: Int) {
                    mIncludeLiveStudioViewsBinding.praiseBubbleView.showBubble(path, level)
                    mIncludeLiveStudioViewsBinding.liveStudioAuthorView.countSuccess()
                    // Each image adds exactly one to the author view's count. A later praiseInfo
                    // or PraiseMmdNum message replaces it with the server total through
                    // setPraiseNum.
                    mIncludeLiveStudioViewsBinding.liveStudioAuthorView.addPraiseNum(1)
                }

                override fun onPraiseCount(num: Int) {
                    // 点赞，直接发送
                    praiseVModel.submitPraiseQuietly(
                        liveStudioParamsInternal.anchorName,
                        liveStudioParamsInternal.vid,
                        num
                    )
                }
            })
        praiseVModel.praiseInfo.observe(viewLifecycleOwner) {
            // Only non-null thumbsUp data updates the carousel and the counter. A null praiseInfo
            // or thumbsUp leaves both as they were.
            it?.thumbsUp?.let { info: LivingInfoBean ->
                mIncludeLiveStudioViewsBinding.liveCornerView.praisePdLayout?.setData(info.thumbsUpCarousel)
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setPraiseNum(info.thumbsUpCount)
            }
        }
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.bindLifecycle(this)
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLiveStudioAuthorListener(
            object : LiveStudioAuthorView.OnSuccessListener {
                override fun onSuccess(num: Int) {

                    LogUtil.debug(TAG, "num = $num")
                    praiseVModel.submitPraise(
                        liveStudioParamsInternal.anchorName,
                        liveStudioParamsInternal.vid,
                        num
                    )
                }
            })
        // Clicks on users in the author view, watcher list and comment list all go to
        // onUserInfoClick. Reply taps in the comment list go to onCommentReply.
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setILiveStudioCommentReplyListener(this)

        // The fans-task layout starts with the flag off. onStudioEntityChanged and
        // onFansGroupTaskEntity turn it on with setCan(true) when a countdown starts.
        mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.apply {
            setIsRecording(false)
        }
        mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.setCan(false)
        mIncludeLiveStudioViewsBinding.liveCornerView.attachCallback(this, object : LiveCornerView.LiveCornerCallback {
            override fun onFansTaskClick() {
                // Opened with configure(false) and no expiry; onFansTimeClick opens the same
                // dialog with configure(true) and the expiry time.
                FansGroupTaskDialog.Builder(childFragmentManager)
                    .setSendTaskFlag(false)
                    .configure(false)
                    .build().showSafely()
            }

            override fun onFansTimeClick(expireAt: Long) {
                FansGroupTaskDialog.Builder(childFragmentManager)
                    .setSendTaskFlag(false)
                    .configure(true, expireAt)
                    .setListener { }
                    .build().showSafely()
            }

            override fun onAwardBurstClick() {
                // Logs the award-burst layout and its current gift. The continuous-send dialog
                // opens only when a current gift exists, and the analytics event is recorded in
                // both cases.
                LogUtil.info(
                    "onRequestConsecutiveSending",
                    "awardBurstLayout = ${mIncludeLiveStudioViewsBinding.liveCornerView.awardBurstLayout}"
                )
                LogUtil.info(
                    "onRequestConsecutiveSending",
                    "currentGift = ${mIncludeLiveStudioViewsBinding.liveCornerView.awardBurstLayout?.currentGift.toString()}"
                )
                mIncludeLiveStudioViewsBinding.liveCornerView.awardBurstLayout?.currentGift?.run {
                    ContinuousDeliveryDialog(
                        requireContext()
                    ) { }.show()
                }
                UMengTracker.onEvent(UMengEvent.UMENG_lucky_gift_send)
            }

            override fun onGiftRankClick() {
                // Weekly gift ranks load only once an anchor name is known. The result comes back
                // through giftWeeklyData, observed just below.
                liveStudioParamsInternal.anchorName?.let {
                    liveStudioModel.fetchWeeklyGifts(it)
                }
            }

            override fun onNoTaskClick() {
            }
        })

        // Knock mode is on exactly when the room was opened as not living.
        mIncludeLiveStudioViewsBinding.liveCornerView.setIsKnock(!liveStudioParamsInternal.isLiving)
        mIncludeLiveStudioViewsBinding.liveCornerView.setIsRecording(false)
        liveStudioModel.giftWeeklyData.observe(viewLifecycleOwner) {
            mIncludeLiveStudioViewsBinding.liveCornerView.updateGiftRank(it, false, false)
        }

        // The chair view gets this fragment as lifecycle owner, the shared params and both room
        // models. The trailing false matches the false passed to the managers built above.
        mIncludeLiveStudioViewsBinding.liveStudioChairView.bindData(
            this,
            liveStudioParamsInternal,
            liveStudioModel,
            assetsModel,
            requireActivity(),
            false
        )
        mIncludeLiveStudioViewsBinding.watcherCountText.setOnClickListener {
            // The dialog reads the total contribution and the top users at click time, so it
            // reflects the latest real-time info and watcher-list changes.
            ContributionListDialog.ContributionListDialogBuilder(childFragmentManager)
                .setAnchorId(liveStudioParamsInternal.anchorName)
                .setRoomId(liveStudioParamsInternal.vid)
                .setTotalContribution(liveStudioParamsInternal.riceBallCount)
                .setTopUsers(mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.getWatcherList())
                .build()
                .showSafely()
        }

        // 排行榜
        mIncludeLiveStudioViewsBinding.liveStudioRealTimeRankingsView.setOnClickListener {
            // The anchor name is passed as the anchor id for the hour-rank dialog. Ranking data
            // comes back through hourRankData below.
            mLiveStudioRealTimeRankingModel.openHourRankDialog(
                liveStudioParamsInternal.anchorName, childFragmentManager
            )
        }
        mLiveStudioRealTimeRankingModel.hourRankData.observe(viewLifecycleOwner) {
            mIncludeLiveStudioViewsBinding.liveStudioRealTimeRankingsView.setAuthorRank(it)
        }

        // 主播任务
        mIncludeLiveStudioViewsBinding.authorAssignmentView.setOnClickListener {
            mLiveStudioAnchorTaskModel.showAnchorTaskDialog(activity as FragmentActivity)
        }
        mLiveStudioAnchorTaskModel.stats.observe(viewLifecycleOwner) {
            // Progress is drawn from the current and total values of each stats update.
            mIncludeLiveStudioViewsBinding.authorAssignmentView.updateProgress(
                it.current,
                it.total,
            )
        }

        // 礼物通道
        LiveDataBusX.get().with("sendPresents", GiftBridgeHandler.GiftWebInfo::class.java)
            .observe(viewLifecycleOwner) {
                // A gift request from the web layer opens the gift dialog only while this fragment
                // is resumed. The web dialog's close popup is cleared in both cases.
                if (isResumed) {
                    mLiveStudioBottomToolBarWatcherManager.showGiftDialog()
                }
                WebViewBottomDialog.clearClosePopup()
            }
        // 抽奖
        LiveDataBusX.get().with("getLotteryTicket", String::class.java).observe(viewLifecycleOwner) {
            if (isResumed) {
                // A lottery-ticket event only triggers a recharge query while resumed, and the
                // result is ignored.
                assetsModel.queryHasRecharge { }
            }
        }

        // 是否关注
        giftModel.user.observe(
            viewLifecycleOwner, { us: UserSimpleEntity ->
                mIncludeLiveStudioViewsBinding.liveStudioAuthorView.updateFollowIcon(us.isFollowed)
                // Follow state has two sources: giftModel.user, loaded in onUserInfoChanged, and
                // follow results below. Both update the icon and isFollowed, which the end views
                // read.
                liveStudioParamsInternal.isFollowed = us.isFollowed
            }
        )
        // 关注结果
        mFollowModel.followResult.observe(
            viewLifecycleOwner, { result ->
                if (result.userId == liveStudioParamsInternal.anchorName) {
                    // Results for other users are ignored by comparing the result's user id with
                    // the anchor name.
                    mIncludeLiveStudioViewsBinding.liveStudioAuthorView.updateFollowIcon(result.followed)
                    liveStudioParamsInternal.isFollowed = result.followed
                }
            }
        )

        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setFollowGuardianOnClickListener(object : LiveStudioAuthorView.GuardianClickListener {
            override fun onFollow() {
                // The follow request goes through mFollowModel, and its result returns through
                // followResult above.
                mFollowModel.follow(liveStudioParamsInternal.anchorName, liveStudioParamsInternal.vid)
            }

            override fun onCancelFollow() {
                // The guardian dialog opens only when ConfigHolder holds a guardian service. With
                // none, the tap does nothing.
                ConfigHolder.followGuardianService
                    ?.showGuardianDialog(childFragmentManager, activity as Activity, false, liveStudioParamsInternal.anchorAvatar,
                        liveStudioParamsInternal.anchorName, liveStudioParamsInternal.anchorNickname,
                        liveStudioParamsInternal.vid,)
            }
        })

        mIncludeLiveStudioViewsBinding.firstTopUpView.setOnClickListener {
            // Also goes through the optional service, so without one the first-recharge button
            // does nothing.
            ConfigHolder.followGuardianService?.openFirstRecharge(requireActivity())
        }

        mIncludeLiveStudioViewsBinding.taskBoxView.bind(this, this)
        // The task box becomes visible on the first task data. A watch task in status 2 starts its
        // timer; otherwise allStatus 1 or 2 shows the box, 3 hides it, and any other value leaves
        // it unchanged. For example, watchTask.status 1 with allStatus 3 hides the box.
        mUserTaskVModel.taskData.observe(
            viewLifecycleOwner
        ) {
            mIncludeLiveStudioViewsBinding.taskBoxView.visibility = View.VISIBLE
            if (it.watchTask?.status == 2) {
                mIncludeLiveStudioViewsBinding.taskBoxView.setStart(it.watchTask)
            } else {
                when (it.allStatus) {
                    1, 2 -> {
                        mIncludeLiveStudioViewsBinding.taskBoxView.showTaskBox()
                    }

                    3 -> {
                        mIncludeLiveStudioViewsBinding.taskBoxView.hideTaskBox()
                    }
                }
            }
        }
        mIncludeLiveStudioViewsBinding.taskBoxView.setOnClickListener { showMyTaskDialog() }
        mViewBinding.liveStatusView.setKickedClickListener {
            // Tapping the kicked status view finishes the whole activity.
            activity?.finish()
        }

        // 新用户见面礼
        (activity as? BaseRoomActivity)?.newUserAwardModel?.let {
            // Only runs when the host is a BaseRoomActivity whose newUserAwardModel is non-null.
            // Otherwise the float button has no click listener.
            mIncludeLiveStudioViewsBinding.liveStudioNewUserRewardFloatButton.bindModel(it)
            mIncludeLiveStudioViewsBinding.liveStudioNewUserRewardFloatButton.setOnClickListener { _ ->
                it.showRewardDialog(childFragmentManager)
            }
        }

        // 直播清屏UI
        mClearView.qpBack.setOnClickListener {
            // Back hides the clear-screen bar and restores the cleared views. onScreenRestored
            // hides the same bar when the user slides the views back.
            mClearView.btLayout.visibility = View.GONE
            mViewBinding.clearScreenLayout.resetScreen()
        }
        mClearView.qpLp.setOnClickListener {
            // Recording is given the vid, anchor details and share data, with null values passed
            // as empty strings. The share URLs are set in onStudioEntityChanged, so before that
            // they are empty.
            ScreenRecordManager(childFragmentManager).startRecord(
                liveStudioParamsInternal.vid ?: "",
                liveStudioParamsInternal.anchorName ?: "",
                liveStudioParamsInternal.anchorNickname ?: "",
                liveStudioParamsInternal.studioShareUrl ?: "",
                liveStudioParamsInternal.studioShareThumbUrl ?: ""
            )
        }

        // Always starts with the screen restored, whatever state the layout had before.
        mViewBinding.clearScreenLayout.resetScreen()
    }

    /**
     * Releases the player rather than pausing it, clears isPrepared, unregisters the toolbar
     * manager under the current vid and withdraws a pending link-mic request. It reads the
     * lateinit toolbar manager, so it expects onViewCreated to have run.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.info(TAG, "onDestroy()  vid = ${liveStudioParamsInternal.vid}")

        mediaPlayerView?.run {
            setActive(false)
            release()
        }
        isPrepared = false

        EVLiveStudioMessageMonitor.instance.unregister(
            mLiveStudioBottomToolBarWatcherManager,
            liveStudioParamsInternal.vid
        )
        if (liveStudioParamsInternal.isLinkMicWaiting) {
            watcherManager.micCancel()
        }
    }

    /**
     * Runs on each return to the room. A living room that is not prepared hides the empty view and
     * starts StudioLoader.load. A room that is not living shows the empty view, starts the
     * empty-room status check and refreshes room info. Assets and recharge state are refreshed
     * every time.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.info(
            TAG,
            "onResume vid = ${liveStudioParamsInternal.vid}   isLiving = ${liveStudioParamsInternal.isLiving}  isPrepared = $isPrepared"
        )
        mediaPlayerView?.run {
            setActive(true)
            resume()
        }
        if (liveStudioParamsInternal.isLiving) {
            // 开始播放直播
            if (!isPrepared) {
                mViewBinding.emptyView.visibility = View.GONE
                // Passes this fragment as the listener, so onLiving and the other status overrides
                // receive the outcome of this load.
                StudioLoader.load(liveStudioParamsInternal.vid, this@LiveStudioFragment)
            }
        } else {
            mViewBinding.emptyView.visibility = View.VISIBLE
            startCheckEmptyStudioStatus(liveStudioParamsInternal.vid)
            reloadStudio()
        }
        assetsModel.fetchAssets()
        // 是否有充值
        assetsModel.queryHasRecharge {
            // The first top-up button is shown only when the recharge query reports false.
            mIncludeLiveStudioViewsBinding.firstTopUpView
                .setButtonVisible(!it)
        }
    }

    @EVLiveStudioLiveTitleChanged
    fun onEVLiveStudioLiveTitleChanged(title: String) {
        // Only shows a toast with the new title; the title is not stored.
        ToastUtil.show(appContext, "直播标题更新：$title")
    }

    /**
     * Each gift gets an info banner. With no gcid the count shown is giftCount parsed to an int;
     * otherwise the gne field is used. For example, gcid null and giftCount "5" shows 5, while a
     * non-empty gcid with gne 12 shows 12 whatever giftCount holds.
     */
    @EVLiveStudioGiftAnimation
    fun onEVLiveStudioGiftAnimation(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtil.info(
            "GiftAnimation",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("GiftAnimation", "┃ 收到礼物【${giftList.size}】个")
        LogUtil.info(
            "GiftAnimation",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        giftList.forEach {
            LogUtil.info("GiftAnimation", "GiftAnimation == it.gcid = ${it.gcid}")
            // The gift id is parsed with toIntOrZero, so a missing or non-numeric id reaches the
            // banner as 0.
            mViewBinding.giftPlayerView.showGiftInfo(
                it.gcid,
                it.ls,
                it.avatar,
                it.name,
                it.nickname,
                it.giftId.toIntOrZero(),
                if (it.gcid.isNullOrEmpty()) it.giftCount.toIntOrZero() else it.gne
            )
        }
    }

    /**
     * History comments are added through addHistoryComments, separate from live comments'
     * addComments. Both are converted with the same factory and the shared params.
     */
    @EVLiveStudioHistoryComment
    fun onEVLiveStudioHistoryComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        LogUtil.info(
            "HistoryComment",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("HistoryComment", "┃ 收到历史聊天记录【${commentList.size}】条")
        LogUtil.info(
            "HistoryComment",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addHistoryComments(
            CommentMessageFactory.toCommentMessages(
                commentList,
                liveStudioParamsInternal
            )
        )
    }

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {

        LogUtil.info(
            "ReceiveComment",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveComment", "┃ 收到消息【${commentList.size}】条")
        LogUtil.info(
            "ReceiveComment",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        // Live comments are converted with the same factory and params as the history list, then
        // appended.
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addComments(CommentMessageFactory.toCommentMessages(commentList, liveStudioParamsInternal))
    }

    // 透传消息
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        LogUtil.info(
            "ReceiveCustomMessage",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveCustomMessage", "┃ 观众端 收到透传消息")
        LogUtil.info(
            "ReceiveCustomMessage",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveCustomMessage", "┃ >> $json")
        LogUtil.info(
            "ReceiveCustomMessage",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        // The same raw JSON is given first to the custom-message dispatcher and then to each
        // manager in the order written. Every consumer receives the whole string and decides for
        // itself whether it applies.
        customMessageParser.dispatch(json)
        mLiveStudioPKManager.dispatchMessage(json)
        mLiveStudioLoudspeakerManager.handleMessage(json)
        mLiveStudioWatcherLayoutManager.dispatchEvent(json)
        mLiveStudioExtraCommentManager.dispatchComment(json)
        mLiveStudioSpikeManager.handleJson(json)

        mLiveStudioUserManager.parseUserText(json)
    }

    /**
     * Each gift is first added to the comment list as a message, then to the animation layer.
     * Gifts with empty gm and gcm play a plain animation by id and count. Any other gift plays a
     * graffiti animation from gcm, with gintvl and gcple parsed as longs. The gift layer is
     * brought to the front after the batch.
     */
    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtil.info(
            "ReceiveGift",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveGift", "┃ 收到礼物【${giftList.size}】个")
        LogUtil.info(
            "ReceiveGift",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        CommentMessageFactory.toGiftMessages(giftList).forEach {
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addGiftMessage(it)
        }
        giftList.forEach {
            LogUtil.info("ReceiveGift", "┃ 收到礼物 -> $it")
            // 单个礼物
            if (it.gm.isNullOrEmpty() && it.gcm.isNullOrEmpty()) {
                mViewBinding.giftPlayerView.addAnimation(
                    it.giftId.toIntOrZero(),
                    it.giftCount.toIntOrZero()
                )
            } else {
                mViewBinding.giftPlayerView.addGraffitiAnimation(
                    it.gcm, it.giftId.toIntOrZero(),
                    it.gintvl.toLongOrDefault(),
                    it.gcple.toLongOrDefault()
                )
            }
        }
        mViewBinding.giftPlayerView.bringToFront()
        LogUtil.info(
            "ReceiveGift",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
    }

    /**
     * Converted and handed to the red-envelope manager. Before onLiving creates that manager, the
     * list is discarded.
     */
    @EVLiveStudioRedEnvelopeInfo
    fun onEVLiveStudioRedEnvelopeInfo(redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        LogUtil.info(
            "ReceiveRedEnvelope",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveRedEnvelope", "┃ 🧧收到红包【${redEnvelopeList.size}】个")
        LogUtil.info(
            "ReceiveRedEnvelope",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        mLiveStudioRedEnvelopeManager?.updateRedEnvelopes(
            CommentMessageFactory.toRedEnvelopes(
                redEnvelopeList
            )
        )
    }

    /**
     * A manager change is applied only when the new value differs from the stored one and the room
     * is living. Both early returns leave the whole method, so in those cases isShut is not
     * examined and the closing log line is not written. Granting adds the anchor to the managed
     * studios in AppLocalConfig and revoking removes it; each shows a dialog whose buttons do
     * nothing else.
     */
    @EVLiveStudioSelfPermissionUpdate
    fun onEVLiveStudioSelfPermissionUpdate(liveStudioSelfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo) {
        LogUtil.info(
            "ReceiveSelfPermission",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info(
            "ReceiveSelfPermission",
            "┃ 个人直播间权限变更 isManager = ${liveStudioSelfPermissionUpdateInfo.isManager} isShut = ${liveStudioSelfPermissionUpdateInfo.isShut}"
        )
        LogUtil.info(
            "ReceiveSelfPermission",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        liveStudioSelfPermissionUpdateInfo.isManager?.let {
            if (it == liveStudioParamsInternal.isManager) return
            if (!liveStudioParamsInternal.isLiving) return
            liveStudioParamsInternal.isManager = it
            if (it) {
                LogUtil.info("ReceiveSelfPermission", "┃ 您已成为场控")


                AppLocalConfig.addManagedStudio(liveStudioParamsInternal.anchorName)

                CustomCenterDialog.Builder(childFragmentManager)
                    .setMessage("您已被设置为管理员")
                    .setFirstButton("取消") { }
                    .setSecondButton("确定") { }
                    .build()
                    .showSafely()
            } else {
                LogUtil.info("ReceiveSelfPermission", "┃ 您的场控权限被取消")
                AppLocalConfig.removeManagedStudio(liveStudioParamsInternal.anchorName)
                CustomCenterDialog.Builder(childFragmentManager)
                    .setMessage("您的管理员权限已被撤销")
                    .setFirstButton("取消") { }
                    .setSecondButton("确定") { }
                    .build()
                    .showSafely()
            }
        }
        // Mute state is only logged here; no view or stored field changes.
        liveStudioSelfPermissionUpdateInfo.isShut?.let {
            if (it) {
                LogUtil.info("ReceiveSelfPermission", "┃ 您已被禁言")
            } else {
                LogUtil.info("ReceiveSelfPermission", "┃ 您已被取消禁言，可以说话了")
            }
        }
        LogUtil.info(
            "ReceiveSelfPermission",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
    }

    /**
     * Replaces shutUpUserList as a whole with the non-empty names from this message, so an empty
     * message clears it. For example, names a, null, "" and b give the list a, b.
     */
    @EVLiveStudioShutUpListInfo
    fun onEVLiveStudioShutUpListInfo(shutUpUserList: ArrayList<LiveStudioUserInfo>) {
        LogUtil.info(
            "ReceiveShutUpList",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("ReceiveShutUpList", "┃ 收到被禁言的用户【${shutUpUserList.size}】个")
        LogUtil.info(
            "ReceiveShutUpList",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        val shutupList = arrayListOf<String>()
        shutUpUserList.forEach {
            val name = it.name
            if (!name.isNullOrEmpty()) {
                shutupList.add(name)
            }
            LogUtil.info("ReceiveShutUpList", "┃ ${it.name}")
        }
        LogUtil.info(
            "ReceiveShutUpList",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        liveStudioParamsInternal.shutUpUserList = shutupList
    }

    /**
     * Topic info is only logged; nothing is stored or shown.
     */
    @EVLiveStudioTopicInfo
    fun onEVLiveStudioTopicInfo(liveStudioTopicInfo: LiveStudioTopicInfo) {
        LogUtil.info(
            "EVLiveStudioTopicInfo",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("EVLiveStudioTopicInfo", "┃ 接收到直播话题")
        LogUtil.info(
            "EVLiveStudioTopicInfo",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info("EVLiveStudioTopicInfo", "┃ id     : ${liveStudioTopicInfo.id}")
        LogUtil.info("EVLiveStudioTopicInfo", "┃ title  : title${liveStudioTopicInfo.title}")
        LogUtil.info("EVLiveStudioTopicInfo", "┃ icon   : ${liveStudioTopicInfo.icon}")
        LogUtil.info(
            "EVLiveStudioTopicInfo",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
    }

    /**
     * One join list feeds three views: the watcher list gets the converted join items held in
     * time, the join view queues join infos, and the animation view plays entry animations.
     */
    @EVLiveStudioUserJoinListInfo
    fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        LogUtil.info(
            "UserLeaveListInfo",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info(
            "UserLeaveListInfo",
            "┃ 用户进入直播间列表 : ${userJoinList.size}"
        )
        LogUtil.info(
            "UserLeaveListInfo",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        val time = CommentMessageFactory.toUserJoinItems(userJoinList)
        mIncludeLiveStudioViewsBinding.userJoinView.enqueueUsers(CommentMessageFactory.toJoinInfos(userJoinList))
        mViewBinding.userJoinAnimationView.showJoinAnimation(CommentMessageFactory.toEnterUsers(userJoinList))
        mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.addWatchers(time)
    }


    /**
     * Leavers are converted with the same factory call as joins, so the watcher list can match
     * them against entries it already holds.
     */
    @EVLiveStudioUserLeaveListInfo
    fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        LogUtil.info(
            "UserLeaveListInfo",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        LogUtil.info(
            "UserLeaveListInfo",
            "┃ 用户离开直播间列表 userLeaveList ${userLeaveList.size}"
        )
        LogUtil.info(
            "UserLeaveListInfo",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.removeWatchers(CommentMessageFactory.toUserJoinItems(userLeaveList))
    }

    /**
     * Copies the real-time counters into liveStudioParamsInternal, where the contribution dialog
     * and the end views read them. The end view appears only when the room is marked living, the
     * status is not LIVING and the status view is not already complete. goEndView then clears
     * isLiving, so later messages skip this check.
     */
    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        LogUtil.info("onLiveStudioRealTimeInfo", "liveStudioRealTimeInfo.alp = ${liveStudioRealTimeInfo.alp}")
        // alp is parsed with toIntOrZero, so a missing or non-numeric level shows as 0.
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setAnchorLevel(liveStudioRealTimeInfo.alp.toIntOrZero())
        // 观看人数
        mIncludeLiveStudioViewsBinding.watcherCountText.setText(liveStudioRealTimeInfo.watchCount)
        // 贡献值
        liveStudioParamsInternal.riceBallCount = liveStudioRealTimeInfo.riceBallCount
        // 当前场的贡献值
        liveStudioParamsInternal.riceBallCountForCurrentLive =
            liveStudioRealTimeInfo.riceBallCountForCurrentLive

        // 观看人数
        liveStudioParamsInternal.watchCount = liveStudioRealTimeInfo.watchCount
        // 点赞数
        liveStudioParamsInternal.likeCount = liveStudioRealTimeInfo.likeCount
        if (liveStudioParamsInternal.isLiving) {
            if (LiveStatus.LIVING != liveStudioRealTimeInfo.liveStatus) {
                if (!mViewBinding.liveStatusView.isLiveComplete()) {
                    goEndView()
                }
            }
        }
    }


    /**
     * Starts the watcher list from the anchor name and the converted full list. Joins and leaves
     * then add to and remove from it.
     */
    @EVLiveStudioWatcherListInfo
    fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
        mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.initWatcherList(
            liveStudioParamsInternal.anchorName,
            CommentMessageFactory.toUserJoinItems(watchingUserList)
        )
    }

    /**
     * 显示任务弹窗
     */
    private fun showMyTaskDialog() {
        // Opens the task dialog and records an analytics event on each call.
        MyTaskDialog.MyTaskBuilder(childFragmentManager)
            .build()
            .showSafely()
        UMengTracker.onEvent(UMengEvent.UMENG_my_task)
    }

    /**
     * 设置清屏操作样式
     */
    private fun setupClearScreenLayout() {
        // A right slide clears fitsWindowsLayout. When cleared, the bar appears, with the record
        // button shown only while the room is living; when restored, the bar hides. Since
        // goEndView clears isLiving, clearing the screen after the end hides the record button.
        mViewBinding.clearScreenLayout.apply {
            addClearableView(mViewBinding.fitsWindowsLayout)
            slideDirection = LiveStudioClearScreenLayout.SlideDirection.RIGHT
            onSlideListener = object : LiveStudioClearScreenLayout.OnSlideListener {
                override fun onScreenRestored() {
                    mClearView.btLayout.visibility = View.GONE
                }

                override fun onScreenCleared() {
                    mClearView.qpLp.visibility =
                        if (liveStudioParamsInternal.isLiving) View.VISIBLE else View.GONE
                    mClearView.btLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateHourUser(hourUser: HourUser?) {
        LogUtil.debug(TAG, "nsUserOper($hourUser)")
        // A null hour user is passed to the view as-is.
        mIncludeLiveStudioViewsBinding.furongGoddessView.setHourUserInfo(hourUser)
    }

    /**
     * Starts the watcher connection with the entity's hcs ip and port, using empty strings when
     * they are missing. It then mirrors the mic state: with no micConnectUser the linking flag and
     * names are cleared; otherwise the name and logo are stored and the layout manager is told.
     * The toolbar refreshes its link-mic state in both cases.
     */
    override fun onStudioEntityChanged(studioEntity: StudioEntity) {
        super.onStudioEntityChanged(studioEntity)
        // 开始拉流
        watcherManager.startWatcher(
            this@LiveStudioFragment,
            liveStudioParamsInternal.vid,
            studioEntity.hcsIp.orEmpty(),
            studioEntity.hcsPort.orEmpty(),
            liveStudioParamsInternal.isLiving
        )

        // 是否允许连麦
        liveStudioParamsInternal.isAllowLinkMic = studioEntity.allowMic
        // 当前连麦状态
        val micEntity = studioEntity.micConnectUser
        if (micEntity == null) {
            liveStudioParamsInternal.isMicLinking = false
            liveStudioParamsInternal.linkMicWatcherName = null
            liveStudioParamsInternal.linkMicWatcherAvatar = null
        } else {
            liveStudioParamsInternal.isMicLinking = true
            liveStudioParamsInternal.linkMicWatcherName = micEntity.name
            liveStudioParamsInternal.linkMicWatcherAvatar = micEntity.logoUrl
            mLiveStudioWatcherLayoutManager.onMicStarted(micEntity.name)
        }
        mLiveStudioBottomToolBarWatcherManager.refreshLinkMicState()


        if (studioEntity.fansGroupJoinMsg != null) {
            if (studioEntity.fansGroupJoinMsg?.taskExpireAt != 0L) {
                // The countdown is (taskExpireAt − now) / 1000 with integer division, in seconds.
                // For example, an expiry of 1,000,090,500 ms with now at 1,000,000,000 ms gives 90
                // s. An expiry of 0 skips the countdown, and setCan(true) is not called.
                mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.startCountdown((studioEntity.fansGroupJoinMsg?.taskExpireAt!! - DateFormatter.currentTimeMillis()) / 1000)
                mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.apply {
                    setCan(true)
                }
            }
        }

        // top1 is null when hourRank is missing, and updateHourUser passes that null to the view.
        val topUser = studioEntity.hourRank?.top1
        updateHourUser(topUser)
        // Share URLs are stored for the screen-recording button on the clear-screen bar.
        liveStudioParamsInternal.studioShareUrl = studioEntity.shareUrl
        liveStudioParamsInternal.studioShareThumbUrl = studioEntity.shareThumbUrl
        // Activities are bound with this fragment and its child fragment manager.
        mIncludeLiveStudioViewsBinding.activityBanner
            .bindActivities(
                this,
                childFragmentManager,
                studioEntity.liveActivity
            )
    }

    override fun onCommentSend(
        channel: CommentMessageChannel,
        content: String?,
        info: CommentReplyInfo?
    ) {
        // PUBLIC sends through watcherManager with the reply target's name, nickname and quoted
        // content, and reports failures as toasts. BARRAGE and WORLD go through studioDanmakuModel
        // and draw the sender's own message locally from the cached user info. Any other channel
        // is ignored.
        when (channel) {
            CommentMessageChannel.PUBLIC -> {
                watcherManager.sendMessage(
                    content,
                    info?.name,
                    info?.nickname,
                    info?.content,
                    object : ISendMessageListener {
                        // There are two onSendFail overloads: this one shows the message info's
                        // code, and the one further down shows a plain string.
                        override fun onSendFail(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            ToastUtil2.show(appContext, liveStudioMessageInfo.code)
                        }

                        override fun onSendShutUp(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            ToastUtil2.show(appContext, "你已被禁言")
                        }

                        override fun onSendSensitive(liveStudioMessageInfo: LiveStudioMessageInfo) {
                            // A sensitive-word rejection shows a toast and also a tip in the
                            // watcher list view.
                            ToastUtil.show(appContext, "敏感词")
                            mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.showSensitiveTip { }
                        }

                        override fun onSendMessageSuccess(liveStudioMessageInfo: LiveStudioMessageInfo) {
                        }

                        override fun onSendFail(msg: String?) {
                            ToastUtil2.show(appContext, msg)
                        }

                        override fun onSendError(throwable: Throwable) {
                            ToastUtil2.show(appContext, "发送异常")
                        }
                    }
                )
            }

            CommentMessageChannel.BARRAGE -> {
                // The empty first lambda does nothing. The trailing one draws the barrage locally
                // from the cached user info; without cached user info, nothing is drawn.
                studioDanmakuModel.sendBarrage(
                    liveStudioParamsInternal.vid,
                    content.orEmpty(),
                    { }
                ) {
                    AppLocalConfig.getUserInfo()?.let { user ->
                        mIncludeLiveStudioViewsBinding.danmakuView.addBarrage(
                            user.liveStealth,
                            user.name,
                            user.nickname,
                            user.avatar,
                            content
                        )
                    }
                }
            }

            CommentMessageChannel.WORLD -> {
                // Of the three callbacks, the first does nothing, the second opens the loudspeaker
                // tips dialog, and the third draws the sender's own loudspeaker line with an empty
                // first argument, the same form onWorldLoudspeaker uses for received ones.
                studioDanmakuModel.sendWorldLoudspeaker(
                    content.orEmpty(),
                    { },
                    {
                        childFragmentManager.run {
                            WorldLoudspeakerTipsDialog(childFragmentManager)
                                .show()
                        }
                    },
                    {
                        AppLocalConfig.getUserInfo()?.let { user ->
                            mIncludeLiveStudioViewsBinding.danmakuView.addWorldLoudspeaker(
                                "",
                                user.nickname,
                                user.avatar,
                                content
                            )
                        }
                    }
                )
            }

            else -> {
            }
        }
    }

    /**
     * All parameters are ignored; completion always leads to goEndView.
     */
    override fun onLiveComplete(
        vid: String?,
        anchorInfo: AnchorInfo?,
        paymentEntity: Any?,
        streamerOrFlvUrl: String?,
        isManager: Boolean,
        pay2Play: Boolean
    ) {
        LogUtil.debug(TAG, "直播已结束-onLiveComplete $anchorInfo")
        goEndView()
    }

    /**
     * Copies the anchor's identity into liveStudioParamsInternal and sendGiftParams, so gifts sent
     * afterwards target this anchor in this vid. Level strings are parsed with toIntOrZero, so a
     * missing level becomes 0. It then starts the praise, weekly-gift and follow-state loads and
     * shows the welcome words.
     */
    override fun onUserInfoChanged(userInfoEntity: UserInfoEntity) {
        super.onUserInfoChanged(userInfoEntity)
        // The empty view gets the avatar too, so a room that is not living shows the anchor.
        mViewBinding.emptyView.setAnchorAvatar(userInfoEntity.avatar)
        LogUtil.info(TAG, "收到主播信息  userInfoEntity = ${JsonUtils.toJson(userInfoEntity)}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity nickname = ${userInfoEntity.nickname}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity avatar = ${userInfoEntity.avatar}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity userLevel = ${userInfoEntity.userLevel}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity vipLevel = ${userInfoEntity.vipLevel}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity anchorLevel = ${userInfoEntity.anchorLevel}")
        LogUtil.info(TAG, "收到主播信息  userInfoEntity nobleLevel = ${userInfoEntity.nobleLevel}")
        liveStudioParamsInternal.anchorName = userInfoEntity.name
        liveStudioParamsInternal.anchorImId = userInfoEntity.imUser
        sendGiftParams.remoteName = userInfoEntity.name
        sendGiftParams.remoteNickname = userInfoEntity.nickname
        sendGiftParams.remoteAvatar = userInfoEntity.avatar
        sendGiftParams.vid = liveStudioParamsInternal.vid

        liveStudioParamsInternal.isFollowed = userInfoEntity.followed
        liveStudioParamsInternal.anchorAvatar = userInfoEntity.avatar
        liveStudioParamsInternal.anchorNickname = userInfoEntity.nickname
        liveStudioParamsInternal.anchorFansGroupName = userInfoEntity.fansGroupName
        liveStudioParamsInternal.anchorFansGroupLevel = userInfoEntity.fansGroupLevel
        liveStudioParamsInternal.anchorFansGroupType = userInfoEntity.fansGroupType
        liveStudioParamsInternal.anchorUserLevel = userInfoEntity.userLevel.toIntOrZero()
        liveStudioParamsInternal.anchorVipLevel = userInfoEntity.vipLevel.toIntOrZero()
        liveStudioParamsInternal.anchorAnchorLevel = userInfoEntity.anchorLevel.toIntOrZero()
        liveStudioParamsInternal.anchorNobleLevel = userInfoEntity.nobleLevel.toIntOrZero()
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setIsRecording(false)
        userInfoEntity.nickname?.run {
            mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setTitleStr(this)
        }
        mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setUserInfo(
            userInfoEntity.name, null,
            userInfoEntity.avatar
        )
        // The clear-screen bar shows the anchor's name as its id text.
        mClearView.idText.text = String.format("星河ID:%s", userInfoEntity.name)
        // The name is turned into a string before the praise info request.
        praiseVModel.fetchLivingInfo("" + userInfoEntity.name, liveStudioParamsInternal.vid)
        // 每周礼物
        userInfoEntity.name?.let {
            // Weekly gifts and the user load below run only when a name is present.
            liveStudioModel.fetchWeeklyGifts(it)
        }
        userInfoEntity.name?.let {
            // loadUser fills giftModel.user, whose observer in onViewCreated sets the follow icon
            // and isFollowed.
            giftModel.loadUser(it)
        }
        // Called after the anchor fields are filled, so the welcome words can use them.
        mLiveStudioExtraCommentManager.showWelcomeWords()
    }

    /**
     * Hides the empty view, starts the load for the new vid with this fragment as listener, and
     * refreshes room info for it.
     */
    override fun onLiveStarted(vid: String) {
        super.onLiveStarted(vid)
        ToastUtil.show(appContext, "主播开播啦！！！！！vid =$vid")
        mViewBinding.emptyView.visibility = View.GONE
        StudioLoader.load(vid, this)
        refreshLiveStudioInfo(vid)
    }

    override fun onStudioOpen(vid: String?) {
        super.onStudioOpen(vid)
        LogUtil.info(TAG, "onStudioOpen vid = $vid  this = $this")
    }

    /**
     * Marks the room as not living and shows the unavailable end view. Missing anchor fields are
     * passed as empty strings and a missing watch count as "0". The first callback runs
     * onStudioClose and finishes the activity; the second follows the anchor.
     */
    override fun onKickedOut() {
        liveStudioParamsInternal.isLiving = false
        mLiveStatusManager.showUnavailableLiveEndView(
            liveStudioParamsInternal.anchorName ?: "",
            liveStudioParamsInternal.anchorNickname ?: "",
            liveStudioParamsInternal.anchorAvatar ?: "",
            liveStudioParamsInternal.watchCount ?: "0",
            liveStudioModel,
            liveStudioParamsInternal.isFollowed,
            requireActivity(),
            this@LiveStudioFragment,
            {
                onStudioClose(liveStudioParamsInternal.vid)
                activity?.finish()
            },
            {
                mFollowModel.follow(
                    liveStudioParamsInternal.anchorName,
                    liveStudioParamsInternal.vid
                )
            }
        )
    }

    /**
     * Handles the result of StudioLoader.load. It stores the vid, stream address, anchor and
     * manager flag, rebuilds the red-envelope manager, points the ranking and task models at the
     * anchor, and then chooses how playback starts from the permission and payment state.
     */
    override fun onLiving(
        permission: LivePermission,
        vid: String?, anchorInfo: AnchorInfo?,
        paymentEntity: PaymentEntity?, streamerOrFlvUrl: String?,
        isManager: Boolean, pay2Play: Boolean
    ) {

        // Set first, so any onResume after this point skips StudioLoader.load.
        isPrepared = true

        LogUtil.info(
            TAG,
            "onLiving($vid, $anchorInfo, $paymentEntity, $streamerOrFlvUrl, $isManager, $pay2Play)"
        )
        // The vid from the callback replaces the stored one, and null becomes an empty string.
        liveStudioParamsInternal.vid = vid.orEmpty()
        liveStudioParamsInternal.streamerUrl = streamerOrFlvUrl

        liveStudioParamsInternal.anchorName = anchorInfo?.name
        liveStudioParamsInternal.anchorAvatar = anchorInfo?.avatar
        liveStudioParamsInternal.anchorNickname = anchorInfo?.nickname
        liveStudioParamsInternal.isManager = isManager

        mLiveStudioBottomToolBarWatcherManager.refreshLinkMicState()

        // Every onLiving builds a new manager that replaces any earlier one, using the current
        // params and the envelope view.
        mLiveStudioRedEnvelopeManager =
            LiveStudioRedEnvelopeManager(
                childFragmentManager,
                liveStudioParamsInternal,
                mIncludeLiveStudioViewsBinding.anchorRedEnvelopeView
            )

        // Both models use the anchor name as their id, which stays null when anchorInfo is
        // missing.
        mLiveStudioRealTimeRankingModel.roomId = liveStudioParamsInternal.anchorName
        mLiveStudioAnchorTaskModel.anchorId = liveStudioParamsInternal.anchorName

        loadUserInfo(liveStudioParamsInternal.anchorName)
        // In the PAID branch, a manager with no payment entity plays at once. A payment entity
        // shows the payment view, whose completion shows the live status and repeats
        // StudioLoader.load with the given vid or the stored one. A paid room with neither plays
        // after a toast. Every other permission plays directly. The room-info fetch and task
        // polling after the branch always run.
        when (permission) {
            LivePermission.PAID -> {

                if (isManager && paymentEntity == null) {
                    ToastUtil.show(appContext, "您是管理员，可以直接观看。")
                    reloadStudio()
                    mViewBinding.evMediaPlayerView.initMediaPlayer(streamerOrFlvUrl, pay2Play)
                } else {
                    if (paymentEntity != null) {
                        mLiveStatusManager.showPaymentView(
                            vid,
                            anchorInfo,
                            paymentEntity,
                            mCompensationPriceDifference
                        ) {
                            mLiveStatusManager.showLiving()
                            StudioLoader.load(
                                vid
                                    ?: liveStudioParamsInternal.vid, this@LiveStudioFragment
                            )
                        }
                    } else {
                        ToastUtil.show(appContext, "您已支付成功，可以进行观看了。")
                        reloadStudio()
                        mViewBinding.evMediaPlayerView.initMediaPlayer(
                            streamerOrFlvUrl,
                            pay2Play
                        )
                    }
                }
            }

            else -> {
                // 设置流地址
                reloadStudio()
                mViewBinding.evMediaPlayerView.initMediaPlayer(streamerOrFlvUrl, pay2Play)
            }
        }

        // 获取房间信息
        liveStudioModel.fetchRoomInfo(vid.orEmpty(), liveStudioParamsInternal.anchorName.orEmpty())
        // 任务
        mUserTaskVModel.startPolling(mUserTaskVModel.getPollInterval(JsonUtils.toJson(AppConfigCache.getConfig())))
    }

    /**
     * Clear-screen gestures are enabled only while playing; onPlaybackPaused disables them again.
     */
    override fun onPlaybackStarted() {
        setPlaying(true)
        mViewBinding.clearScreenLayout.isEnabled = true
    }

    /**
     * Reaching the end of the stream leads straight to the end view.
     */
    override fun onPlayEnd() {
        LogUtil.debug(TAG, "播放完成-onMediaPlayerPlayComplete")
        goEndView()
    }

    override fun onPlaybackPaused() {

        setPlaying(false)
        mViewBinding.clearScreenLayout.isEnabled = false
    }

    override fun onPlayError() {
        // A playback error restarts the load for the stored vid, with this fragment as the
        // listener again.
        StudioLoader.load(liveStudioParamsInternal.vid, this)
    }

    /**
     * Intentionally empty callbacks required by the listener interfaces.
     */
    override fun onPrepareNoop() {
    }

    override fun onLiveStatusNoop() {
    }

    /**
     * The first frame switches the status view to living, refreshes PK state in both the PK
     * manager and the layout manager for the current vid, hides the loading view and shows the
     * praise view.
     */
    override fun onFirstFrame() {
        mLiveStatusManager.showLiving()
        mLiveStudioPKManager.refreshPKStatus(liveStudioParamsInternal.vid)
        mLiveStudioWatcherLayoutManager.refreshPKStatus(liveStudioParamsInternal.vid)
        mViewBinding.startLoadingView.setVisibility(View.GONE)
        mIncludeLiveStudioViewsBinding.praiseView.setVisibility(View.VISIBLE)
    }

    override fun onLoading() {
        // The loading view is shown here and hidden again by onPlayBegin or onFirstFrame.
        mViewBinding.startLoadingView.setVisibility(View.VISIBLE)
    }

    override fun onPlayBegin() {
        mViewBinding.startLoadingView.setVisibility(View.GONE)
    }

    override fun onLiveEndRequested() {
        goEndView()
    }

    override fun onLiveEndedByMessage(msg: String) {
        goEndView()
    }

    override fun onStatusInfo(msg: String) {
        // Status text is shown as a notification keyed by the current vid.
        WatcherNotification.getInstance().show(liveStudioParamsInternal.vid, msg)
    }

    /**
     * Pauses rather than releases the player, so onDestroy still releases it, then leaves the room
     * through watcherManager. Both end views call this before finishing the activity.
     */
    override fun onStudioClose(vid: String?) {
        super.onStudioClose(vid)
        mediaPlayerView?.run {
            setActive(false)
            pause()
        }
        LogUtil.info(TAG, "onStudioClose vid = $vid  this = $this")
        watcherManager.leaveStudio()
    }

    /**
     * Empty names open nothing. The @ action reopens the input panel with the chosen user 100 ms
     * after dismissing the dialog, and only if still resumed. The mute action calls shutUp with
     * the chosen state and empty callbacks.
     */
    override fun onUserInfoClick(name: String?) {
        if (name.isNullOrEmpty()) return
        // 显示用户信息和@功能
        UserInfoDialog.Builder(
            childFragmentManager
        ).setTargetName(name)
            .setParams(liveStudioParamsInternal)
            .setAtClickListener { dialog: UserInfoDialog, userInfoEntity: UserInfoEntity ->
                dialog.dismiss()
                if (isResumed) {
                    mViewBinding.inputPanelView.postDelayed({
                        mViewBinding.inputPanelView.show(userInfoEntity.name, userInfoEntity.nickname)
                    }, 100L)
                }
            }
            .setShutUpClickListener { dialog: UserInfoDialog, userInfoEntity: UserInfoEntity, shut: Boolean ->
                dialog.dismiss()
                if (isResumed) {
                    watcherManager.shutUp(userInfoEntity.name, shut, { }, { })
                }
            }
            .build()
            .showSafely()
    }

    override fun onCommentReply(anchorInfo: LiveStudioComment?) {
        // Reply taps open the input panel with the comment's name, nickname and content; a null
        // comment passes nulls for all three.
        mViewBinding.inputPanelView.showWithMention(
            anchorInfo?.getName(),
            anchorInfo?.getNickname(),
            anchorInfo?.getContent()
        )
    }

    /**
     * 重新加载直播间
     */
    private fun reloadStudio() {
        // Uses the single-argument form; only onCreate passes false as a second argument.
        refreshLiveStudioInfo(
            liveStudioParamsInternal.vid
        )
    }

    /**
     * Stops and hides gift animations, marks the room as not living, and shows the viewer end view
     * with the same defaults and callbacks as onKickedOut. The real-time status check,
     * onLiveComplete, onPlayEnd and both end requests all lead here.
     */
    private fun goEndView() {
        mViewBinding.giftPlayerView.clearQueue()
        mViewBinding.giftPlayerView.visibility = View.GONE
        liveStudioParamsInternal.isLiving = false
        LogUtil.debug("收到主播信息", "goEndView ${JsonUtils.toJson(liveStudioParamsInternal)}")
        mLiveStatusManager.showUserLivingEndView(
            liveStudioParamsInternal.anchorName ?: "",
            liveStudioParamsInternal.anchorNickname ?: "",
            liveStudioParamsInternal.anchorAvatar ?: "",
            liveStudioParamsInternal.watchCount ?: "0",
            liveStudioModel,
            liveStudioParamsInternal.isFollowed,
            requireActivity(),
            this@LiveStudioFragment,
            {
                onStudioClose(liveStudioParamsInternal.vid)
                activity?.finish()
            },
            {
                mFollowModel.follow(
                    liveStudioParamsInternal.anchorName,
                    liveStudioParamsInternal.vid
                )
            }
        )
    }


    /**
     * 自定义房间消息
     */
    inner class StudioCustomMessageParser : CustomMessageListener {
        /**
         * 点赞礼物
         */
        override fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo) {
            // Refreshes the praise totals first, then plays the gift. The resource request has an
            // empty callback, and the animation and banner are started right after it. The banner
            // gets a null gcid, so its count is giftCount parsed with toIntOrZero.
            praiseVModel.refreshPraiseInfo(
                liveStudioParamsInternal.anchorName,
                liveStudioParamsInternal.vid
            )
            val count = chatGiftEntity.giftCount.toIntOrZero()
            LogUtil.info(TAG, "点赞么么哒礼物:$chatGiftEntity$count")
            ResourcesUtils.getGiftResource(
                chatGiftEntity.giftId.toIntOrZero()
            ) { }
            mViewBinding.giftPlayerView.addAnimation(chatGiftEntity.giftId.toIntOrZero(), chatGiftEntity.giftCount.toIntOrZero())
            mViewBinding.giftPlayerView.showGiftInfo(
                null, chatGiftEntity.ls, chatGiftEntity.avatar,
                chatGiftEntity.name, chatGiftEntity.nickname, chatGiftEntity.giftId.toIntOrZero(),
                chatGiftEntity.giftCount.toIntOrZero()
            )
        }

        /**
         * 世界喇叭
         */
        override fun onWorldLoudspeaker(entity: ChatMessageEntity.WorldLoudspeakerEntity?) {
            LogUtil.info(TAG, "接收到世界喇叭消息:(${entity?.content})")
            // Received loudspeaker lines are drawn with an empty first argument, the same form the
            // local echo in onCommentSend uses; a null entity passes nulls.
            mIncludeLiveStudioViewsBinding.danmakuView.addWorldLoudspeaker(
                "",
                entity?.nickname,
                entity?.logo,
                entity?.content
            )
        }

        override fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
            // Refreshes the praise totals and adds the message content to the comment list.
            praiseVModel.refreshPraiseInfo(
                liveStudioParamsInternal.anchorName,
                liveStudioParamsInternal.vid
            )
            // 显示聊天消息
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addPraiseMessage(praiseMmdEntity.content)
        }

        /**
         * 更新点赞次数的消息
         */
        override fun onPraiseMmdNum(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity) {
            // The server count replaces whatever the author view had counted locally.
            mIncludeLiveStudioViewsBinding.liveStudioAuthorView.setPraiseNum(praiseMmdNumEntity.thumbsUpCount)
        }

        /**
         * 主播任务通知
         */
        override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
            // Task messages for other anchors are ignored.
            if (anchorTaskEntity.name == liveStudioParamsInternal.anchorName) {
                mLiveStudioAnchorTaskModel.refreshAuthorTask()
            }
        }

        /**
         * 主播改价
         */
        override fun onVideoModifyPrice(price: VideoModifyPrice?) {
            // The difference is currentPrice − originPrice, with a missing message or field
            // counted as 0. For example, 150 and 100 give "50", and a null message gives "0". The
            // activity is finished before the new one is started from the same reference.
            ToastUtil.show(appContext, "主播改价了，得补差价后再看...")
            val difference = (price?.currentPrice ?: 0L) - (price?.originPrice ?: 0L)
            val activity = this@LiveStudioFragment.activity as Activity
            activity.finish()
            LiveStudioWatcherActivity.startWithCompensation(
                activity,
                liveStudioParamsInternal.vid,
                difference.toString(),
                true
            )
        }

        /**
         * 弹幕
         */
        override fun onBarrage(barrageMessage: ChatMessageEntity.BarrageEntity?) {
            LogUtil.info(TAG, "接收到弹幕消息:($barrageMessage)  isLiveStealth = ${barrageMessage?.isLiveStealth}")
            // Every field may be null and is passed through unchanged to the danmaku view.
            mIncludeLiveStudioViewsBinding.danmakuView.addBarrage(
                barrageMessage?.isLiveStealth,
                barrageMessage?.name,
                barrageMessage?.nickname,
                barrageMessage?.logo,
                barrageMessage?.content
            )
        }

        /**
         * 切换至付费直播
         */
        override fun onVideoSwitch(message: VideoSwitchEntity?) {
            // A message without a vid returns right after the toast and leaves the room open.
            // Otherwise the activity finishes and the room for the new vid opens with no
            // compensation value.
            ToastUtil.show(appContext, "正在跳转至付费直播...")
            val vid = message?.vid ?: return
            val activity = this@LiveStudioFragment.activity as Activity
            activity.finish()
            // 跳转至付费直播间
            LiveStudioWatcherActivity.startWithCompensation(
                activity,
                vid,
                null,
                true
            )
        }

        /**
         * 直播间被踢
         */
        override fun onKickedOutRoom(message: KickUserMessage?) {
            // Acts only when the kicked name equals the cached user's name; Kotlin's nullable
            // equals also counts two nulls as a match. It then shows the kicked view, releases the
            // player, shows the empty view, leaves and resets the watcher, and shows a dialog that
            // cannot be cancelled and whose two buttons both finish the activity.
            if (AppLocalConfig.getUserInfo()?.name.equals(message?.name)) {
                mLiveStatusManager.showKickedView(message)
                mViewBinding.evMediaPlayerView.release()
                mViewBinding.emptyView.visibility = View.VISIBLE
                watcherManager.leaveStudio()
                watcherManager.reset(this@LiveStudioFragment)
                CustomCenterDialog.Builder(childFragmentManager)
                    .setTitle("您已被提出房间")
                    .setMessage(message?.content ?: "")
                    .setFirstButton("关闭") { activity?.finish() }
                    .setSecondButton("确定") { activity?.finish() }
                    .setCancelable2(false)
                    .build()
                    .showSafely()
            }
        }

        override fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {
            // Only for the current anchor. Builds a map from name to dayCont, skipping entries
            // without a name and values that parse to 0 or less. For example, entries (a,"30"),
            // (b,"0") and (null,"9") give just a=30.
            if (liveStudioParamsInternal.anchorName == audienceRank.anchorName) {
                val hashMap = hashMapOf<String, Int>()
                audienceRank.audienceRank?.forEach {
                    val name = it.name ?: return@forEach
                    val highestReward = it.dayCont.toIntOrZero()
                    if (highestReward > 0) {
                        hashMap[name] = highestReward
                    }
                }
                mIncludeLiveStudioViewsBinding.liveStudioWatcherListView.updateRanks(hashMap)
            }
        }

        /**
         * 粉丝团任务
         */
        override fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {
            // Same countdown as in onStudioEntityChanged: (expireAt − now) / 1000 seconds. The
            // task flag is turned on and the task dialog opens with the expiry time.
            mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.startCountdown((mFansGroupTaskEntity.expireAt - DateFormatter.currentTimeMillis()) / 1000)
            mIncludeLiveStudioViewsBinding.liveCornerView.fansTaskLayout?.apply {
                setCan(true)
            }
            FansGroupTaskDialog.Builder(childFragmentManager)
                .setSendTaskFlag(false)
                .configure(true, mFansGroupTaskEntity.expireAt)
                .setListener { }
                .build()
                .showSafely()
        }

        override fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged) {
            // Contributor changes appear only as a comment-list message.
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addContributorMessage(contributorChanged.message)
        }

        /**
         * 爆奖消息
         */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            // The award-burst corner updates for every viewer. The reward view adds ecoin, parsed
            // with toIntOrZero, and shows only when the award's name equals the session user's
            // name.
            LogUtil.info(TAG, "收到爆奖信息：${giftAwardEntity}")
            mIncludeLiveStudioViewsBinding.liveCornerView.updateAwardBurst(
                giftAwardEntity.isExplosion, giftAwardEntity.percentage
            )
            if (UserSession.getUserName() == giftAwardEntity.name) {
                val amount = giftAwardEntity.ecoin.toIntOrZero()
                mIncludeLiveStudioViewsBinding.rewardReceiveView.apply {
                    addReward(amount)
                    show()
                }
            }
        }

        override fun onPlayGuess(playGuess: ChatMessageEntity.PlayGuess) {
            // Guess messages are passed whole to the comment list.
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addPlayGuess(playGuess)
        }

        override fun onRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            // A hot envelope is converted and handed to the manager; before onLiving builds the
            // manager, it is dropped.
            mLiveStudioRedEnvelopeManager?.updateHotRedEnvelope(
                CommentMessageFactory.toRedEnvelope(
                    redEnvelop
                )
            )
        }
    }
}
