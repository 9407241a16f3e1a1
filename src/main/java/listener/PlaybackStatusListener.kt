package listener

import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission

/**
 * What loading a replay (StudioLoader.loadStudio) tells the replay screen: what to play, a changed
 * room permission, or a message when it can't be played.
 */
interface PlaybackStatusListener {
    fun onPlaybackInfo(
        vid: String?,
        anchorInfo: AnchorInfo?,
        extraData: Any?,
        url: String?,
        allowAnonymousChat: Boolean,
        needFetchChatHistory: Boolean
    )

    fun onStudioPermissionChanged(
        studioPermission: LivePermission,
        vid: String?,
        info: AnchorInfo?,
        paymentEntity: PaymentEntity?,
        url: String?,
        allowAnonymousChat: Boolean,
        needFetchChatHistory: Boolean
    )

    fun onStudioMessage(message: String)
}
