/*
 * Starts red-envelope and transfer payment calls through PayRepository on the IO scheduler and
 * handles their results on the main thread. A successful red-envelope response is published to
 * observers through redEnvelopeState. Failures of either call are only printed, and transfer
 * results are not published anywhere.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import payment.PayRepository

class SendRedEnvelopeModel: ViewModel() {
    private val TAG = SendRedEnvelopeModel::class.java.simpleName
    /**
     * Gets a new value only for responses whose isSuccess() is true; nothing is posted on failure.
     */
    val redEnvelopeState = MutableLiveData<RedEnvelopeState>()
    class RedEnvelopeState(
            val code: String,
            val  value: Int,
            val count: Int,
            val title: String
    )

    fun sendRedEnvelope(ecoin: String, count: String, title: String) {
        PayRepository.payRedPack(ecoin, count, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    if (it.isSuccess()) {
                        LogUtil.i(TAG, "SendRedEnvelopeModel ChatSurroundingRepository.sendRedEnvelope ===")
                        // Missing response data fields fall back to an empty string or 0, so a
                        // success with null data still posts a state whose code is empty and whose
                        // counts are 0; the title field is filled from the response's name.
                        redEnvelopeState.postValue(RedEnvelopeState(
                                it.data?.code ?: "",
                                it.data?.value ?: 0,
                                it.data?.count ?: 0,
                                it.data?.name ?: ""
                        ))
                    }
                }
        )
    }
    fun transfer(toUserId: String?, roomIdCard: String?, value: String?) {
        // The amount string is converted by NumberUtils.toAmount before the call, and every
        // emitted result is ignored.
        PayRepository.accountTransfer(toUserId,
        NumberUtils.toAmount(value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {

                        },
                        onNext = {}
                )
    }
}
