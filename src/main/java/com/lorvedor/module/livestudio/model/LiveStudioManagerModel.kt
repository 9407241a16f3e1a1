/*
 * Drives the moderation menus for a user in a live room. Bottom-sheet lists lead to confirmation
 * dialogs, and those fire RxJava requests on the io scheduler whose results come back on the main
 * thread as toasts or further dialogs. The two public entry points, showManagerDialog and
 * showAnchorManagerDialog, build the menus. The anchor variant first fetches the manager list so
 * it can offer to grant or revoke manager status. The shutUp flow never calls the server; it hands
 * the user and a boolean to the caller's listener. No state survives between calls: each request
 * gets its own observer, and the given FragmentManager is reused for every nested dialog.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import repository.AppgwRepository
import com.lorvedor.module.livestudio.dialog.ManagerListDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.dialog.CustomSelectSingleItemDialog
import com.talteren.bridge.LiveStudioParams
import com.talteren.network.response.ReportReason
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GuardManager
import com.renrovia.network.bean.UserInfoEntity
import api.ManagerApi
import kotlin.jvm.internal.Ref
import report.ReportRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LiveStudioManagerModel : ViewModel() {

    /**
     * Records whether name appears among the managers returned by the list request by setting the
     * shared BooleanRef, then passes that flag to the callback when the stream completes. A null
     * name matches a manager whose name is also null.
     */
    private class ManagerCheckObserver(
            private val name: String?,
            private val ref: Ref.BooleanRef,
            private val callback: (Boolean) -> Unit
    ) : ResponseObserver<GuardManager, Any>() {
        override fun onSuccess(t: GuardManager) {
            // The return leaves onSuccess at the first match, so later entries are not checked.
            // The ref stays false when managers is null or empty.
            t.managers?.forEach {
                if (name == it.name) {
                    ref.element = true
                    return
                }
            }
        }

        /**
         * This is the only place callback is invoked. The onError override shows a toast and never
         * calls it, so after an error the waiting flow (shutUp, kickedOut or
         * showAnchorManagerDialog) opens no dialog.
         */
        override fun onComplete() {
            super.onComplete()
            callback(ref.element)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "操作异常，请稍后重试。")
        }

        override fun onFail(response: FailResponse<Any>?) {
        }
    }

    /**
     * Each call starts a fresh manager-list request with a new BooleanRef, so checks running at
     * the same time share no state. listener receives true only when name is in the returned list.
     */
    private fun queryManagerStatus(name: String?, listener: (Boolean) -> Unit) {
        val isManager = Ref.BooleanRef()
        ManagerApi.getManagerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ManagerCheckObserver(name, isManager, listener))
    }

    /**
     * Sends the removal request. kickedOut passes type "1" with minutes as a string from "1" to
     * "60", or type "2" with null minutes. fragmentManager is used only for the dialog shown on an
     * E_VIP_LEVEL failure.
     */
    private fun kickOutRoom(fragmentManager: FragmentManager?, anchorName: String?, userName: String?, type: String, minutes: String?) {
        AppgwRepository.kickOutRoom(anchorName, userName, type, minutes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any, Any>() {

                    override fun onSuccess(o: Any) {
                        ToastUtil2.showToast(EVBaseNetworkClient.appContext, "操作成功")
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        // The E_VIP_LEVEL code gets a modal dialog showing the server message,
                        // falling back to an empty string, with one dismiss button. Any other
                        // failure code shows the message as a toast.
                        if (response?.code == "E_VIP_LEVEL") {
                            CustomCenterDialog.Builder(fragmentManager)
                                    .setTitle("踢人")
                                    .setMessage(response?.message ?: "")
                                    .setSecondButton("确定") {
                                        it.dismiss()
                                    }
                                    .build().show()
                        } else {
                            ToastUtil2.showToast(EVBaseNetworkClient.appContext, response?.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.showToast(EVBaseNetworkClient.appContext, "操作异常，请稍后重试。")
                    }
                })
    }

    /**
     * Asks for confirmation before calling removeManager with the user's name field. The dialog is
     * dismissed before the request starts, and the outcome is reported only by toast through
     * RemoveManagerObserver.
     */
    private fun removeManager(fragmentManager: FragmentManager?, entity: UserInfoEntity) {
        CustomCenterDialog.Builder(fragmentManager)
                .setTitle("取消管理员身份")
                .setMessage("您确定取消" + entity.nickname + "管理员身份？")
                .setFirstButton("取消") {
                    it.dismiss()
                }
                .setSecondButton("确定") {
                    it.dismiss()
                    ManagerApi.removeManager(entity.name)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RemoveManagerObserver())
                }.build().show()
    }

    /**
     * Holds no fields; each request gets a new instance that only maps success, error and failure
     * to toasts.
     */
    private class RemoveManagerObserver : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "取消管理员身份成功")
        }


        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "取消管理员身份异常，请稍后重试。")
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, response?.message)
        }
    }

    /**
     * Fetches the report reasons first and lists them in a bottom sheet. Choosing one submits a
     * report for this user with that reason's text as the value.
     */
    private fun report(fragmentManager: FragmentManager?, entity: UserInfoEntity) {
        ReportRepository.userReportReasons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ReportReason?>() {
                    override fun onSuccess(reason: ReportReason?) {
                        // Reasons whose report_name is null are skipped, so items can be shorter
                        // than reason.list. A null reason or an empty list still opens the sheet,
                        // with no entries.
                        val items = arrayListOf<String>()
                        reason?.list?.forEach {
                            it.report_name?.run {
                                items.add(this)
                            }
                        }
                        CustomBottomListDialog.Builder(fragmentManager)
                                .setItems(items)
                                .setListener { dialog, which ->
                                    dialog.dismiss()
                                    // which indexes items, not reason.list, so the text sent is
                                    // always the one shown. For example, with reasons [A, null, C]
                                    // the sheet shows [A, C], and tapping the second entry sends
                                    // C.
                                    submitReport(entity.name, items[which])
                                }.build().show()
                    }

                    override fun onFail(response: BaseResponse<ReportReason?>?) {
                        ToastUtil2.showToast(EVBaseNetworkClient.appContext, response?.message)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil2.showToast(EVBaseNetworkClient.appContext, "举报异常，请稍后重试")
                    }
                })
    }

    /**
     * id receives the user's name field, because report passes entity.name.
     */
    private fun submitReport(id: String?, reasonValue: String) {
        ReportRepository.reportUser(id, reasonValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportResultObserver())
    }

    /**
     * Failures arrive as a BaseResponse here, unlike the ResponseObserver subclasses above, which
     * receive a FailResponse.
     */
    private class ReportResultObserver : BaseObserver<Any?>() {
        override fun onSuccess(o: Any?) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "举报成功")
        }

        override fun onFail(response: BaseResponse<Any?>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "举报异常，请稍后重试")
        }
    }

    /**
     * Mirrors removeManager but calls addManager. The request runs only after the confirm button
     * is pressed, and the dialog closes first.
     */
    private fun setManager(fragmentManager: FragmentManager?, entity: UserInfoEntity) {
        CustomCenterDialog.Builder(fragmentManager)
                .setTitle("设置管理员")
                .setMessage("您确定要将" + entity.nickname + "设置为管理员？")
                .setFirstButton("取消") {
                    it.dismiss()
                }
                .setSecondButton("确定") {
                    it.dismiss()
                    ManagerApi.addManager(entity.name)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SetManagerObserver())
                }.build().show()
    }

    private class SetManagerObserver : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "管理员设置成功")
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, "管理员设置异常，请稍后重试。")
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.appContext, response?.message)
        }
    }

    /**
     * isShutUp sets the direction. When it is true, one confirmation leads to listener(entity,
     * false). When it is false, the manager check runs first; a listed manager gets only an
     * informational dialog, so listener(entity, true) is reached only for non-managers after they
     * confirm.
     */
    private fun shutUp(fragmentManager: FragmentManager?, isShutUp: Boolean, entity: UserInfoEntity, listener: (UserInfoEntity, Boolean) -> Unit) {
        if (isShutUp) {
            CustomCenterDialog.Builder(fragmentManager)
                    .setTitle("解除禁言")
                    .setMessage("确定对" + entity.nickname + "解除禁言？")
                    .setFirstButton("取消") {
                        it.dismiss()
                    }
                    .setSecondButton("确定") {
                        it.dismiss()
                        listener(entity, false)
                    }.build().show()
        } else {
            // The outer it is the manager flag. Inside each button lambda, it is shadowed by the
            // dialog being dismissed.
            queryManagerStatus(entity.name) {
                if (it) {
                    CustomCenterDialog.Builder(fragmentManager)
                            .setTitle("禁言")
                            .setMessage("管理员不能被禁言")
                            .setSecondButton("确定") {
                                it.dismiss()
                            }.build().show()
                } else {
                    CustomCenterDialog.Builder(fragmentManager)
                            .setTitle("禁言")
                            .setMessage("确定对" + entity.nickname + "禁言？")
                            .setFirstButton("取消") {
                                it.dismiss()
                            }
                            .setSecondButton("确定") {
                                it.dismiss()
                                listener(entity, true)
                            }.build().show()
                }
            }
        }
    }

    /**
     * Menu for a manager acting on another user. Index 0 runs the shutUp flow and index 1 runs
     * report. isShutUp is read once when the menu opens and captured for the shutUp call.
     */
    fun showManagerDialog(fragmentManager: FragmentManager?,
                          params: LiveStudioParams?,
                          userInfoEntity: UserInfoEntity,
                          listener: (UserInfoEntity, Boolean) -> Unit) {
        val items = arrayListOf<String>()
        // Comparing with true turns a null params or a null shutUpUserList into false, so the user
        // is treated as not muted.
        val isShutUp = params?.shutUpUserList?.contains(userInfoEntity.name) == true
        items.add(if (isShutUp) "解除禁言" else "禁言")
        items.add("举报")
        CustomBottomListDialog.Builder(fragmentManager)
                .setTitle("管理员权限")
                .setItems(items)
                .setListener { dialog, which ->
                    dialog.dismiss()
                    // The indices follow the order of the add calls above. Reordering those calls
                    // means updating these branches to match.
                    when (which) {
                        0 -> shutUp(fragmentManager, isShutUp, userInfoEntity, listener)
                        1 -> report(fragmentManager, userInfoEntity)
                    }
                }.build().show()
    }

    /**
     * Checks manager status first. A listed manager gets a dialog whose two buttons both just
     * dismiss it. Anyone else chooses between a timed removal (index 0) and removal for the
     * current broadcast (index 1), each followed by a confirmation.
     */
    private fun kickedOut(fragmentManager: FragmentManager?, anchorName: String?, entity: UserInfoEntity) {
        queryManagerStatus(entity.name) {
            if (it) {
                CustomCenterDialog.Builder(fragmentManager)
                        .setTitle("踢人")
                        .setMessage("管理员不能被提出房间")
                        .setFirstButton("取消") {
                            it.dismiss()
                        }
                        .setSecondButton("确定") {
                            it.dismiss()
                        }.build().show()
            } else {
                CustomBottomListDialog.Builder(fragmentManager)
                        .setTitle("踢人")
                        .setItems(arrayListOf("按分钟", "本次直播"))
                        .setListener { dialog, which ->
                            dialog.dismiss()
                            when (which) {
                                0 -> {
                                    val items = arrayListOf<String>()
                                    // Builds 60 labels, where index i - 1 holds i minutes.
                                    for (i in 1..60) {
                                        items.add("${i}分钟")
                                    }
                                    CustomSelectSingleItemDialog.Builder(fragmentManager)
                                            .setTitle("踢人设置")
                                            .setItems(items, 4)
                                            .setCancel("取消") {
                                                it.dismiss()
                                            }
                                            .setConfirm("确定") { dialog, which ->
                                                dialog.dismiss()
                                                // which is zero-based, so index 0 gives 1 minute and
                                                // index 59 gives 60. This keeps the confirmation
                                                // text and the value sent in step with the label
                                                // that was picked.
                                                val minutes = which + 1
                                                CustomCenterDialog.Builder(fragmentManager)
                                                        .setTitle("踢人")
                                                        .setMessage("确定将" + entity.nickname + "提出直播间" + minutes + "分钟？")
                                                        .setFirstButton("取消") {
                                                            it.dismiss()
                                                        }
                                                        .setSecondButton("确定") {
                                                            it.dismiss()
                                                            // Timed removal sends type "1" with the minute count
                                                            // as a string, for example "15".
                                                            kickOutRoom(fragmentManager, anchorName, entity.name, "1", minutes.toString())
                                                        }.build().show()
                                            }.build().show()
                                }
                                1 -> CustomCenterDialog.Builder(fragmentManager)
                                        .setTitle("踢人")
                                        .setMessage("确定将" + entity.nickname + "提出本次直播？")
                                        .setFirstButton("取消") {
                                            it.dismiss()
                                        }
                                        .setSecondButton("确定") {
                                            it.dismiss()
                                            // Removal for the broadcast sends type "2" with no
                                            // minutes.
                                            kickOutRoom(fragmentManager, anchorName, entity.name, "2", null)
                                        }.build().show()
                            }
                        }.build().show()
            }
        }
    }

    /**
     * A null fragmentManager returns before building, so nothing is shown. The other dialogs here
     * pass a possibly null manager straight to their builders.
     */
    private fun showManagerList(fragmentManager: FragmentManager?) {
        ManagerListDialog.Builder(fragmentManager ?: return).build().show()
    }

    /**
     * Anchor menu, built only after the manager check returns, so item 0 reflects the server's
     * current list. If that check errors, no menu appears. The five items are always added in the
     * same order, which is the order the when below depends on.
     */
    fun showAnchorManagerDialog(fragmentManager: FragmentManager?, liveStudioParams: LiveStudioParams?, userInfoEntity: UserInfoEntity, listener: (UserInfoEntity, Boolean) -> Unit) {
        queryManagerStatus(userInfoEntity.name) {
            val items = arrayListOf<String>()
            items.add(if (it) "取消管理员身份" else "设为管理")
            items.add("管理员列表")
            // Computed inside the callback, so it reflects shutUpUserList when the manager list
            // arrives rather than when this method was called.
            val isShutUp = liveStudioParams?.shutUpUserList?.contains(userInfoEntity.name) == true
            items.add(if (isShutUp) "解除禁言" else "禁言")
            items.add("踢人")
            items.add("举报")
            CustomBottomListDialog.Builder(fragmentManager)
                    .setTitle("管理")
                    .setItems(items)
                    .setListener { dialog, which ->
                        when (which) {
                            0 -> {
                                dialog.dismiss()
                                // it is the manager flag from queryManagerStatus, because this
                                // listener names its own parameters dialog and which. It selects
                                // revoking for managers and granting for everyone else, matching
                                // the label added for item 0.
                                if (it) {
                                    removeManager(fragmentManager, userInfoEntity)
                                } else {
                                    setManager(fragmentManager, userInfoEntity)
                                }
                            }
                            1 -> {
                                dialog.dismiss()
                                showManagerList(fragmentManager)
                            }
                            2 -> {
                                dialog.dismiss()
                                shutUp(fragmentManager, isShutUp, userInfoEntity, listener)
                            }
                            3 -> {
                                dialog.dismiss()
                                // A null liveStudioParams passes a null anchorName through
                                // kickedOut to the removal request unchanged.
                                kickedOut(fragmentManager, liveStudioParams?.anchorName, userInfoEntity)
                            }
                            4 -> {
                                dialog.dismiss()
                                report(fragmentManager, userInfoEntity)
                            }
                        }
                    }.build().show()
        }
    }
}
