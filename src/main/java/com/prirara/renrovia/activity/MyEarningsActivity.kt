/*
 * Shows the user's earnings balance and today's withdrawal limit, and starts either a coin
 * exchange or a bank-card withdrawal from that screen. onCreate wires the toolbar and buttons,
 * then calls refreshAssets, which loads the asset entity, stores it in asset and enables or
 * disables the action buttons. The three result launchers are class properties, and two of them
 * call refreshAssets again when their screen reports success. The withdrawal button calls
 * withdrawal, which fetches cash info and, depending on its code, shows a dialog or opens the
 * withdrawal screen.
 */
package com.prirara.renrovia.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.TransactionFlowRecordsActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.NumberFormatUtils
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.MyAssetEntity
import com.renrovia.network.bean.MyCashInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.prirara.renrovia.activity.withdrawal.CoinExchangeActivity
import com.prirara.renrovia.activity.withdrawal.EditBankCardActivity
import com.prirara.renrovia.databinding.ActivityMyEarningsBinding
import screen.ScreenAdapter
import analytics.UMengTracker
import bank.BankRepository
import network.ApiClient

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class MyEarningsActivity : XBaseActivity() {

    /**
     * Assigned in onCreate before any listener is set; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityMyEarningsBinding
    /**
     * Holds the last successful asset response, or null until the first one arrives; the exchange
     * button reads it, so a tap before loading finishes passes a null cash.
     */
    private var asset: MyAssetEntity? = null

    /**
     * Only parses the returned bank info; unlike the other two launchers, it does not call
     * refreshAssets.
     */
    private val editBankCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            EditBankCardActivity.parseBankInfo(it)
        }

    /**
     * Launchers are registered as property initializers, so registration happens during
     * construction, before the activity is STARTED, which the Activity Result API requires.
     */
    private val coinExchangeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (CoinExchangeActivity.parseResult(it)) {
                refreshAssets()
            }
        }

    /**
     * Refreshes balances only when the withdrawal screen reports success; a cancelled or failed
     * withdrawal leaves the figures as they were.
     */
    private val bankCardWithdrawLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (BankCardWithdrawActivity.isWithdrawSuccess(it)) {
                refreshAssets()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars; it is set before the content view is
        // attached.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityMyEarningsBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        mViewBinding.customToolBar.setTitle(getString(com.prirara.renrovia.R.string.my_profit))
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        mViewBinding.customToolBar.setOnRightTextClickListener {
            UMengTracker.onEvent(UMengEvent.withdraw_record)
            TransactionFlowRecordsActivity.start(this, 3)
        }
        // Visibility is decided once from cached config at creation; refreshAssets only changes
        // isEnabled, never visibility.
        mViewBinding.exchangeButton.visibility =
            if (AppConfigCache.isCoinExchangeEnabled()) View.VISIBLE else View.GONE
        mViewBinding.exchangeButton.setOnClickListener {
            // Passes the raw cash field, not the value divided by 100 that is shown; for example,
            // 12345 is passed as-is while the screen shows 123.45.
            coinExchangeLauncher.launch(CoinExchangeActivity.createIntent(this, asset?.cash))
        }
        mViewBinding.qaText.setOnClickListener {
            val url = AppConfigCache.getCashRuleUrl()
            // With no configured URL the tap does nothing.
            if (url != null) {
                BrowserActivity.start(this, BrowserActivity.Params(url))
            }
        }
        mViewBinding.withdrawalByBankButton.setOnClickListener {
            withdrawal()
        }
        mViewBinding.tvService.setOnClickListener {
            val url = AppConfigCache.getServiceUrl()
            if (url != null) {
                BrowserActivity.start(this, BrowserActivity.Params(url))
            }
        }
        // Initial load; later loads happen only through the exchange and withdrawal launchers.
        refreshAssets()
    }

    private fun refreshAssets() {
        // The request runs on the io scheduler and callbacks come back on the main thread, so the
        // observer methods can touch views directly.
        ApiClient.getMyAsset()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MyAssetEntity>(loadingDialog) {
                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        applicationContext,
                        "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002"
                    )
                }

                override fun onSuccess(entity: MyAssetEntity?) {
                    // Stored even when null, which replaces any earlier value.
                    asset = entity
                    // Only a cashstatus of exactly 1 enables the actions; a null entity or any
                    // other status disables all three buttons.
                    val enabled = entity != null && 1 == entity.cashstatus
                    // Amounts arrive in hundredths of a yuan
                    val divisor = 100f
                    // The number goes through its string form before parsing; for example, cash
                    // 12345 gives 123.45 and shows as "123.45" with two decimals.
                    val cash = NumberUtils.parseDouble(entity?.cash?.toString()) / divisor
                    val limitCash = NumberUtils.parseDouble(entity?.limitcash?.toString()) / divisor
                    mViewBinding.amountText.text = NumberFormatUtils.format(cash, 2)
                    mViewBinding.withdrawalLimitText.text = String.format(
                        "\u4eca\u65e5\u53ef\u63d0\u73b0\u91d1\u989d %s \u5143",
                        NumberFormatUtils.format(limitCash, 2)
                    )
                    // These states change only here; after a failure or exception the buttons keep
                    // whatever state they had before.
                    mViewBinding.exchangeButton.isEnabled = enabled
                    mViewBinding.qaText.isEnabled = enabled
                    mViewBinding.withdrawalByBankButton.isEnabled = enabled
                }

                // A server-side failure shows the server's message and leaves asset and the
                // displayed figures unchanged.
                override fun onFailure(response: BaseResponse<MyAssetEntity>?) {
                    ToastUtil2.show(applicationContext, response?.message)
                }
            })
    }

    private fun withdrawal() {
        // Cash info is fetched on every tap, so the choice between dialog and withdrawal always
        // uses fresh server data.
        BankRepository.getCashInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<MyCashInfoEntity, Any>(loadingDialog) {
                override fun onSuccess(t: MyCashInfoEntity) {
                    // Any code other than 1 or 2 falls through to the availability check below.
                    when (t.code) {
                        // Real-name verification is required first
                        1 -> CustomCenterDialog.Builder(supportFragmentManager)
                            .setTitle("\u5b9e\u540d\u8ba4\u8bc1")
                            .setMessage("\u6839\u636e\u76f8\u5173\u6cd5\u89c4\n\u4f60\u9700\u8981\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1\u7ed1\u5b9a\u8d26\u6237")
                            .setNegativeButton("\u53d6\u6d88") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("\u53bb\u8ba4\u8bc1") { dialog ->
                                BrowserActivity.start(
                                    this@MyEarningsActivity,
                                    BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl() ?: "")
                                )
                                dialog.dismiss()
                            }
                            .build()
                            .showDialog()
                        // No bank card bound yet
                        2 -> CustomCenterDialog.Builder(supportFragmentManager)
                            .setTitle("\u7ed1\u5b9a\u94f6\u884c\u5361")
                            .setMessage("\u60a8\u7684\u8d26\u53f7\u5c1a\u672a\u7ed1\u5b9a\u94f6\u884c\u5361")
                            .setNegativeButton("\u53d6\u6d88") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("\u53bb\u7ed1\u5b9a") { dialog ->
                                editBankCardLauncher.launch(
                                    EditBankCardActivity.newIntent(this@MyEarningsActivity, t.accountName)
                                )
                                dialog.dismiss()
                            }
                            .build()
                            .showDialog()
                        else -> if (t.info?.available == true) {
                            // The server-reported available amount is forwarded, and a successful
                            // withdrawal triggers refreshAssets through bankCardWithdrawLauncher.
                            bankCardWithdrawLauncher.launch(
                                BankCardWithdrawActivity.createIntent(
                                    this@MyEarningsActivity,
                                    t.bankCard,
                                    t.info?.availableAmount
                                )
                            )
                        } else {
                            // This dialog has only a confirm button, which just dismisses it.
                            CustomCenterDialog.Builder(supportFragmentManager)
                                .setTitle("\u63d0\u73b0")
                                .setMessage(t.info?.unavailableReason ?: "")
                                .setPositiveButton("\u786e\u5b9a") { dialog ->
                                    dialog.dismiss()
                                }
                                .build()
                                .showDialog()
                        }
                    }
                }

                // Handles a response the server marked as failed by showing its message; transport
                // errors go to onException instead.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(applicationContext, response?.message)
                }

                // Unlike refreshAssets' handler, this one does not print the stack trace and only
                // shows a fixed message.
                override fun onException(e: Throwable) {
                    ToastUtil2.show(
                        applicationContext,
                        "\u63d0\u73b0\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002"
                    )
                }
            })
    }

    companion object
}
