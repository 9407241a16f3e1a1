/*
 * Shows a tip made of an optional icon, an optional custom view and a message, and counts down
 * from the Builder's duration, which defaults to 30. The remaining time appears in its own text
 * view. The Builder collects the settings, and onViewCreated copies them into the inflated layout.
 * No click handler in this class dismisses it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkTipBinding

class PKTipDialog private constructor(
    private val builder: Builder,
) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(
        private val fragmentManager: FragmentManager,
    ) {
        private var iconRes: Int? = null

        private var customView: View? = null

        private var message: String? = null

        private var duration: Long = 30

        /**
         * Read in onViewCreated for both outside-touch and back-press cancellation; it stays false
         * unless changed inside Builder.
         */
        private var cancelable = false

        fun setIconRes(iconRes: Int?): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setCustomView(customView: View?): Builder {
            this.customView = customView
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun build(): PKTipDialog {
            return PKTipDialog(this)
        }

        fun getDuration() = duration

        fun getFragmentManager() = fragmentManager

        fun getMessage() = message

        fun getIconRes() = iconRes

        fun getCustomView() = customView

        fun isCancelable() = cancelable
    }

    private lateinit var mViewBinding: DialogPkTipBinding

    override fun initCountDown() {
        super.initCountDown()
        startCountDown(builder.getDuration())
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // A tick of 9 shows "9s".
        mViewBinding.tvCountDown.text =
            String.format("%s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogPkTipBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside-touch and back-press cancellation both follow the same Builder flag.
        dialog?.setCanceledOnTouchOutside(builder.isCancelable())
        isCancelable = builder.isCancelable()
        // With no resource set, the icon the layout defines stays in place.
        builder.getIconRes()?.let { res ->
            mViewBinding.ivIcon.setImageResource(res)
        }
        // The view is added to frameLayout; a View that already has a parent makes addView throw
        // IllegalStateException.
        builder.getCustomView()?.let { customView ->
            mViewBinding.frameLayout.addView(customView)
        }
        // A null message leaves the message text empty.
        mViewBinding.tvMessage.text = builder.getMessage()
    }

    companion object

}
