/*
 * Centered dialog whose message is a formatted string resource with the anchor nickname inserted.
 * The nickname is styled bold, 15 dp and dark grey. The close view only dismisses, while the
 * confirm text runs onConfirm and then dismisses.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTipBinding
import com.brivatix.ui.dialog.BaseCenterDialog

@StabilityInferred(parameters = 0)
class FansTipDialog(
    manager: FragmentManager?, private val anchorNick: String, private val onConfirm: () -> Unit
) : BaseCenterDialog(manager) {
    private lateinit var viewBinding: LiveStudioDialogFansTipBinding

    /**
     * No-argument constructor passing a null manager and a no-op callback. This fits the Fragment
     * requirement of a public no-argument constructor for recreation.
     */
    constructor() : this(null, "", {})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LiveStudioDialogFansTipBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val originStr = requireContext().getString(R.string.open_fans_first)
        // String.format fills the resource's placeholder with the nick. start is where the nick
        // first appears in the result, or -1 if it is absent.
        val targetStr = String.format(originStr, anchorNick)
        val start = targetStr.indexOf(anchorNick)
        val color = ColorStateList.valueOf(Color.parseColor("#333333"))
        val textAppearanceSpan = TextAppearanceSpan(
            null, Typeface.NORMAL, requireContext().dpToPx(15), color, null
        )
        // setSpan throws for a negative start. When the nick is not found, the exception is caught
        // and printed, and the text view keeps its layout text.
        try {
            val builder = SpannableStringBuilder(targetStr)
            builder.setSpan(
                textAppearanceSpan, start, start + anchorNick.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD), start, start + anchorNick.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            viewBinding.fansTipsText.text = builder
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        viewBinding.closeView.setOnClickListener { dismiss() }
        viewBinding.openFansText.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 15 dp gives 15 * 2 + 0.5 = 30.5, which toInt
     * truncates to 30.
     */
    fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()
}
