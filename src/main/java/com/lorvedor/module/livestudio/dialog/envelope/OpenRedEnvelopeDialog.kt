/*
 * Shows a centered red-envelope dialog with a cover image, a coin amount, and either an open
 * button or a countdown label. The caller feeds the remaining time through updateCountdown, which
 * swaps button and label the same way onDialogShow does and writes the label text. The open button
 * sends the open request on an IO thread and handles the reply on the main thread. It passes the
 * result or the token to the optional callbacks before dismissing.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import api.RedPackService
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.databinding.DialogOpenRedEnvelopeBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.ToastUtil2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class OpenRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    private val redPackId: String?,
    private val coverUrl: String?,
    val token: String?,
    private val coinAmount: String?,
    val onSuccess: ((OpenRedEnvelopeDialog, PopularRedPackUser) -> Unit)? = null,
    val onFailure: ((OpenRedEnvelopeDialog, String?) -> Unit)? = null,
    private var countdown: Long = 0,
) : BaseCenterDialog(fragmentManager) {

    /**
     * Assigned in onCreateView; onDialogShow and updateCountdown read it, so calling either before
     * the view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogOpenRedEnvelopeBinding

    override fun onDialogShow() {
        super.onDialogShow()
        // Only visibility changes here; the label keeps whatever text it already holds until
        // updateCountdown writes it.
        if (countdown == 0L) {
            mViewBinding.openButton.visibility = View.VISIBLE
            mViewBinding.countdownText.visibility = View.GONE
        } else {
            mViewBinding.openButton.visibility = View.GONE
            mViewBinding.countdownText.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the value so that a later onDialogShow picks the matching view, button at zero and
     * label otherwise.
     */
    fun updateCountdown(countdown: Long) {
        this.countdown = countdown
        if (countdown == 0L) {
            mViewBinding.openButton.visibility = View.VISIBLE
            mViewBinding.countdownText.visibility = View.GONE
        } else {
            // index 1 holds the minutes, index 2 the seconds
            val mHourMinSecondMillis = DateFormatter.splitCountdown(countdown)
            var longTime = mHourMinSecondMillis[1]
            val second = mHourMinSecondMillis[2]
            // Pads each part to two digits, so 5 minutes and 7 seconds give 05分07秒, then a line
            // break, then 后可抢.
            val text = StringBuilder()
                .apply { if (10 > longTime) append("0") }
                .append(longTime)
                .append("分")
                .apply { if (10 > second) append("0") }
                .append(second)
                .append("秒")
                .append("\n")
                .append("后可抢")
            mViewBinding.countdownText.text = text
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogOpenRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.closeIcon
            .setOnClickListener {
                dismiss()
            }
        Glide.with(this)
            .load(coverUrl)
            .into(mViewBinding.avatarImage)
        // A null coinAmount is formatted as the word null before the unit.
        mViewBinding.amountText.text = String.format("%s金币", coinAmount)
        mViewBinding.openButton
            .setOnClickListener {
                openEnvelope()
            }
    }

    private fun openEnvelope() {
        RedPackService.instance.openRedPack(redPackId, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PopularRedPackUser, Any>() {
                // The callback runs before dismiss, while the dialog is still showing.
                override fun onSuccess(result: PopularRedPackUser) {
                    onSuccess?.invoke(this@OpenRedEnvelopeDialog, result)
                    dismiss()
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                    // The callback receives the token, not the server message, which only appears
                    // in the toast shown after dismissing.
                    onFailure?.invoke(this@OpenRedEnvelopeDialog, token)
                    dismiss()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        failResponse?.message
                    )
                }

                // An error neither dismisses the dialog nor calls a callback, so the open button
                // stays usable for another try.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "开红包异常")
                }

            })
    }

}
