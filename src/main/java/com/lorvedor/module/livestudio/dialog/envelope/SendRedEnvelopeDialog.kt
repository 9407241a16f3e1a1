/*
 * Collects a total coin amount, a packet count and an optional wish from three text inputs, checks
 * them locally, then submits them to GiftRepository for the room given at construction.
 * onViewCreated wires the close and send buttons and asks AssetsModel to fetch assets. send()
 * reads the inputs through getters that re-parse the text on each access, so the binding must
 * already be inflated by onCreateView. The checks run in a fixed order, and the first failure
 * shows a toast and stops. A successful emission from the repository shows a toast and dismisses
 * the dialog.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.databinding.DialogSendRedEnvelopeBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.repository.hibi.GiftRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Dialog for sending a red envelope.
 */
class SendRedEnvelopeDialog(
	fragmentManager: FragmentManager,
	private val roomId: String
) : BaseCenterDialog(fragmentManager) {

	/**
	 * Created on first access, which happens in onViewCreated, and scoped to this dialog.
	 */
	private val mAssetsModel: AssetsModel by lazy {
		ViewModelProvider(this).get(AssetsModel::class.java)
	}
	private lateinit var mViewBinding: DialogSendRedEnvelopeBinding

	/**
	 * 金币数量
	 */
	private val eCoinNumber: Int
		get() {
			val num = mViewBinding.eCoinNumberInput.text.toString()
			// Empty input gives 0, and NumberUtils.parseInt also falls back to 0, so send() treats
			// unparseable text the same as no input.
			return if (num.isEmpty()) 0 else NumberUtils.parseInt(num, 0)
		}

	/**
	 * 红包数量
	 */
	private val redPackNumber: Int
		get() {
			val num = mViewBinding.numberInput.text.toString()
			return if (num.isEmpty()) 0 else NumberUtils.parseInt(num, 0)
		}

	/**
	 * 祝福语
	 */
	private val wishText: String
		get() {
			return mViewBinding.messageInput.text.toString()
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		mViewBinding = DialogSendRedEnvelopeBinding.inflate(inflater)
		return mViewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mViewBinding.closeButton.setOnClickListener { dismiss() }
		mViewBinding.sendButton.setOnClickListener { send() }
		mAssetsModel.fetchAssets()
	}

	private fun send() {
		// Each getter re-reads its input, so the values are captured once here to keep the checks
		// and the request consistent.
		val redPackNumber = redPackNumber
		val eCoinNumber = eCoinNumber
		var wish = wishText
		// fall back to the default greeting when none was entered
		if (wish.isEmpty()) {
			wish = "恭喜发财，大吉大利！"
		}
		LogUtil.debug(
			"SendRedEnvelopeDialog", "redPackNumber = $redPackNumber  eCoinNumber = $eCoinNumber"
		)
		if (redPackNumber <= 0 || eCoinNumber <= 0) {
			ToastUtil2.show(
				EVBaseNetworkClient.instanceLazy,
				"亲，你是要发红包给空气吗？"
			)
			return
		}
		// Every packet must get at least one coin: 10 coins over 11 packets is refused, while 10
		// over 10 passes.
		if (redPackNumber > eCoinNumber) {
			ToastUtil2.show(
				EVBaseNetworkClient.instanceLazy,
				"金币数量必须大于红包数量"
			)
			return
		}
		//50个
		val maxRedPack = 50
		// For example, 60 packets is rejected here even when the coin total would cover them.
		if (maxRedPack < redPackNumber) {
			ToastUtil2.show(
				EVBaseNetworkClient.instanceLazy,
				"一次最多可发${maxRedPack}个红包"
			)
			return
		}
		// This is the last local check before the network call; it compares the requested total
		// with the coin balance AssetsModel reports.
		if (AssetsModel.getCoin() < eCoinNumber) {
			ToastUtil2.show(
				EVBaseNetworkClient.instanceLazy,
				"金币不足，请先充值"
			)
			return
		}
		// send red pack
		GiftRepository.sendRedEnvelope(
			roomId,// room id
			eCoinNumber,// total
			redPackNumber, // count
			wish // wish
		)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onError = {
				it.printStackTrace()
				ToastUtil2.show(
					EVBaseNetworkClient.instanceLazy,
					"红包发送失败，请稍后重试"
				)
			}, onNext = {
				ToastUtil2.show(
					EVBaseNetworkClient.instanceLazy,
					"红包发送成功"
				)
				dismiss()
			}, onComplete = {

			})
	}
}
