/*
 * Checks whether a gift may be sent and then buys it through GiftRepository, running the request
 * on the io scheduler and handling the result on the main thread. checkSendPermission first
 * compares the total price with the diamond or coin balance and then, for gift types 7, 8 and 12,
 * checks noble level, guardian level or fans-group status. Each failed check posts a SendGiftError
 * to errorLiveData and answers false. singleSendGift and continuousSendGift send only after a true
 * answer and write the returned balances into AssetsModel. Network failures only show toasts.
 */
package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SendGiftResultEntity
import com.renrovia.network.repository.hibi.GiftRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SendGiftModel: ViewModel() {

    /**
     * Used only to write balances after a purchase; the balance checks read
     * AssetsModel.getDiamonds and getCoin on the class, not on this instance.
     */
    private val assets: AssetsModel

    init {
        this.assets = AssetsModel()
    }

    // 错误类型
    enum class SendGiftError(label: String) {
        BALANCE_NOT_ENOUGH("余额不足"), // 余额不足
        DIAMONDS_NOT_ENOUGH("钻石不足"),
        OPEN_NOBLE("开通贵族"),
        OPEN_GUARD("开通守护"),
        OPEN_FANS_GROUP("开通粉丝团"),
    }

    private val guardian = GuardianModel()
    private val fansGroup = FansGroupModel()

    /**
     * Filled with postValue, so it can be set from any thread; if several errors are posted before
     * the main thread runs, observers get only the last one.
     */
    private val error = MutableLiveData<SendGiftError>()
    val errorLiveData: MutableLiveData<SendGiftError> get() = error

    // 检查参数：是否满足
    private fun checkSendPermission(params: SendGiftParams?, listener: (Boolean) -> Unit) {
        // 校验余额

        val totalPrice = (params?.cost ?: 0) * (params?.count ?: 0)

        // costType 0 checks diamonds; any other value, including null, checks coins. Example: cost
        // 10 and count 3 give totalPrice 30. Null params give 0 * 0 = 0 and fall to the coin
        // branch.
        if (params?.costType == 0) {
            // 钻石
            if ((params?.count ?: 0) == 0 || AssetsModel.getDiamonds() < totalPrice) {
                // Also reached when count is zero or missing, so a zero count is reported as
                // DIAMONDS_NOT_ENOUGH even if the balance would cover it.
                LogUtil.info("SendGiftModeljdoe", "钻石不足")
                error.postValue(SendGiftError.DIAMONDS_NOT_ENOUGH)
                listener.invoke(false)
                return
            }
        } else {
            // 金币
            if ((params?.count ?: 0) == 0 || AssetsModel.getCoin() < totalPrice ) {
                // As with diamonds, a zero or missing count lands here and is reported as
                // BALANCE_NOT_ENOUGH.
                LogUtil.info("SendGiftModeljdoe", "金币不足")
                error.postValue(SendGiftError.BALANCE_NOT_ENOUGH)
                listener.invoke(false)
                return
            }
        }
        LogUtil.info("SendGiftModeljdoe", "余额充足")


        // Null params never get this far, because their count of 0 fails the balance check above.
        // Matching a non-null type smart-casts params, so the branches below use it without ?.
        when (params?.type) {
            7 -> {
                LogUtil.info("SendGiftModeljdoe", "准备发【贵族专属礼物】 -------------")
                // 判断贵族身份
                val currentNobleLevel = NumberUtils.toInt(AppLocalConfig.getCurrentUserInfo()?.nobleLevel)
                // Example: nobleLevel 3 against needNobleLevel 5 is rejected. A missing
                // needNobleLevel counts as 0, which any level of 0 or more passes.
                if (currentNobleLevel < (params.needNobleLevel ?: 0)) {
                    LogUtil.info("SendGiftModeljdoe", "不满足发送【贵族专属礼物】")
                    error.postValue(SendGiftError.OPEN_NOBLE)
                    listener.invoke(false)
                    return
                }
                LogUtil.info("SendGiftModeljdoe", "满足发送【贵族专属礼物】")
                listener.invoke(true)
            }
            8 -> {
                LogUtil.info("SendGiftModeljdoe", "准备发【守护专属礼物】 ------------- " + " needGuardianLevel = " + params.needGuardianLevel)
                // 判断守护身份
                guardian.checkGuardLevel(params.remoteName, params.needGuardianLevel ?: 0){ hasGuard ->
                    if (hasGuard) {
                        LogUtil.info("SendGiftModeljdoe", "满足发送【守护专属礼物】")
                        listener.invoke(true)
                    } else {
                        LogUtil.info("SendGiftModeljdoe", "不满足发送【守护专属礼物】")
                        error.postValue(SendGiftError.OPEN_GUARD)
                        listener.invoke(false)
                        return@checkGuardLevel
                    }
                }


            }
            // Type 12 checks only whether the user has fans-group status for remoteName; no level
            // is compared.
            12 -> {
                LogUtil.info("SendGiftModeljdoe", "准备发【粉丝团专属礼物】 -------------")
                // 判断 粉丝团 身份
                fansGroup.checkFansGroupStatus(params.remoteName) { hasFansGroupStatus ->
                    if (hasFansGroupStatus) {
                        LogUtil.info("SendGiftModeljdoe", "满足发送【粉丝团专属礼物】")
                        listener.invoke(true)
                    } else {
                        LogUtil.info("SendGiftModeljdoe", "不满足发送【粉丝团专属礼物】")
                        error.postValue(SendGiftError.OPEN_FANS_GROUP)
                        listener.invoke(false)
                        return@checkFansGroupStatus
                    }
                }

            }
            else -> {
                // Any other type needs only the balance check to pass.
                LogUtil.info("SendGiftModeljdoe", "准备发礼物 type = " + params?.type + " -------------")
                listener.invoke(true)
            }
        }
    }


    // 单次发送
    fun singleSendGift(params: SendGiftParams?, listener: () -> Unit) {
        // A rejected check sends no request, and listener is not called.
        checkSendPermission(params) {
            if (it) {
                // A missing scene falls back to LIVE_STUDIO. The buy type is always SINGLE here.
                GiftRepository.instance.hibiAppGiftBuy(
                    params?.scene ?: GiftRepository.SceneEnum.LIVE_STUDIO,
                    GiftRepository.BuyTypeEnum.SINGLE,
                    params?.remoteName,
                    params?.giftId,
                    params?.count,
                    params?.vid,
                    params?.pkid,
                    params?.tid, )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResponseObserver<SendGiftResultEntity, Any>() {
                        override fun onSuccess(t: SendGiftResultEntity) {
                            // The returned balances are strings converted with formatToLong. Each
                            // one is written only when the response carries it.
                            val ecoin = t.getEcoin()
                            if (ecoin != null) {
                                LogUtil.info("SendGiftModeljdoe", "--- updateCoin($ecoin)   StringUtils.formatToLong(this) = ${NumberUtils.formatToLong(ecoin)}")
                                assets.updateCoin(NumberUtils.formatToLong(ecoin))
                            }
                            t.getBarley()?.let {
                                assets.updateDiamonds(NumberUtils.formatToLong(it))
                            }
                            // Runs only after a successful purchase and after both balances are
                            // updated. Failure and error paths never call listener.
                            listener.invoke()
                        }

                        // Shows the server's failure message. errorLiveData is not touched, so
                        // observers see only the rejections from checkSendPermission.
                        override fun onFailure(response: FailResponse<Any>?) {
                            ToastUtil2.show(
                                EVBaseNetworkClient.getInstanceLazy(),
                                response?.message
                            )
                        }

                        // Transport or parsing exceptions get a fixed message, and the exception
                        // itself is dropped.
                        override fun onError(e: Throwable) {
                            ToastUtil2.show(
                                EVBaseNetworkClient.getInstanceLazy(),
                                "送礼物异常，请稍后重试。"
                            )
                        }
                    })
            }
        }
    }


    // 连送
    fun continuousSendGift(params: SendGiftParams?, buyTypeEnum: GiftRepository.BuyTypeEnum = GiftRepository.BuyTypeEnum.CONTINUOUS) {
        // Follows the same check-then-buy flow as singleSendGift, with a buy type the caller can
        // override. There is no completion callback, so only the balance updates show success.
        checkSendPermission(params) {
            if (it) {

                GiftRepository.instance.hibiAppGiftBuy(
                    params?.scene ?: GiftRepository.SceneEnum.LIVE_STUDIO,
                    buyTypeEnum,
                    params?.remoteName,
                    params?.giftId,
                    params?.count,
                    params?.vid,
                    params?.pkid,
                    params?.tid, )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResponseObserver<SendGiftResultEntity, Any>() {
                        // Updates the coin and diamond balances the same way as the single send,
                        // but notifies no one.
                        override fun onSuccess(t: SendGiftResultEntity) {
                            val ecoin = t.getEcoin()
                            if (ecoin != null) {
                                LogUtil.info("SendGiftModeljdoe", "---1 updateCoin($ecoin)   StringUtils.formatToLong(this) = ${NumberUtils.formatToLong(ecoin)}")
                                assets.updateCoin(NumberUtils.formatToLong(ecoin))
                            }
                            t.getBarley()?.let {
                                assets.updateDiamonds(NumberUtils.formatToLong(it))
                            }
                        }

                        override fun onFailure(response: FailResponse<Any>?) {
                            ToastUtil2.show(
                                EVBaseNetworkClient.getInstanceLazy(),
                                response?.message
                            )
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil2.show(
                                EVBaseNetworkClient.getInstanceLazy(),
                                "送礼物异常，请稍后重试。"
                            )
                        }
                    })
            }
        }
    }


    // 结束连送
    fun endContinuousSend(params: SendGiftParams?) {
        // Makes no permission check. The outcome is reported only through SendGiftObserver's
        // toasts.
        GiftRepository.instance.getGiftInfo(params?.remoteName, params?.giftId, params?.vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendGiftObserver())
    }
    // 拦截所有的异常
    class SendGiftObserver: ResponseObserver<Any, Any>() {
        /**
         * The response body is ignored; success only shows a confirmation toast.
         */
        override fun onSuccess(t: Any) {
            ToastUtil.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "连送结束成功"
            )
        }

        /**
         * Adds the server message to the failure toast; a null response shows "null" in the text.
         */
        override fun onFailure(response: FailResponse<Any>?) {
            ToastUtil.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "连送结束失败：${response?.message}"
            )
        }

        /**
         * Prints the stack trace before showing the generic toast.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "连送结束异常"
            )
        }


    }

    /**
     * Declares an empty companion object with no members.
     */
    companion object
}
