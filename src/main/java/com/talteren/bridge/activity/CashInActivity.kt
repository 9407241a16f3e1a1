/*
 * Runs the recharge screen: it lists purchase options in a three-column grid, tracks the user's
 * coin balance, and starts WeChat or Alipay payments for the selected option. onCreate inflates
 * the binding before initView wires clicks and observers, and onResume refreshes the balance and
 * recharge infos on each return. The adapter is the shared state: options from PayHelperModel fill
 * its data, recharge infos from UserModel drive the first-top-up image and the award lookup, and
 * its selected position decides what both pay buttons charge. A "productId" extra preselects a
 * matching option at startup or when a new intent arrives.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.renrovia.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.ActivityCashinBinding
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.PayHelperModel
import com.talteren.network.util.RechargeHelper
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.PackageUtil
import com.renrovia.common.util.ToastUtil2
import com.valvivio.video.bean.pay.CashInOptionEntity
import com.renrovia.network.bean.MyAssetEntity
import com.renrovia.network.cache.AppConfigCache
import analytics.UMengTracker
import config.ConfigHolder

class CashInActivity : XBaseActivity() {

    private lateinit var binding: ActivityCashinBinding
    private var fromOtherSource = false
    private var productId: String? = null

    /**
     * Lazy so the ViewModelProvider lookup runs only after the activity exists; each model is
     * scoped to this activity and survives configuration changes.
     */
    private val payHelperModel: PayHelperModel by lazy {
        ViewModelProvider(this)[PayHelperModel::class.java]
    }

    private val userModel: UserModel by lazy {
        ViewModelProvider(this)[UserModel::class.java]
    }

    private val assetsModel: AssetsModel by lazy {
        ViewModelProvider(this)[AssetsModel::class.java]
    }

    private val adapter: CashInAdapter = CashInAdapter()

    /**
     * Called on every resume and after each Alipay result, so the balance follows the server. The
     * text is read from AssetsModel.getCoin(), not from the emitted value.
     */
    private fun loadAssets() {
        // 1. 数据变化监听
        assetsModel.assetEntityResult.removeObservers(this)
        // Observers are removed first so that repeated calls from onResume and payment callbacks
        // leave a single observer rather than stacking one per call.
        assetsModel.assetEntityResult.observe(this, Observer { liveData: MyAssetEntity? ->
            // 更新UI
            binding.cashInEcoin.text = AssetsModel.getCoin().toString()
        })

        assetsModel.fetchAssets()
    }

    private fun showRechargeDetail(entity: CashInOptionEntity) {
        val guardian = ConfigHolder.followGuardianService
        if (guardian != null) {
            // Takes the first recharge info whose rechargeOptionId equals the paid option's
            // productid and saves its optionId before returning its details; a null productid or
            // no match yields null, so no awards are shown.
            val detailList = adapter.getRechargeInfos()?.firstOrNull() { entity.productid != null && entity.productid == it.rechargeOptionId }?.let {
                RechargeHelper.getInstance().saveOptionId(it.optionId)
                it.detailList
            }
            if (detailList != null) guardian.showRechargeAwards(this@CashInActivity, detailList)
        }
    }

    private fun initView() {
        UMengTracker.onEvent(UMengEvent.UMENG_recharge)
        // Defaults to false when the intent or the extra is missing.
        fromOtherSource = intent?.getBooleanExtra("key_is_source_from_other", false) ?: false
        productId = intent?.getStringExtra("productId")
        // This image is only made visible once non-empty recharge infos arrive.
        binding.firstImg.setOnClickListener(::onProtocolClick)

        // agreement
        AgreementTextBuilder().let { builder ->
            builder.append(ClickableText("我已查看并同意").textColor(Color.parseColor("#666666")))
            builder.append(ClickableText("《充值协议》").textColor(Color.parseColor("#FE2A6E"))
                    .onClick {
                        BrowserActivity.open(this, BrowserActivity.Params(AppConfigCache.getRechargeAgreementUrl() ?: ""))
                    })
            // Both pay handlers refuse to proceed until this checkbox is checked.
            builder.applyTo(binding.cbConfirm)
        }

        binding.help.setOnClickListener(::onHelpClick)
        binding.payWx.setOnClickListener(::onWechatPayClick)
        binding.payZfb.setOnClickListener(::onConfirmRechargeClick)
        // recyclerView
        binding.priceRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.priceRecycler.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)

        // load cash in options
        payHelperModel.loadCashInOptions(this)
        // Each emission appends its option list to the adapter, then applies any requested
        // preselection before updating the first-top-up flags.
        payHelperModel.cashInOptions.observe(this){
            it?.optionlist?.let { optionlist ->
                adapter.addData(optionlist)
                scrollToProduct()
                adapter.updateFirstTopUpFlags()
            }
        }
        userModel.rechargeInfos.observe(this) {
            // Closes the loading dialog opened in onResume, whether the infos are empty or not;
            // INVISIBLE keeps the image's layout space.
            loadingDialog.dismiss()
            adapter.setRechargeInfos(it)
            if(it != null && it.isNotEmpty()) {
                binding.firstImg.visibility = View.VISIBLE
            } else binding.firstImg.visibility = View.INVISIBLE
        }
    }

    private fun onWechatPayClick(view: View) {
        if(!binding.cbConfirm.isChecked) {
            ToastUtil2.show(
                EVBaseNetworkClient.applicationContext,
                getString(R.string.recharge_pro_tips))
            return
        }
        // With no options loaded there is nothing to select, so the tap is ignored silently.
        if (adapter.data.size == 0) return
        val item = adapter.getItem(adapter.getSelectedPosition())
        if (PackageUtil.isAppInstalled(EVBaseNetworkClient.applicationContext, "com.tencent.mm")) {
            // The callback's flag decides whether the award details are shown after payment.
            payHelperModel.payWithWechat( this, item.isFirstTopUp, item.rmb.toInt()) {
                if (it) showRechargeDetail(item)
            }
        } else
            ToastUtil2.show(EVBaseNetworkClient.applicationContext, "未安装微信")
    }

    private fun onConfirmRechargeClick(view: View) {
        if(!binding.cbConfirm.isChecked) {
            ToastUtil2.show(
                EVBaseNetworkClient.applicationContext,
                getString(R.string.recharge_pro_tips)
                )
            return
        }
        UMengTracker.onEvent(UMengEvent.UMENG_recharge_confirm)
        if (adapter.data.size == 0) return
        val item = adapter.getItem(adapter.getSelectedPosition())
        // A non-positive amount shows the "select amount" toast instead of creating an order.
        if (item.rmb > 0) {
            payHelperModel.aliOrder(
                this@CashInActivity, item.isFirstTopUp, item.rmb.toInt(), { result, it  ->
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        val successInfo =
                            getString(R.string.msg_cash_in_success)
                        ToastUtil2.show(
                            EVBaseNetworkClient.applicationContext,
                            successInfo
                        )
                        if (it) showRechargeDetail(item)
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        val confirmInfo =
                            getString(R.string.msg_cash_in_confirmation)
                        ToastUtil2.show(
                            EVBaseNetworkClient.applicationContext,
                            confirmInfo
                        )
                    } else if (!TextUtils.equals(resultStatus, "6001")) {
                        val confirmInfo = getString(R.string.msg_pay_failed)
                        ToastUtil2.show(
                            EVBaseNetworkClient.applicationContext,
                            confirmInfo
                        )
                    }
                    loadAssets()
                })
        } else ToastUtil2.show(
            applicationContext,
            getString(R.string.msg_cash_in_need_select_amount)
            )
    }


    /**
     * Only changes the adapter's selected position; no scroll call is made here. The match is a
     * substring test, so productId "p6" selects the first option whose productid contains it, such
     * as "p60". The return leaves the whole function at the first match; with no match or a null
     * productId the selection stays unchanged.
     */
    private fun scrollToProduct() {
        productId?.let {
            adapter.data.forEachIndexed { index, option ->
                if(option.productid.contains(it)) {
                    adapter.setSelectedPosition(index)
                    return
                }
            }
        }
    }

    companion object {
        /**
         * A null context is ignored.
         */
        fun start(context: Context?) {
            if(context != null)   context.startActivity(Intent(context, CashInActivity::class.java))
        }

        /**
         * A null productId is still put as an extra; it reads back as null, so no option is
         * preselected.
         */
        fun startWithProduct(context: Context, productId: String?=null) {
            val intent = Intent(context, CashInActivity::class.java)
            intent.putExtra("productId", productId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.customToolBar.setTitle(getString(R.string.re_money))
        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        binding.customToolBar.setOnRightTextClickListener {
            UMengTracker.onEvent(UMengEvent.recharge_record)
            TransactionFlowRecordsActivity.start(this, 0)
        }
        // initView must run after setContentView because it reads the binding.
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reached only when an existing instance is reused for a new intent; the new productId is
        // applied to the options already loaded.
        productId = intent?.getStringExtra("productId")
        scrollToProduct()
    }

    override fun onResume() {
         super.onResume()
        loadAssets()
        // Shown on every resume and dismissed by the rechargeInfos observer set up in initView.
        loadingDialog.showWithMessage("")
        userModel.loadRechargeInfo()
    }

    private fun onProtocolClick(view: View) {
        BrowserActivity.open(this, BrowserActivity.Params(
                AppConfigCache.getFirstRechargeUrl() ?: ""))
    }

    private fun onHelpClick(view: View) {
        CashInHelpActivity.start(this)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The parameter shadows the field, so this.adapter is needed to reach the CashInAdapter.
        this.adapter.setSelectedPosition(position)
    }
}
