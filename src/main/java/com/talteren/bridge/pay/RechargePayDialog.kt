/*
 * Shows a bottom sheet of top-up options in a three-column grid and takes payment for the selected
 * option. On view creation, it loads the options through PayHelperModel and fills the adapter. If
 * showWithProduct supplied a product id, it then hides the grid and selects the matching entry.
 * The pay button sends the selected option to aliOrder or payWithWechat, depending on the radio
 * group, and a success runs the callback given to showWithProduct.
 */
package com.talteren.bridge.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseBottomDialog
import com.prirara.renrovia.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.databinding.LiveStudioDialogRechargePayBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.PackageUtil
import com.renrovia.common.util.ToastUtil2
import com.valvivio.video.bean.pay.CashInOptionEntity
import com.renrovia.network.cache.AppConfigCache

@StabilityInferred(parameters = 0)
class RechargePayDialog(manager: FragmentManager? = null) : BaseBottomDialog(manager) {
    /**
     * Uses the network client's context because property initializers run at construction, before
     * the fragment has a context of its own.
     */
    private val layoutManager =
        GridLayoutManager(EVBaseNetworkClient.context, 3)
    private val adapter = CashInAdapter()
    private lateinit var mViewBinding: LiveStudioDialogRechargePayBinding
    private var productId: String? = null
    private var onPayCallback: (() -> Unit)? = null
    /**
     * Created directly, so its state and shared loading dialog live only as long as this dialog
     * instance.
     */
    private val payHelperModel = PayHelperModel()
    private val assetsModel = AssetsModel()
    private fun openHelpWebDialog(view: View) {
        WebViewBottomDialog.Builder(parentFragmentManager)
            .setUrl(AppConfigCache.helpUrl() ?: "")
            .setHeightPercent(0.7f)
            .build().showDialog()
    }

    private fun onPayButtonClick(view: View) {
        // With no options loaded there is nothing to read a selection from, so payment stops here.
        if (adapter.data.size == 0) {
            ToastUtil2.showText(EVBaseNetworkClient.context, "未获取充值列表")
            return
        }
        val option: CashInOptionEntity =
            adapter.getItem(adapter.getSelectedPosition())
        if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_zfb) {
            dismissDialog()
            // requireActivity throws when the fragment is not attached, so the payment call is
            // skipped in that case.
            if (isAdded) {
                payHelperModel.aliOrder(requireActivity(), option.isFirstTopUp, option.rmb.toInt()) {result, _ ->
                    when (result.resultStatus) {
                        "9000" -> {
                            ToastUtil2.showText(EVBaseNetworkClient.context, "充值成功")
                            onPayCallback?.invoke()
                        }
                        "8000" -> {
                            ToastUtil2.showText(EVBaseNetworkClient.context, "支付结果确认中")
                        }
                        "6001" -> {
                            ToastUtil2.showText(EVBaseNetworkClient.context, "支付失败")
                        }
                    }
                    assetsModel.fetchAssets()
                }
            }
        }
        if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_wx) {
            dismissDialog()
            // The WeChat route first checks that the app package is installed; if it is not, no
            // token request is made.
            if (PackageUtil.isAppInstalled(EVBaseNetworkClient.context, "com.tencent.mm")) {
                if (isAdded) {
                    // The isFirst value passed back by payWithWechat is ignored here.
                    payHelperModel.payWithWechat(requireActivity(), option.isFirstTopUp, option.rmb.toInt()) {
                        onPayCallback?.invoke()
                    }
                }
            } else {
                ToastUtil2.showText(EVBaseNetworkClient.context, "未安装微信")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = LiveStudioDialogRechargePayBinding.inflate(inflater)
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.layoutManager = layoutManager;
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position -> onOptionItemClick(adapter, view, position) }
        // Each load replaces the adapter's contents. The product selection runs after the data is
        // added, so it can search the new list.
        payHelperModel.loadCashInOptions(requireActivity()) {
            adapter.clear()
            if (it?.getOptionlist() != null) {
                adapter.addData(it.getOptionlist())
            }
            selectProductOption()
        }

        mViewBinding.rechargePro.setOnClickListener { openHelpWebDialog(it) }
        mViewBinding.payCommit.setOnClickListener { onPayButtonClick(it) }
        // The grid is shown here before the options load; selectProductOption may hide it again
        // once they arrive.
        mViewBinding.recyclerView.visibility = View.VISIBLE
    }

    private fun onOptionItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.setSelectedPosition(position)
    }

    // A preset product hides the option list and selects the matching entry
    private fun selectProductOption() {
        // With no preset product, the grid stays visible and the adapter's current selection is
        // kept.
        if (productId != null) {
            mViewBinding.recyclerView.visibility = View.GONE
            val productid : String = productId!!
            this.adapter.data.forEachIndexed { index, cashInOptionEntity ->
                if (cashInOptionEntity.productid.contains(productid)) {
                    this.adapter.setSelectedPosition(index)
                    return
                }
            }
        }
    }
    /**
     * Both values must be set before the dialog is shown, because onViewCreated reads them once
     * the options load. A null productId shows the full grid.
     */
    fun showWithProduct(productId: String?, callback: () -> Unit) {
        this.productId = productId
        this.onPayCallback = callback
        showDialog()
    }
}
