package liveplayer

import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import studio.StudioCallback

/**
 * What loading a room (StudioLoader) tells the watcher screen: the room is live, it has ended, or
 * the viewer may not enter. The watcher screen hands it to its studio manager as the room's callback.
 */
interface LiveStudioStatusListener : StudioCallback {
    fun onLiving(
        permission: LivePermission,
        vid: String?, anchorInfo: AnchorInfo?,
        paymentEntity: PaymentEntity?, streamerOrFlvUrl: String?,
        isManager: Boolean, pay2Play: Boolean
    )

    fun onLiveComplete(
        vid: String?,
        anchorInfo: AnchorInfo?,
        paymentEntity: Any?,
        streamerOrFlvUrl: String?,
        isManager: Boolean,
        pay2Play: Boolean
    )

    fun onKickedOut()

    fun onPrepareNoop()

    fun onLiveStatusNoop()

    fun onLiveEndRequested()

    fun onLiveEndedByMessage(msg: String)
}
