/*
 * Routes taps on the loudspeaker banner view to dialogs and room changes, and feeds incoming
 * runway messages back into that view. The constructor registers the manager as the view's click
 * listener. handleMessage hands raw JSON to an inner MessageParser subclass, which forwards runway
 * and top-runway entities to the view along with isAnchor. Game-center taps open a PlayDialog.
 * Picking lottery there opens the lottery web dialog, and any other play type opens a
 * PlayAnimationDialog whose choice is sent through the activity-scoped PlayingModel.
 * onStateChanged has an empty body, so lifecycle events change nothing here.
 */
package com.lorvedor.module.livestudio.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.parser.MessageParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway
import com.brivatix.ui.view.LiveStudioLoudspeakerView
import com.brivatix.ui.view.OnLoudspeakerClickListener
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.dialog.PlayAnimationDialog
import com.talteren.bridge.dialog.PlayDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.PlayingModel
import com.talteren.bridge.view.PlayCenterListView
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.AppConfigCache
import session.UserSession

/**
 * 直播间喇叭管理
 */
class LiveStudioLoudspeakerManager(
    val activity: AppCompatActivity,
    val liveStudioLoudspeakerView: LiveStudioLoudspeakerView,
    val liveStudioParams: LiveStudioParams,
    val isAnchor: Boolean
) : LifecycleEventObserver, OnLoudspeakerClickListener {
    /**
     * A single parser instance is reused for every call to handleMessage, and its callbacks run on
     * the caller's thread.
     */
    private val messageHandler = RunwayMessageHandler()

    /**
     * 游戏框view model
     *
     */
    private val mPlayingModel: PlayingModel by lazy {
        // The model is scoped to the activity, so it is the same PlayingModel that other
        // components of this activity get from ViewModelProvider. It is created on first use,
        // which is the first animation choice.
        ViewModelProvider(activity).get(PlayingModel::class.java)
    }

    init {
        // Registering in init means clicks are delivered as soon as the manager is built; no
        // separate setup call is needed.
        liveStudioLoudspeakerView.setOnLoudspeakerClickListener(this)

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun onLotteryClick(vid: String?) {
        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "通过飘屏点击，去抽奖转盘")
        val fragmentManager = activity.supportFragmentManager
        // When no lottery URL is cached, nothing opens and only the toast above is shown. The
        // dialog receives the room vid and the current session id as parameters and takes 70% of
        // the screen height.
        AppConfigCache.getLotteryUrl()?.let { url ->
            WebViewBottomDialog.Builder(fragmentManager)
                .setUrl(url)
                .putParam(
                    "vid", liveStudioParams.vid
                )
                .putParam("sessionid", UserSession.UserInfo.getSessionId())
                .setHeightPercent(0.7f)
                .build().showSafely()
        }
    }

    override fun onLoudspeakerEnterGameCenter() {
        ToastUtil.show(
            EVBaseNetworkClient.getInstanceLazy(),
            "通过飘屏点击，去打开游戏弹窗"
        )
        val fragmentManager = activity.supportFragmentManager
        // The game-selection callback is null for anchors or when the game config is null or
        // empty. Otherwise the selected game is passed to openGameDialog, but only when the
        // activity is a BaseWatcherActivity.
        PlayDialog(
            fragmentManager,
            liveStudioParams.vid,
            gameSelectListener = if (isAnchor || AppConfigCache.getGameConfig()
                    .isNullOrEmpty()
            ) null else {
                { gameEntity ->
                    (activity as? BaseWatcherActivity)?.openGameDialog(gameEntity)
                }
            }, playClickListener = {
                if (it == PlayCenterListView.PlayType.LOTTERY) {
                    // Lottery chosen inside the game center uses the full-screen variant of the
                    // lottery dialog, unlike a direct banner tap.
                    openLotteryDialog()
                } else {
                    // The listener receives the chosen animation type and a duration in seconds,
                    // and forwards both with the room vid to PlayingModel.sendPlaying.
                    PlayAnimationDialog(
                        fragmentManager,
                        it,
                        listener = { animType, second ->
                            mPlayingModel.sendPlaying(liveStudioParams.vid, animType, second)
                        }
                    ).showSafely()
                }
            }).showSafely()
    }

    /**
     * The checks run in order. An anchor always gets the "can't leave" toast, even for a null vid.
     * A null vid then returns silently, and the current room's vid shows a toast. Only a
     * different, non-null vid opens that room as a watcher.
     */
    override fun onRoomClick(roomVid: String?) {
        if (isAnchor) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "主播不能离开房间")
            return
        }
        if (roomVid == null) {
            return
        }
        if (roomVid == liveStudioParams.vid) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "你已在直播间")
            return
        }
        LiveStudioManager.openLiveStudioWatcher(activity, roomVid)
    }

    /**
     * Entry point for raw message JSON; the inherited parse decides which callback below, if any,
     * fires.
     */
    fun handleMessage(json: String?) {
        messageHandler.parse(json)
    }

    private inner class RunwayMessageHandler : MessageParser() {
        override fun onRunway(entity: RunwayEntity?) {
            LogUtil.log(TAG, "接收到礼物飘屏消息:" + JsonUtils.toJson(entity))
            // isAnchor is passed through so the view can vary the banner by role.
            liveStudioLoudspeakerView.broadcastRunway(isAnchor, entity)
        }

        override fun onTopRunway(topRunWay: TopRunway) {
            LogUtil.log(TAG, "接收到文字跑道消息:(" + topRunWay + ")")
            liveStudioLoudspeakerView.broadcastTopRunway(isAnchor, topRunWay)
        }

        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
        }
    }


    /**
     * Matches the lottery dialog in onLotteryClick except for enableFullScreen, and shows no
     * toast.
     */
    private fun openLotteryDialog() {
        AppConfigCache.getLotteryUrl()?.let { url ->
            WebViewBottomDialog.Builder(
                activity.supportFragmentManager
            )
                .setUrl(url)
                .enableFullScreen()
                .putParam(
                    "vid", liveStudioParams.vid
                )
                .putParam("sessionid", UserSession.UserInfo.getSessionId())
                .setHeightPercent(0.7f)
                .build().showSafely()
        }

    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = LiveStudioLoudspeakerManager::class.java.simpleName

    }
}
