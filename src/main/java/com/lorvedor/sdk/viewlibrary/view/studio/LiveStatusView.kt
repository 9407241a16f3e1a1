/*
 * Shows a live room's status overlays on top of its content. updateStatus hides every overlay,
 * then shows only the one that matches the given status. updateInfo fills in the paid-live panel's
 * texts, and the setters attach click handlers to its buttons. The end-of-live component is
 * inflated into binding.liveEnd on the first end-type status, and that same binding is reused
 * afterwards. The last status is stored, so isLiveComplete can answer without reading any views.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.LiveEndComponentLayoutBinding
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStatusBinding
import com.lorvedor.sdk.viewlibrary.view.LiveEndComponent

class LiveStatusView : ConstraintLayout {
    private val binding = ViewLiveStatusBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Last status passed to updateStatus; it is null until the first call, or after a null status
     * is passed.
     */
    private var liveStatus: LiveStatus? = null


    /**
     * Stays null until a LIVE_COMPLETE, VIDEO_NOT_EXISTENT or VIDEO_SAVING status arrives, so the
     * reset and liveEndComponent both allow for null.
     */
    private var endComponentBinding: LiveEndComponentLayoutBinding? = null

    enum class LiveStatus {
        LIVING,
        LOADING,
        KICKED_OUT,
        VIDEO_SAVING,
        LIVE_COMPLETE,
        VIDEO_NOT_EXISTENT,
        PAID_LIVE
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Hides all four overlays, including the end component once it has been inflated, so each
     * status starts from a blank view.
     */
    private fun resetViews() {
        binding.liveStudioStartLoading.visibility = View.GONE
        binding.kickedOutLayout.visibility = View.GONE
        endComponentBinding?.component?.hide()
        binding.tvPaidLive.visibility = View.GONE
    }

    fun updateStatus(liveStatus: LiveStatus?, liveState: Boolean) {
        this.liveStatus = liveStatus
        resetViews()
        when (liveStatus) {
            // All three end statuses share one component and differ only by the liveState flag
            // passed to it.
            LiveStatus.LIVE_COMPLETE, LiveStatus.VIDEO_NOT_EXISTENT, LiveStatus.VIDEO_SAVING -> {
                if (endComponentBinding == null) {
                    endComponentBinding = LiveEndComponentLayoutBinding.inflate(
                        LayoutInflater.from(context),
                        binding.liveEnd,
                        true
                    )
                }
                endComponentBinding?.component?.showLiveState(liveState)
            }

            LiveStatus.LOADING -> {
                binding.liveStudioStartLoading.visibility = View.VISIBLE
            }

            // LIVING, like null, leaves every overlay hidden after the reset.
            LiveStatus.LIVING -> {

            }

            LiveStatus.KICKED_OUT -> {
                binding.kickedOutLayout.visibility = View.VISIBLE
            }

            LiveStatus.PAID_LIVE -> {
                binding.tvPaidLive.visibility = View.VISIBLE
            }

            null -> {

            }
        }
    }

    fun updateInfo(
        selfAvatar: String?,
        originPrice: String?,
        adjustedPrice: String?,
        myBalance: String?,
        ticketValid: Boolean?,
        ticketCount: String?,
        myTicketCount: String?
    ) {
        binding.avatarView.setAvatar(selfAvatar)
        // A non-empty adjusted price switches both the title and the shown price; for example, an
        // adjustedPrice of "" or null shows the default title with originPrice.
        binding.tvPaidLiveTitle.text =
            if (adjustedPrice.isNullOrEmpty()) "付费直播" else "主播调整了直播价格\n您需要补差价"
        binding.tvPaidLivePrice.text = if (adjustedPrice.isNullOrEmpty()) originPrice else adjustedPrice
        binding.myBalance.text = myBalance
        // A null ticketValid hides the ticket row, just as false does.
        binding.paidLiveTicketCountViews.visibility = if (ticketValid == true) View.VISIBLE else View.GONE
        binding.tvPaidLiveUseTicket.text = String.format("观影券观看(%s张)", myTicketCount)
        binding.myTicketCount.text = String.format("%s张", ticketCount)
    }


    /**
     * Null until an end status has inflated the component.
     */
    val liveEndComponent: LiveEndComponent?
        get() = endComponentBinding?.component

    fun isLiveComplete(): Boolean {
        return liveStatus == LiveStatus.LIVE_COMPLETE
    }

    fun setUnavailableText(text: String?) {
        // A null text falls back to the fixed default message.
        binding.kickedOutContent.text = text ?: "您暂时不能观看此直播"
    }

    fun setKickedClickListener(listener: OnClickListener) {
        binding.kickedConfirm.setOnClickListener(listener)
    }

    fun setOnPaymentByCoinClickListener(listener: OnClickListener) {
        binding.btnPaymentByCoin.setOnClickListener(listener)
    }

    fun setOnPaymentByTicketClickListener(listener: OnClickListener) {
        binding.tvPaidLiveUseTicket.setOnClickListener(listener)
    }

    fun setOnRechargeClickListener(listener: OnClickListener) {
        binding.recharge.setOnClickListener(listener)
    }

    fun setOnShareClickListener(listener: OnClickListener) {
        binding.tvPaidLiveShare.setOnClickListener(listener)
    }

}
