/*
 * Buys or renews an anchor's fans-group membership and asks whether the group has a live cost
 * option. renewFansGroup and joinFansGroup both call FansApi.buyFans off the main thread and
 * receive callbacks on it. A failure code of E_ASSET_ECOIN_NOT_ENOUGH opens a dialog whose second
 * button leads to the recharge dialog, and any other failure toasts the server message. Renew
 * publishes its result through joinResult and toasts, while join shows a success dialog with a
 * styled title. Both refresh assets through the private AssetsModel in onFinally, and
 * checkFansGroupStatus reports one Boolean to a callback through FansGroupStatusObserver.
 */
package com.talteren.bridge.model

import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.prirara.renrovia.R
import com.talteren.bridge.dialog.OpenFansGroupSuccessDialog
import com.talteren.bridge.pay.RechargePayDialog
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BuyFanResultEntity
import com.renrovia.network.bean.FansOptionsEntity
import api.FansApi

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class FansGroupModel : ViewModel() {
    /**
     * Only renewFansGroup's onSuccess assigns this, and it does so on the main thread, where
     * LiveData.setValue is required.
     */
    val joinResult: MutableLiveData<BuyFanResultEntity> = MutableLiveData()

    /**
     * Created directly with this model instead of through a ViewModelProvider, and used only to
     * refetch assets after a purchase.
     */
    private val assetsModel = AssetsModel()

    /**
     * Renew and join call the same buyFans endpoint and differ only in how they present the
     * result.
     */
    fun renewFansGroup(manager: FragmentManager?, anchorId: String?, fansGroupId: String?, months: Int?) {
        // A null months is sent as 0.
        FansApi.buyFans(anchorId, fansGroupId, months ?: 0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<BuyFanResultEntity, Any>() {
                override fun onSuccess(t: BuyFanResultEntity) {
                    joinResult.value = t
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "续费成功")
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // A null response gives a null code, which fails this comparison, so the null
                    // case falls through to the toast branch.
                    if (response?.code == "E_ASSET_ECOIN_NOT_ENOUGH") {
                        CustomCenterDialog.Builder(manager)
                            .setIconRes(R.drawable.ic_coin_not_enough)
                            .setTitle("金币不足")
                            .setFirstButton("残忍离开") {
                                it.dismiss()
                            }
                            .setSecondButton("去充值") {
                                // The coin dialog is dismissed before the recharge dialog opens on
                                // the same FragmentManager.
                                it.dismiss()
                                val fragmentManager: FragmentManager? = manager
                                val getDialogFragment: RechargePayDialog = RechargePayDialog(fragmentManager)
                                getDialogFragment.showDialog()
                            }
                            .build()
                            .showDialog()
                    } else {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "续费异常，请稍后重试。")
                }

                // The base onFinally runs first, then the asset refetch, so the balance is
                // reloaded after the purchase attempt.
                override fun onFinally() {
                    super.onFinally()
                    assetsModel.fetchAssets()
                }
            })

    }

    /**
     * isRenew changes only the error toast text, because success always shows the join dialog and
     * never touches joinResult.
     */
    fun joinFansGroup(
        manager: FragmentManager?,
        isRenew: Boolean,
        anchorId: String?,
        anchorName: String?,
        fansGroupId: String?,
        months: Int?,
        desc: String?
    ) {
        FansApi.buyFans(anchorId, fansGroupId, months ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BuyFanResultEntity, Any>() {
                override fun onSuccess(t: BuyFanResultEntity) {
                    // Builds the title from three spans: grey #666666 text, the anchor name in
                    // darker #333333, then grey again. For anchorName "X", this renders the name
                    // darker than the surrounding words.
                    var clickableText: AgreementTextBuilder = AgreementTextBuilder()
                    clickableText.append(ClickableText("你开通了").color(Color.parseColor("#666666")))
                    clickableText.append(ClickableText(anchorName).color(Color.parseColor("#333333")))
                    clickableText.append(ClickableText("的").color(Color.parseColor("#666666")))

                    var builder: OpenFansGroupSuccessDialog.Builder = OpenFansGroupSuccessDialog.Builder(manager)
                        .setTitle(clickableText.build())
                    // A null desc becomes an empty message, so the dialog never receives null.
                    builder.setMessage(desc ?: "")
                        .build()
                        .showDialog()
                }

                // This branch matches renewFansGroup's onFail, so a change to the coin-shortage
                // flow has to be made in both places.
                override fun onFail(response: FailResponse<Any>?) {
                    if (response?.code == "E_ASSET_ECOIN_NOT_ENOUGH") {
                        CustomCenterDialog.Builder(manager)
                            .setIconRes(R.drawable.ic_coin_not_enough)
                            .setTitle("金币不足")
                            .setFirstButton("残忍离开") {
                                it.dismiss()
                            }
                            .setSecondButton("去充值") {
                                it.dismiss()
                                val fragmentManager: FragmentManager? = manager
                                val getDialogFragment: RechargePayDialog = RechargePayDialog(fragmentManager)
                                getDialogFragment.showDialog()
                            }
                            .build()
                            .showDialog()
                    } else {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (isRenew) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "续费异常，请稍后重试。")
                    } else {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "开通异常，请稍后重试。")
                    }
                }

                override fun onFinally() {
                    super.onFinally()
                    assetsModel.fetchAssets()
                }
            })

    }

    /**
     * The listener is called only from onSuccess, so after a failure or error the caller gets a
     * toast but no Boolean.
     */
    fun checkFansGroupStatus(anchorId: String?, listener: (isAvailable: Boolean) -> Unit) {
        FansApi.getFansOptions(anchorId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FansGroupStatusObserver(listener))
    }

    class FansGroupStatusObserver(private val listener: (Boolean) -> Unit) : ResponseObserver<FansOptionsEntity, Any>() {

        override fun onSuccess(t: FansOptionsEntity) {
            // currentTS stays 0, so each expireAt is compared with zero. For example, expireAt
            // values of 0 and 5 give true. All values at or below 0, an empty list, or a null
            // costList give false.
            var currentTS: Long = 0
            // true when any cost option carries an expiry time after currentTS
            val isExpired : Boolean = t.costList?.any { it -> currentTS < it.expireAt } ?: false
            // Both branches pass the computed Boolean straight through to the listener.
            if (isExpired) {
                listener(true)
            } else {
                listener(false)
            }
        }

        /**
         * A null response or message leaves the toast without text, and the listener is not
         * invoked.
         */
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        /**
         * The stack trace is printed and a fixed message toasted, and the listener is again not
         * called.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "获取粉丝团信息异常")
        }
    }
}
