/*
 * Shows a non-cancelable summary after a one-to-one call. Once the view exists, it requests the
 * call's completion info for the builder's target id on the IO scheduler, then fills in the
 * avatar, a fixed title, the duration and a charge or reward line on the main thread. A failed
 * request or an exception shows a toast and dismisses instead. The Builder carries the
 * FragmentManager, target id and dismiss listener, and the dialog reads them back through its
 * getters.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogEndOfCallBinding
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SoloCallCompleteInfoEntity
import com.renrovia.network.repository.hibi.ImRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class EndOfCallDialog(private val builder: Builder) : BaseCenterDialog(builder.getFragmentManager()) {
    private lateinit var viewBinding: DialogEndOfCallBinding

    /**
     * No-argument constructor, which fragments need for recreation; it uses a Builder with a null
     * FragmentManager, so the target id and listener are both null.
     */
    constructor() : this(Builder(null))

    class Builder(private val fragmentManager: FragmentManager?) {

        private var title: String? = null
        private var listener: ((EndOfCallDialog) -> Unit)? = null
        private var targetId: String? = null


        fun build() = EndOfCallDialog(this)

        fun getTargetId(): String? = targetId
        fun getListener() = listener
        fun getFragmentManager() = fragmentManager

        fun setTargetId(targetId: String?): Builder {
            this.targetId = targetId
            return this
        }

        fun setListener(listener: (EndOfCallDialog) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // Runs after super.onDialogDismiss() returns and hands this dialog to the listener, if one
        // was set.
        builder.getListener()?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close it, so the confirm button or a failed load
        // are the ways out shown here.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogEndOfCallBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnConfirm.setOnClickListener {
            dismiss()
        }

        // The request starts only after viewBinding is inflated, because the success callback
        // writes into it.
        loadCallInfo()
    }

    private fun loadCallInfo() {
        ImRepository.getSoloCallCompleteInfo(builder.getTargetId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SoloCallCompleteInfoEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    dismiss()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "网络连接异常，请稍后重试。")
                    dismiss()
                }

                override fun onSuccess(t: SoloCallCompleteInfoEntity) {
                    bindCallInfo(t)
                }
            })
    }

    private fun bindCallInfo(info: SoloCallCompleteInfoEntity) {
        // Binding is skipped unless isShowing() reports true, so a late response does not write
        // into a dialog that is no longer shown.
        if (!isShowing()) return

        viewBinding.avatarView.setAvatar(info.logoUrl)

        val title = buildString {
            append("本次通话结束")
        }
        viewBinding.tvTitle.text = title

        // callTime arrives as a field of the entity and is converted to a Long before it is
        // formatted as a duration.
        val callTime = NumberUtils.toLong(info.callTime)
        val timeText = DateFormatter.formatDuration(callTime)
        viewBinding.tvDuration.text = String.format("通话时长 %s", timeText)

        // feeUser equal to "1" selects the paying side, which lists call cards and coins spent;
        // any other value selects the receiving side, which lists diamonds and nectar earned. Each
        // side names only the amounts above zero, so 2 cards and 0 coins gives only the card text.
        val isConsume = "1" == info.feeUser
        val reward = if (isConsume) {
            val cardNumber = NumberUtils.toInt(info.callCardNum)
            val ecoinNumber = NumberUtils.toInt(info.ecoin)
            if (cardNumber > 0 && ecoinNumber > 0) {
                "消耗${cardNumber}张通话卡,${ecoinNumber}金币"
            } else if (cardNumber > 0) {
                "消耗${cardNumber}张通话卡"
            } else if (ecoinNumber > 0) {
                "消耗${ecoinNumber}金币"
            } else {
                null
            }
        } else {
            val riceRoll = NumberUtils.toInt(info.riceroll)
            val diamond = NumberUtils.toInt(info.gainDiamond)
            if (riceRoll > 0 && diamond > 0) {
                "奖励${diamond}钻石,${riceRoll}花蜜"
            } else if (riceRoll > 0) {
                "奖励${riceRoll}花蜜"
            } else if (diamond > 0) {
                "奖励${diamond}钻石"
            } else {
                null
            }
        }
        // When both amounts on the chosen side are zero or below, reward is null and the result
        // line is set to an empty string.
        viewBinding.tvResult.text = reward.orEmpty()
    }
}
