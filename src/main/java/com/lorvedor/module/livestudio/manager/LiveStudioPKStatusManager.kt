/*
 * Turns pusher PK events into dialogs and sends the user's dialog actions back to the pusher or
 * the PK model. The constructor registers this object as the pusher's studio listener, so
 * PusherCallback methods receive incoming matches, revenge requests, refusals and exceptions.
 * Those methods either go through the inner PKDialogManager or build and show a dialog directly.
 * PKDialogManager shares the outer pusher, model and studio params and turns clicks into requests.
 * Every failure callback it passes shows the returned message as a toast, and three handlers
 * refuse to act while a mic link is waiting or active.
 */
package com.lorvedor.module.livestudio.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import a2.PusherCallback
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKRevengeAcceptedDialog
import com.lorvedor.sdk.viewlibrary.view.PKInviteWaitingView
import com.talteren.bridge.LiveStudioParams
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.pk.pk.PkEndEntity
import com.renrovia.network.bean.pk.pk.PkExceptionEntity
import com.renrovia.network.bean.pk.pk.PkMatchEntity
import com.renrovia.network.bean.pk.pk.PkRefuseEntity
import com.renrovia.network.bean.pk.pk.PkRevengeAcceptEntity
import com.renrovia.network.bean.pk.pk.PkRevengeApplyEntity

class LiveStudioPKStatusManager(activity: AppCompatActivity, mPusherManager: PusherManager, mPKModel: PKModel, private  val liveStudioParams: LiveStudioParams) :
    PusherCallback {
    private val pusherManager = mPusherManager
    private val pkModel = mPKModel
    private val fragmentManager = activity.supportFragmentManager
    /**
     * Public and built from the activity's fragment manager. Being an inner class, it reads the
     * outer pusherManager, pkModel and liveStudioParams directly.
     */
    val pkDialogManager = PKDialogManager(fragmentManager)

    init {
        // The init block runs after the property initializers above it, so pkDialogManager already
        // exists when the first callback arrives.
        pusherManager.setStudioListener(this)
    }

    override fun onDesignatePKReceived(entity: PkMatchEntity?) {
        // A null entity passes null logo and nickname values to the dialog.
        pkDialogManager.showPKReceivedApplyDialog(
            PKReceivedApplyDialog.Type.DESIGNATE,
            entity?.otherSideLogoUrl,
            entity?.otherSideNickname
        )
    }

    override fun onDecideRevenge(pkId: String?) {
        // The pkId is captured by the listener and sent to revengeApply only when the user chooses
        // revenge. A null id is forwarded unchanged.
        PKDecideRevengeDialog.Builder(fragmentManager)
            .setRevengeListener {
                pkModel.revengeApply(pkId)
            }
            .build()
            .show()
    }

    override fun onRevengeAccepted(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {
        LogUtil.log("AbstractPKCommandParser", "弹窗  对方接受了PK复仇")
        PKRevengeAcceptedDialog.Builder(fragmentManager)
            .build()
            .show()
    }

    override fun onRandomPKReceived(entity: PkMatchEntity?) {
        pkDialogManager.showPKReceivedApplyDialog(
            PKReceivedApplyDialog.Type.RANDOM,
            entity?.otherSideLogoUrl,
            entity?.otherSideNickname
        )
    }

    override fun onPKReceivedRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {
        LogUtil.log("AbstractPKCommandParser", "弹窗  收到PK复仇申请")
        // Accept and decline each map to a model call that takes no id.
        PKReceivedRevengeApplyDialog.Builder(fragmentManager)
            .setAcceptListener {
                pkModel.revengeAccept()
            }
            .setDeclineListener {
                pkModel.revengeReject()
            }
            .build()
            .show()
    }

    override fun onPKRefused(pkRefuseEntity: PkRefuseEntity) {
        pkDialogManager.showInviteRejectedDialog()
    }

    override fun onPKException(pkExceptionEntity: PkExceptionEntity) {
        // The exception's reason text becomes the tip content.
        pkDialogManager.showEmojiTip(pkExceptionEntity.reason)
    }

    override fun onPKEnded(pkEndEntity: PkEndEntity) {
    }

    inner class PKDialogManager(fragmentManager: FragmentManager) : AbstractPKDialogManager(fragmentManager) {
        /**
         * blockingFirst waits on the calling thread for the first result of the search. On the
         * main thread, the UI stalls until the request answers.
         */
        override fun searchDesignatePkAnchors(keyword: String?): ArrayList<DesignatePkAnchorListDialog.AnchorInfo2> {
            val anchors = ArrayList<DesignatePkAnchorListDialog.AnchorInfo2>()
            val listEntity = pkModel.getDesignateAnchorList(keyword).blockingFirst().data

            // A null data body or a null list yields an empty result, not an error. Null name,
            // nickname and avatar fields become empty strings, while fansCount is copied as is.
            if (listEntity != null) {
                listEntity.list?.forEach {
                    anchors.add(
                        DesignatePkAnchorListDialog.AnchorInfo2(
                            it.name ?: "",
                            it.nickname ?: "",
                            it.avatar ?: "",
                            it.fansCount
                        )
                    )
                }
            }
            return anchors
        }

        override fun onRandomPkClick() {
            // This guard repeats in onPKExplainClick and onJoinDesignatePkConfirmed. If a mic link
            // is waiting or active, only a toast appears and no request is sent.
            if(liveStudioParams.isLinkMicWaiting || liveStudioParams.isMicLinking){
                ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "连麦中，暂时无法开启PK")
            }else{
                requireJoinDesignatePKModeConfirmDialog().show()
            }
        }

        override fun onPKExplainClick() {
            if(liveStudioParams.isLinkMicWaiting || liveStudioParams.isMicLinking){
                ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "连麦中，暂时无法开启PK")
            }else{
                // Sends "0" as the first argument. On success it opens the PK entrance dialog; on
                // failure it toasts the message.
                pusherManager.applyRandomPK("0", { pkDialogManager.showPKEntranceDialog() },
                    { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) })
            }
        }

        override fun onJoinDesignatePkConfirmed() {
            if(liveStudioParams.isLinkMicWaiting || liveStudioParams.isMicLinking){
                ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "连麦中，暂时无法开启PK")
            }else{
                // The success callback is empty, so a successful join gives no visible feedback
                // here.
                pusherManager.assignJoin(
                    {

                    },
                    { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) })
            }
        }

        override fun onDesignateApplyAccepted() {
            // Success messages use ToastUtil, while failures use ToastUtil2.
            pusherManager.acceptDesignatePKInvite(
                { ToastUtil.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "同意指定PK申请成功") },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) }
            )
        }

        override fun onRandomApplyAccepted() {
            pusherManager.acceptRandomPKInvite(
                { ToastUtil.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "接受了随机PK邀请成功") },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) }
            )
        }

        override fun onDesignatePkAnchorSelected(designatePkAnchorInfo: DesignatePkAnchorListDialog.AnchorInfo2) {
            // Invites the selected anchor by its id. On success it shows a waiting view for 30
            // seconds, the same span given in the tip text.
            pusherManager.assignInvite(designatePkAnchorInfo.id, {
                pkDialogManager.showPKTipDialogView(
                    PKInviteWaitingView(
                        EVBaseNetworkClient.getApplicationContextStatic()
                    ), "邀请已发出，30秒内将收到回复，不要走开哦～", 30L) },
                { msg ->
                    ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg)

                }

            )
        }

        override fun onPKEntranceCancelClick() {
            // Only failures surface here, because success does nothing.
            pusherManager.cancelRandomPKApply(
                { },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) })
        }

        override fun onLeaveDesignatePkConfirmed() {
            pusherManager.assignQuit(
                { },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) })
        }

        override fun onDesignatePkClick() {
            // Requests the rules with false as the flag and shows them in a dialog. The error
            // callback's second argument is ignored.
            pkModel.getPkRules(false,
                { rules ->
                    pkDialogManager.showPKRules(rules)
                },    { msg, _ ->
                    ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg)
                }
            )
        }

        override fun onDesignateInviteAccepted() {
            // Sends a rejection of the designate PK invite and toasts a rejection-success message.
            pusherManager.rejectDesignatePKInvite(
                { ToastUtil.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "拒绝了指定PK邀请成功") },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) }
            )

        }

        override fun onRandomInviteAccepted() {
            // Sends a rejection of the random PK invite. Success and failure produce toasts in the
            // same way as the designate case.
            pusherManager.rejectRandomPKInvite(
                { ToastUtil.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "拒绝随机PK邀请成功") },
                { msg -> ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), msg) }
            )
        }
    }



}
