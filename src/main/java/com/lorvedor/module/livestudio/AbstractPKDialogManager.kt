/*
 * Owns the PK-mode dialogs of a live room, building each one lazily on first request and caching
 * it in a field so later requests reuse the same instance. Button presses inside the dialogs are
 * routed to the abstract callbacks, which a subclass implements to carry out the PK actions, while
 * the public show methods decide which other dialogs to dismiss first. The tip dialog is the
 * exception: it is rebuilt on every show, and its field only tracks the latest one so it can be
 * dismissed. dismissAll closes dialogs but keeps the cached instances.
 */
package com.lorvedor.module.livestudio

import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.DesignatePkAnchorListDialog.AnchorInfo2
import com.lorvedor.sdk.viewlibrary.dialog.pk.JoinDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.LeaveDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKEntranceDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKExplainDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKInviteRejectedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKTipDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.RulesEntity
import com.renrovia.network.bean.pk.PKRulesItemEntity
import session.UserSession

import com.prirara.renrovia.R
abstract class AbstractPKDialogManager(private val fragmentManager: FragmentManager) {
    private var entranceDialog: PKEntranceDialog? = null
    private var tipDialog: PKTipDialog? = null

    private var designatePkAnchorListDialog: DesignatePkAnchorListDialog? = null
    private var receivedApplyDialog: PKReceivedApplyDialog? = null
    private var joinDesignatePKModeConfirmDialog: JoinDesignatePKModeConfirmDialog? = null
    private var leaveDesignatePKModeConfirmDialog: LeaveDesignatePKModeConfirmDialog? = null
    private var explainDialog: PKExplainDialog? = null
    private var inviteRejectedDialog: PKInviteRejectedDialog? = null

    abstract fun onPKEntranceCancelClick()
    abstract fun onDesignatePkClick()
    abstract fun onPKExplainClick()
    abstract fun onRandomPkClick()
    abstract fun onJoinDesignatePkConfirmed()
    abstract fun onLeaveDesignatePkConfirmed()
    /**
     * Backs the anchor list dialog's search provider; the returned list is handed to the dialog as
     * is.
     */
    abstract fun searchDesignatePkAnchors(keyword: String?): ArrayList<AnchorInfo2>
    abstract fun onDesignatePkAnchorSelected(designatePkAnchorInfo: AnchorInfo2)

    abstract fun onRandomApplyAccepted()
    abstract fun onRandomInviteAccepted()
    abstract fun onDesignateApplyAccepted()
    abstract fun onDesignateInviteAccepted()

    fun showDesignatePkAnchorList() {
        requireDesignateAnchorListDialog().show()
    }

    fun resetPKEntrance() {
        requirePKEntranceDialog().setStatus(PKEntranceDialog.Status.NONE)
    }

    /**
     * Opens the entrance by putting it into its waiting state through startWaiting; no separate
     * show call is made here.
     */
    fun showPKEntranceDialog() {
        requirePKEntranceDialog().startWaiting()
    }

    /**
     * The arguments take effect only when the dialog is first built; once it is cached, later
     * calls show the existing dialog with the type, avatar and description it was created with.
     */
    fun showPKReceivedApplyDialog(type: PKReceivedApplyDialog.Type, avatarUrl: String?, description: String?) {
        entranceDialog?.dismiss()
        receivedApplyDialog?.dismiss()
        requireReceivedApplyDialog(type, avatarUrl, description).show()
    }

    fun showPKTipDialog(@DrawableRes iconRes: Int, message: String?, duration: Long) {
        tipDialog?.dismiss()
        // Each call builds a new tip dialog, so the previous one is dismissed first to keep at
        // most one tip open.
        createPKTipDialog(iconRes = iconRes, customView = null, message, duration).show()
    }

    fun showPKTipDialogView(view: View, message: String?, duration: Long) {
        tipDialog?.dismiss()
        createPKTipDialog(iconRes = null, customView = view, message, duration).show()
    }


    fun showEmojiTip(tip: String?) {
        receivedApplyDialog?.dismiss()
        showPKTipDialog(iconRes = R.drawable.ic_emoji_open, message = tip, duration = 5L)
    }

    /**
     * Copies each rule's title and desc into a RulesEntity; the list is set on every call, so the
     * cached explain dialog always shows the latest rules.
     */
    fun showPKRules(rulesList: ArrayList<PKRulesItemEntity>) {
        val pkRulesList = ArrayList<RulesEntity>(rulesList.map { RulesEntity(title = it.title, desc = it.desc) })
        val dialog = requirePKExplainDialog()
        dialog.setRulesList(pkRulesList)
        dialog.show()
    }

    /**
     * Only closes the dialogs; the fields stay set, so the next request reuses the same instances
     * instead of rebuilding them.
     */
    fun dismissAll() {
        entranceDialog?.dismiss()
        tipDialog?.dismiss()

        designatePkAnchorListDialog?.dismiss()
        receivedApplyDialog?.dismiss()
        joinDesignatePKModeConfirmDialog?.dismiss()
        leaveDesignatePKModeConfirmDialog?.dismiss()
        explainDialog?.dismiss()
        inviteRejectedDialog?.dismiss()
    }

    /**
     * Unlike the private require methods, this one is public and does not show the dialog: it
     * closes the entrance dialog and leaves showing to the caller. Confirm calls
     * onJoinDesignatePkConfirmed before closing; cancel only closes.
     */
    fun requireJoinDesignatePKModeConfirmDialog(): JoinDesignatePKModeConfirmDialog {
        entranceDialog?.dismiss()
        return (joinDesignatePKModeConfirmDialog ?: JoinDesignatePKModeConfirmDialog.Builder(fragmentManager)
                .setConfirmListener {
                    onJoinDesignatePkConfirmed()
                    it.dismiss()
                }
                .setCancelListener {
                    it.dismiss()
                }
                .build()
                ).also {
            joinDesignatePKModeConfirmDialog = it
        }
    }

    fun showInviteRejectedDialog() {
        receivedApplyDialog?.dismiss()
        tipDialog?.dismiss()
        inviteRejectedDialog?.dismiss()
        // The countdown of 10 applies only when the dialog is first built; a cached dialog keeps
        // the countdown it was created with.
        requireInviteRejectedDialog(countdown = 10L).show()
    }

    private fun requireDesignateAnchorListDialog(): DesignatePkAnchorListDialog {
        return designatePkAnchorListDialog ?: DesignatePkAnchorListDialog.Builder(fragmentManager)
                .anchorName(UserSession.getUserName())
                .provider(object : DesignatePkAnchorListDialog.AnchorProvider() {
                    override fun searchAnchors(keyword: String): ArrayList<AnchorInfo2>? {
                        return searchDesignatePkAnchors(keyword)
                    }
                })
                .onConfirm { designatePkAnchorListDialog ->
                    designatePkAnchorListDialog.dismiss()
                    // Confirming the anchor list closes it and opens the leave dialog instead of
                    // finishing directly.
                    requireLeaveDialog().show()
                }
                .onInvite { designatePkAnchorListDialog, designatePkAnchorInfo ->
                    designatePkAnchorListDialog.dismiss()
                    // The list is dismissed before the subclass is told which anchor was picked.
                    onDesignatePkAnchorSelected(designatePkAnchorInfo)
                }
                .build().also {
                    designatePkAnchorListDialog = it
                }

    }

    private fun requireReceivedApplyDialog(type: PKReceivedApplyDialog.Type, avatarUrl: String?, description: String?): PKReceivedApplyDialog {
        return receivedApplyDialog ?: PKReceivedApplyDialog.Builder(fragmentManager)
                .setType(type)
                .setAvatarUrl(avatarUrl)
                .setDescription(description)
                .setAcceptListener { pkReceivedApplyDialog, t ->
                    pkReceivedApplyDialog.dismiss()
                    // Only RANDOM and DESIGNATE map to callbacks; any other type just closes the
                    // dialog.
                    when (t) {
                        PKReceivedApplyDialog.Type.RANDOM -> {
                            onRandomApplyAccepted()
                        }
                        PKReceivedApplyDialog.Type.DESIGNATE -> {
                            onDesignateApplyAccepted()
                        }
                        else -> {}
                    }
                }
                .setRejectListener { pkReceivedApplyDialog, t ->
                    pkReceivedApplyDialog.dismiss()
                    // Rejection calls the invite callbacks for the same two types, and any other
                    // type again only closes the dialog.
                    when (t) {
                        PKReceivedApplyDialog.Type.RANDOM -> {
                            onRandomInviteAccepted()
                        }
                        PKReceivedApplyDialog.Type.DESIGNATE -> {
                            onDesignateInviteAccepted()
                        }
                        else -> {}
                    }
                }.build().also {
                    receivedApplyDialog = it
                }
    }

    private fun requireLeaveDialog(): LeaveDesignatePKModeConfirmDialog {
        return leaveDesignatePKModeConfirmDialog ?: LeaveDesignatePKModeConfirmDialog.Builder(fragmentManager)
                .setConfirmListener {
                    // Confirm here only closes the leave dialog, so the designate-mode callbacks
                    // are not called.
                    it.dismiss()
                }
                .setCancelListener {
                    // Cancel is the path that leaves designate mode: it also closes the anchor
                    // list if it is still open, then calls onLeaveDesignatePkConfirmed.
                    designatePkAnchorListDialog?.dismiss()
                    onLeaveDesignatePkConfirmed()
                    it.dismiss()
                }
                .build().also {
                    leaveDesignatePKModeConfirmDialog = it
                }
    }

    private fun requirePKEntranceDialog(): PKEntranceDialog {
        // As wired, the rules button calls onDesignatePkClick, start calls onPKExplainClick,
        // waiting calls onRandomPkClick and close calls onPKEntranceCancelClick.
        return entranceDialog ?: PKEntranceDialog.Builder(fragmentManager)
                .setRulesListener { onDesignatePkClick() }
                .setStartListener { onPKExplainClick() }
                .setWaitingListener { onRandomPkClick() }
                .setCloseListener { onPKEntranceCancelClick() }
                .build()
                .also { entranceDialog = it }
    }

    private fun requirePKExplainDialog(): PKExplainDialog {
        return explainDialog ?: PKExplainDialog.Builder(fragmentManager).build().also {
            explainDialog = it
        }
    }

    private fun createPKTipDialog(@DrawableRes iconRes: Int?, customView: View?, message: String?, duration: Long): PKTipDialog {
        return PKTipDialog.Builder(fragmentManager)
                .setIconRes(iconRes)
                .setCustomView(customView)
                .setMessage(message)
                .setDuration(duration)
                .build()
                .also {
                    tipDialog = it
                }
    }

    private fun requireInviteRejectedDialog(countdown: Long): PKInviteRejectedDialog {
        return inviteRejectedDialog ?: PKInviteRejectedDialog.Builder(fragmentManager).setCountdown(countdown).build().also { inviteRejectedDialog = it }
    }
}
