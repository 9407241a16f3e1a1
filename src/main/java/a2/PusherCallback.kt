package a2

import com.renrovia.network.bean.pk.pk.PkEndEntity
import com.renrovia.network.bean.pk.pk.PkExceptionEntity
import com.renrovia.network.bean.pk.pk.PkMatchEntity
import com.renrovia.network.bean.pk.pk.PkRefuseEntity
import com.renrovia.network.bean.pk.pk.PkRevengeAcceptEntity
import com.renrovia.network.bean.pk.pk.PkRevengeApplyEntity
import studio.StudioCallback

/**
 * The anchor's PK events, handed to the pusher manager as the room's callback: invitations,
 * revenge requests and answers, refusal, failure and end.
 */
interface PusherCallback : StudioCallback {
    fun onDesignatePKReceived(entity: PkMatchEntity?)

    fun onDecideRevenge(pkId: String?)

    fun onRevengeAccepted(pkRevengeAcceptEntity: PkRevengeAcceptEntity)

    fun onRandomPKReceived(entity: PkMatchEntity?)

    fun onPKReceivedRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity)

    fun onPKRefused(pkRefuseEntity: PkRefuseEntity)

    fun onPKException(pkExceptionEntity: PkExceptionEntity)

    fun onPKEnded(pkEndEntity: PkEndEntity)
}
