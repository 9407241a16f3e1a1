/*
 * Shows a bottom sheet where the user picks video (llVideo) or voice (llVoice), or cancels. It
 * labels both choices with pricing fetched from ImRepository. The Builder holds the id text and
 * two callbacks, and the dialog reads that same Builder whenever a click or the load happens.
 * onCreateView inflates the binding, then onViewCreated wires the clicks and starts the request,
 * whose result fills the two subtitles on the main thread.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogChoseVideoCallBinding
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.SoloMatchImInfoEntity
import com.renrovia.network.repository.hibi.ImRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * The no-argument constructor gives a Builder with a null FragmentManager, null text and no
 * listeners, so both choices then only dismiss.
 */
class ChoseVideoCallDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {
    constructor() : this(Builder(null))

    /**
     * Set in onCreateView, and every later access, including the async callback, relies on that
     * having run first.
     */
    private lateinit var mViewBinding: DialogChoseVideoCallBinding

    private fun onDismissClick(v: View?) {
        dismiss()
    }

    private fun onPrimaryClick(v: View?) {
        // The callback runs before dismiss, so it gets the dialog while it is still showing; a
        // null listener is skipped and the dialog still closes.
        builder.positiveListener?.invoke(this)
        dismiss()
    }

    private fun onSecondaryClick(v: View?) {
        builder.negativeListener?.invoke(this)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogChoseVideoCallBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.llVideo.setOnClickListener(::onPrimaryClick)
        mViewBinding.llVoice.setOnClickListener(::onSecondaryClick)
        mViewBinding.tvCancel.setOnClickListener(::onDismissClick)

        // builder.text is sent as the match id and may be null.
        loadMatchInfo(builder.text)
    }

    private fun loadMatchInfo(matchId: String?) {
        // The request runs on the io scheduler and delivers on the main thread, which the view
        // updates in onSuccess need.
        ImRepository.getSoloMatchImInfo(matchId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SoloMatchImInfoEntity, Any>() {
                override fun onSuccess(matchImInfoEntity: SoloMatchImInfoEntity) {
                    // The subtitles show only when feeUser equals the string "1"; any other value,
                    // including null, hides both.
                    if ("1" == matchImInfoEntity.feeUser) {
                        // Example: callCard "3" parses to 3, so both subtitles read "(通话卡x3)"
                        // instead of per-minute rates.
                        val callCard = NumberUtils.parseLong(matchImInfoEntity.callCard)
                        // A count of zero or below falls back to separate per-minute rates for
                        // video and voice.
                        if (callCard > 0) {
                            // 显示通话卡
                            mViewBinding.tvVideoSubtitle.text = String.format("(通话卡x%s)", callCard)
                            mViewBinding.tvVoiceSubtitle.text = String.format("(通话卡x%s)", callCard)
                        } else {
                            // 显示金币
                            mViewBinding.tvVideoSubtitle.text = String.format("(%s金币/分钟)", NumberUtils.parseLong(matchImInfoEntity.coinsPerMinuteOfVideo))
                            mViewBinding.tvVoiceSubtitle.text = String.format("(%s金币/分钟)", NumberUtils.parseLong(matchImInfoEntity.coinsPerMinuteOfVoice))
                        }
                        mViewBinding.tvVideoSubtitle.visibility = View.VISIBLE
                        mViewBinding.tvVoiceSubtitle.visibility = View.VISIBLE
                    } else {
                        mViewBinding.tvVideoSubtitle.visibility = View.GONE
                        mViewBinding.tvVoiceSubtitle.visibility = View.GONE
                    }
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                }

                override fun onError(error: Throwable) {
                    // Errors are only printed, and the subtitles are left unchanged.
                    error.printStackTrace()
                }
            })
    }

    /**
     * Each setter returns the Builder for chaining, and build wraps this same instance, so changes
     * made after build still reach the dialog.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var text: String? = null
            private set
        var positiveListener: ((dialog: ChoseVideoCallDialog) -> Unit)? = null
            private set
        var negativeListener: ((dialog: ChoseVideoCallDialog) -> Unit)? = null
            private set

        fun build() = ChoseVideoCallDialog(this)
        fun setText(text: String?) = apply { this.text = text }
        fun setPositiveListener(listener: (dialog: ChoseVideoCallDialog) -> Unit) = apply { this.positiveListener = listener }
        fun setNegativeListener(listener: (dialog: ChoseVideoCallDialog) -> Unit) = apply { this.negativeListener = listener }
    }
}
