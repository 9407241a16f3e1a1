/*
 * Confirmation alert for giving a backpack tool. Confirming closes the alert and calls give, which
 * sends the tool id and count through AppgwRepository.useTool on an IO thread and handles the
 * answer on the main thread. A successful answer runs onGiven, a failed answer toasts the server
 * message, and an error toasts a fixed failure text.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.talteren.bridge.SendGiftParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.AppgwRepository

/**
 * Gives backpack items to the gift's receiver after the user confirms; onGiven runs once the
 * server took them.
 */
class GiftGiveDialog(
    context: Context,
    private val sendGiftParams: SendGiftParams?,
    private val count: Int,
    toolName: String,
    private val toolId: String,
    private val onGiven: () -> Unit
) : AlertDialog(context) {

    init {
        // The receiver shown is remoteNickname, else remoteName, else empty when both or the
        // params are null.
        setMessage("确定赠送 $count 个$toolName 给 ${sendGiftParams?.remoteNickname ?: sendGiftParams?.remoteName.orEmpty()}？")
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
        setButton(DialogInterface.BUTTON_POSITIVE, "赠送") { dialog, _ ->
            dialog.dismiss()
            give()
        }
    }

    private fun give() {
        // count is passed as a string in two argument positions, e.g. 3 becomes "3" in both; null
        // params pass null vid, name and pkid.
        AppgwRepository.useTool(
            toolId, count.toString(), sendGiftParams?.vid, count.toString(), sendGiftParams?.remoteName, sendGiftParams?.pkid
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "赠送失败") },
                onNext = {
                    if (it.isSuccess()) onGiven() else ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), it.message)
                }
            )
    }
}
