/*
 * Handles the tool response from GiftModel.sendToolGift. It first runs the callback or toasts the
 * server message, then writes results specific to the click position, and finally sets the model's
 * success flag.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.bean.message.Retinfo
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.JsonUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
class ToolResponseObserver(
    private val onSuccess: (() -> Unit)?,
    private val position: Int,
    private val model: GiftModel
) : Observer<BaseResponse<Any>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BaseResponse<Any>) {
        when {
            t.isSuccess() -> onSuccess?.invoke()
            else -> {
                ToastUtil2.show(
                    EVBaseNetworkClient.getInstanceLazy(), t.message
                )
            }
        }
        // position is the clickPosition given to sendToolGift. Only 14 and 7 write extra results;
        // any other value goes straight to the success flag.
        when (position) {
            14 -> {
                val result = t.data
                // data is serialized back to JSON and parsed as Retinfo to get a typed reward
                // list; a null parse sets treasureChests to null.
                val resultText = JsonUtils.toJson(result)

                val retinfo = JsonUtils.fromJson(resultText, Retinfo::class.java)
                model.treasureChests.value = retinfo?.reward
            }
            7 -> {
                if ("ok" == t.code) {
                    model.message.value = "ok"
                } else {
                    val message = t.message
                    model.message.value = message ?: ""
                }
            }
        }
        model.success.value = t.code == "ok"
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()

    }

    override fun onComplete() {

    }

}
