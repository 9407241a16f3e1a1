/*
 * Shows a non-cancelable notice after a noble level is opened. Its background and text both depend
 * on the level set in the Builder, and it closes itself three seconds after it is shown.
 * onViewCreated picks the background and builds coloured text, and onDialogShow schedules the
 * automatic close.
 */
package com.talteren.bridge.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.DialogOpenNobleSeccessBinding
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText

class OpenNobleSuccessDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding : DialogOpenNobleSeccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogOpenNobleSeccessBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Levels 1 to 7 each map to their own background, and any other value uses the first one,
        // so the default level 0 shows bg1.
        mViewBinding.clBg.setBackgroundResource(
            when (builder.level) {
                1 -> R.drawable.bg_open_noble_success_bg1
                2 -> R.drawable.bg_open_noble_success_bg2
                3 -> R.drawable.bg_open_noble_success_bg3
                4 -> R.drawable.bg_open_noble_success_bg4
                5 -> R.drawable.bg_open_noble_success_bg5
                6 -> R.drawable.bg_open_noble_success_bg6
                7 -> R.drawable.bg_open_noble_success_bg7
                else -> R.drawable.bg_open_noble_success_bg1
            })

        val ab = AgreementTextBuilder()
        ab.apply {
            // Only levels 4 to 7 put the Builder's text first, in the accent colour, followed by
            // the dark fixed phrase. All other levels show just a different fixed phrase.
            if (builder.level in 4..7) {
                add(ClickableText(builder.text).color(Color.parseColor("#EC6382")))
                add(ClickableText("已开通贵族成为").color(Color.parseColor("#201F22")))
            } else {
                add(ClickableText("您已开通贵族成为").color(Color.parseColor("#201F22")))
            }
        }
        // The composed pieces are written into tvText in the order they were added.
        ab.into(mViewBinding.tvText)
    }

    override fun onDialogShow() {
        super.onDialogShow()
        // Closes the dialog automatically after three seconds
        Handler(Looper.getMainLooper()).postDelayed({
            dismissSelf()
        }, 3000)
    }

    private fun dismissSelf() {
        closeDialog()
    }

    constructor() : this(Builder(null))

    class Builder(val fragmentManager: FragmentManager?) {

        // Defaults to 0, which falls into the else branch for the background and the plain text.
        var level: Int = 0
            private set

        var text: String? = null
            private set

        fun build() = OpenNobleSuccessDialog(this)

        fun setText(text: String?) = apply {
            this.text = text
        }

        fun setLevel(level: Int) = apply {
            this.level = level
        }

    }

}
