/*
 * Base for the anchor's streaming screens. It owns a PusherManager and the PK, ranking, task, user
 * and danmaku view models, each created lazily and scoped to this activity. onCreate attaches the
 * ranking and task models to the lifecycle and binds both to the signed-in user's id. Heartbeats
 * are routed by pusher state into two hooks that subclasses can override.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.manager.PusherStat
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AnchorStreamerParams
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.LiveStudioRealTimeRankingModel
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.model.UserModel
import com.renrovia.network.repository.hibi.GiftRepository
import session.UserSession

abstract class BasePusherActivity : BaseRoomActivity() {
    /**
     * Built on first use with this activity as its second argument; onHeartbeat reads pusherStat
     * from this same instance.
     */
    protected val pusherManager: PusherManager by lazy {
        PusherManager(
            EVBaseNetworkClient.instanceLazy,
            this
        )
    }
    val pkModel: PKModel by lazy {
        ViewModelProvider(this).get(PKModel::class.java)
    }

    protected val realTimeRankingModel: LiveStudioRealTimeRankingModel by lazy {
        ViewModelProvider(this).get(LiveStudioRealTimeRankingModel::class.java)
    }
    protected val anchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(this).get(
            LiveStudioAnchorTaskModel::class.java
        )
    }

    /** The anchor's own user info (fans count, fans group). */
    protected val userModel: UserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }

    protected val danmakuModel: StudioDanmakuModel by lazy {
        ViewModelProvider(this).get(
            StudioDanmakuModel::class.java
        )
    }

    protected val streamerParams: AnchorStreamerParams = AnchorStreamerParams()
    /**
     * Gift sending from this screen is tied to the live-studio scene.
     */
    protected val sendGiftParams: SendGiftParams = SendGiftParams(GiftRepository.SceneEnum.LIVE_STUDIO, true)

    /**
     * Returns streamerParams unless a subclass overrides it with its own instance.
     */
    open val anchorStreamerParams get() = streamerParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // As lifecycle observers, these models react to this activity's lifecycle without calls
        // from subclasses.
        lifecycle.addObserver(anchorTaskModel)
        lifecycle.addObserver(realTimeRankingModel)
        lifecycle.addObserver(anchorTaskModel)

        // The ranking room is the signed-in user's own id, because the anchor's room is keyed by
        // that user.
        realTimeRankingModel.roomId = UserSession.userId

        // Task data is requested in anchor form for that same user id.
        anchorTaskModel.useAnchorEntity = true
        anchorTaskModel.anchorId = UserSession.userId


    }

    /**
     * The link-mic and PK heartbeats share this listener member; the pusher's state tells which
     * one beat.
     */
    override fun onHeartbeat(isLive: Boolean, duration: Long) {
        when (pusherManager.pusherStat) {
            PusherStat.MIC -> onLinkMicStateChanged(isLive, duration)
            PusherStat.PK -> onPkStateChanged(isLive, duration)
            else -> {}
        }
    }

    /**
     * Empty by default; subclasses override these to handle link-mic or PK heartbeats, which carry
     * the live flag and a duration.
     */
    open fun onLinkMicStateChanged(state: Boolean, time: Long) {}

    open fun onPkStateChanged(state: Boolean, time: Long) {}
}
