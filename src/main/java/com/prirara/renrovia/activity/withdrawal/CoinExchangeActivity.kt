/*
 * Lets the user trade a balance for a coin option. The balance comes from the launching intent and
 * is shown divided by 100 as a yuan amount. The options load from the wallet API into a
 * three-column grid. The chosen option's rmb value is then submitted as an exchange. The click
 * handler writes the selection state (selectedPosition, selectedOption), and the inner adapter
 * reads selectedPosition while binding to highlight one cell. Callers build the launch intent with
 * createIntent and read the outcome with parseResult.
 */
package com.prirara.renrovia.activity.withdrawal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.NumberFormatUtils
import com.renrovia.common.util.ToastUtil2
import com.valvivio.video.bean.pay.CashInOptionEntity
import com.renrovia.network.bean.CashInOptionEntityArray
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityCoinExchangeBinding

import screen.ScreenAdapter

import api.WalletApi

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemClickListener
/**
 *
 * 金币兑换
 */
class CoinExchangeActivity : XBaseActivity(), OnItemClickListener {
    companion object {
        /**
         * A null amount ends up shown as 0.00, because onCreate reads this extra with a default of
         * 0.
         */
        fun createIntent(activity: Activity, amount: Long?): Intent {
            return Intent(activity, CoinExchangeActivity::class.java)
                .putExtra("EXTRA_AMOUNT", amount)
        }

        /**
         * Returns true only when the result code is RESULT_OK and the returned intent carries the
         * success flag as true. A missing data intent or a missing flag both count as false.
         */
        fun parseResult(activityResult: ActivityResult): Boolean {
            return activityResult.resultCode == Activity.RESULT_OK
                    && ((activityResult.data?.getBooleanExtra(
                "EXTRA_IS_EXCHANGE_SUCCESS",
                false
            ) ?: false))
        }
    }

    private val adapter: CoinExchangeAdapter = CoinExchangeAdapter()
    /**
     * Holds the option picked in onItemClick, which submitExchange later sends. It stays null
     * until the first click.
     */
    private var selectedOption: CashInOptionEntity? = null
    /**
     * Holds the grid position the adapter compares against to draw the highlighted cell. It is
     * null before any click, so no cell is highlighted.
     */
    private var selectedPosition: Int? = null
    /**
     * Holds the raw balance from the intent, which updateAmountText divides by 100 for display.
     */
    private var amount: Long = 0

    private lateinit var binding: ActivityCoinExchangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityCoinExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)
        amount = intent.getLongExtra("EXTRA_AMOUNT", 0L)
        binding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(applicationContext, 3)
            adapter = this@CoinExchangeActivity.adapter
            // The activity itself receives grid clicks through onItemClick, which updates the
            // selection.
            this@CoinExchangeActivity.adapter.setOnItemClickListener(this@CoinExchangeActivity)
        }
        // The balance is drawn right away, while loadOptions fills the grid asynchronously once
        // the request returns.
        updateAmountText()
        loadOptions()
        binding.confirmButton.setOnClickListener {
            submitExchange()
        }
    }

    /**
     * Checks that an option is selected and that its rmb value is positive, then requests the
     * exchange on the io scheduler. Results are handled on the main thread, with the loading
     * dialog passed to the observer.
     */
    private fun submitExchange() {
        val option = selectedOption
        if (option == null) {
            ToastUtil2.show(applicationContext, "请选择兑换选项")
            return
        }
        val rmb = option.rmb
        if (rmb <= 0) {
            ToastUtil2.show(applicationContext, "无效的选项")
            return
        }
        WalletApi.exchangeCoin(rmb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                com.lorvedor.sdk.network.observer.LoadingObserver<Any>(loadingDialog) {

                override fun onFail(baseResponse: BaseResponse<Any>?) {
                    // E_RECHARGE_OPTION	充值选项错误
                    // E_RICEROLL_NOT_ENOUGH	金额不足
                    when (baseResponse?.code) {
                        "E_RECHARGE_OPTION" -> ToastUtil2.show(
                            applicationContext,
                            "充值选项错误"
                        )
                        "E_RICEROLL_NOT_ENOUGH" -> ToastUtil2.show(
                            applicationContext,
                            "金额不足"
                        )
                        else -> ToastUtil2.show(
                            applicationContext,
                            baseResponse?.message
                        )
                    }
                }

                override fun onException(throwable: Throwable) {
                    throwable.printStackTrace()
                    ToastUtil2.show(applicationContext, "兑换异常，请稍后重试。")
                }

                override fun onSuccess(result: Any?) {
                    CustomCenterDialog.Builder(this@CoinExchangeActivity.supportFragmentManager)
                        .setTitle("兑换")
                        .setMessage("兑换成功")
                        .setSecondButton("确定") {
                            it.dismiss()
                        }
                        .setDismissListener {
                            // The flag is written onto this activity's own launching intent, which
                            // is then returned as the result data that parseResult reads.
                            // Finishing is done in the dismiss listener, so it happens however the
                            // dialog gets dismissed, not only through the button.
                            intent.putExtra("EXTRA_IS_EXCHANGE_SUCCESS", true)
                            setResult(Activity.RESULT_OK, intent)
                            finishAfterTransition()
                        }.build().showDialog()
                }
            })
    }

    private fun loadOptions() {
        WalletApi.getCashInOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                com.lorvedor.sdk.network.observer.LoadingObserver<CashInOptionEntityArray>(loadingDialog) {
                override fun onFail(baseResponse: BaseResponse<CashInOptionEntityArray>?) {
                    ToastUtil2.show(applicationContext, baseResponse?.message)
                }

                override fun onException(throwable: Throwable) {
                    throwable.printStackTrace()
                    ToastUtil2.show(applicationContext, "获取配置信息异常，请稍后重试。")
                }

                override fun onSuccess(result: CashInOptionEntityArray?) {
                    // Replaces the grid contents. selectedPosition and selectedOption are not
                    // reset here.
                    adapter.setList(result?.optionlist)
                }
            })
    }

    private fun updateAmountText() {
        // Loads the font from assets on each call.
        binding.amountText.typeface = Typeface.createFromAsset(
            applicationContext.assets,
            "FugazOne-Regular.ttf"
        )
        // For example, an amount of 12345 gives 123.45. It is drawn as a 20dp "￥" followed by
        // "123.45" at 35dp, both in the same color.
        val v = amount / 100.0
        val builder = ColorTextBuilder()
        builder.append(
            "￥", Color.parseColor("#333333"),
            DensityUtil.dp2px(EVBaseNetworkClient.getAppContext(), 20)
        )
        builder.append(
            NumberFormatUtils.format(v, 2), Color.parseColor("#333333"),
            DensityUtil.dp2px(EVBaseNetworkClient.getAppContext(), 35)
        )
        builder.applyTo(binding.amountText)
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Keeps the old position so that both the previously and newly selected cells are rebound.
        // For example, clicking 2 and then 5 refreshes cells 2 and 5.
        val preSelectedPosition = selectedPosition
        selectedPosition = position
        // If there is no item at the position, the earlier option is kept.
        selectedOption = adapter.getItemOrNull(position) ?: selectedOption
        preSelectedPosition?.run { adapter.notifyItemChanged(this) }
        selectedPosition?.run { adapter.notifyItemChanged(this) }
        // The button is enabled after the first click. submitExchange still checks for a missing
        // option.
        binding.confirmButton.isEnabled = true
    }

    /**
     * Declared inner so that convert can read selectedPosition and the activity's
     * applicationContext.
     */
    inner class CoinExchangeAdapter : BaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(
        R.layout.item_coin_exchange, null
    ) {
        override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
            // Selection is decided by comparing the holder's layout position with the selected
            // position. A selected cell gets the filled background and white text; any other cell
            // gets the stroked background and dark text.
            val isSelected = selectedPosition == holder.layoutPosition

            holder.getViewOrNull<ConstraintLayout>(R.id.cl_bg)
                ?.setBackgroundResource(if (isSelected) R.drawable.shape_ff5382_5dp else R.drawable.shape_ffffff_stroke_e1e1e1_5dp)

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_coin)
                ?.run {
                    text = "${item.ecoin}金币"
                    setTextColor(Color.parseColor(if (isSelected) "#FFFFFF" else "#333333"))
                }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_cny)?.let {
                // For example, an rmb of 600 becomes 6.0 and is shown as "￥6.00".
                val v = item.rmb / 100.0
                it.text = String.format("%s%s", "￥", NumberFormatUtils.format(v, 2))
                it.setTextColor(Color.parseColor(if (isSelected) "#FFFFFF" else "#333333"))
                it.typeface = Typeface.createFromAsset(
                    applicationContext.assets,
                    "FugazOne-Regular.ttf"
                )
            }
        }
    }
}
