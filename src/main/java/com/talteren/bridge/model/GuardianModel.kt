/*
 * Wraps two guardian API calls for the UI: checking whether guard options reach a level, and
 * buying or renewing a guardian with on-screen feedback. Requests run on the IO scheduler and
 * every handler runs on the main thread, where dialogs and toasts are shown. A coin shortage gets
 * a recharge prompt instead of a toast. A purchase updates the balances held by a privately owned
 * AssetsModel.
 */
package com.talteren.bridge.model

import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.prirara.renrovia.R
import com.talteren.bridge.dialog.OpenGuardSuccessDialog
import com.talteren.bridge.pay.RechargePayDialog
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BuyGuardResultEntity
import api.GuardianApi
import payment.GuardianPayApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class GuardianModel : ViewModel() {

    /**
     * Constructed directly rather than obtained from a ViewModelProvider, and kept private to this
     * model.
     */
    private val assetsModel = AssetsModel()

    /**
     * The result arrives only through the callback on success. GuardOptionsObserver holds the
     * level comparison.
     */
    fun checkGuardLevel(userId: String?, level: Int?, callback: (Boolean) -> Unit) {
        GuardianApi.getGuardOptions(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GuardOptionsObserver(level, callback))
    }

    /**
     * isRenew only chooses the wording of the error toast. message becomes the body of the success
     * dialog, and anchorName becomes the highlighted part of its title.
     */
    fun payBuyGuardian(fragmentManager: FragmentManager?, isRenew: Boolean, level: Int?, message: String?, targetId: String?, anchorName: String?, payType: String?) {
        GuardianPayApi.buyGuardian(level, targetId, payType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<BuyGuardResultEntity>() {
                override fun onFail(response: BaseResponse<BuyGuardResultEntity>?) {
                    // This code gets a dialog whose second button dismisses it and opens
                    // RechargePayDialog on the same FragmentManager. The return skips the generic
                    // toast below.
                    if (response?.code == "E_ASSET_ECOIN_NOT_ENOUGH") {
                        CustomCenterDialog.Builder(fragmentManager)
                            .setIconRes(R.drawable.ic_coin_not_enough)
                            .setTitle("金币不足")
                            .setFirstButton("残忍离开") { it.dismiss() }
                            .setSecondButton("去充值") {
                                it.dismiss()
                                RechargePayDialog(fragmentManager).show()
                            }
                            .build()
                            .show()
                        return
                    }
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , response?.message)
                }

                override fun onSuccess(entity: BuyGuardResultEntity?) {
                    if (null != entity) {
                        // When the entity is present, its balances are applied at once. A null
                        // entity still shows the success dialog.
                        assetsModel.updateCoin(entity.ecoin)
                        assetsModel.updateDiamonds(entity.barley)
                    }

                    // The title is built from three spans, with anchorName in a darker gray than
                    // the text around it.
                    val at = AgreementTextBuilder()
                    at.append(ClickableText("你成为").setTextColor(Color.parseColor("#666666")))
                    at.append(ClickableText(anchorName).setTextColor(Color.parseColor("#333333")))
                    at.append(ClickableText("的").setTextColor(Color.parseColor("#666666")))

                    OpenGuardSuccessDialog.Builder(fragmentManager)
                        .setTitle(at.build())
                        .setMessage(message?:"")
                        .build()
                        .show()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (isRenew) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "续费异常，请稍后重试。")
                    } else {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "开通异常，请稍后重试。")
                    }
                }

                // Reloads assets after the request finishes, on top of any balances already
                // applied in onSuccess.
                override fun onFinish() {
                    super.onFinish()
                    assetsModel.fetchAssets()
                }
            })
    }
}
