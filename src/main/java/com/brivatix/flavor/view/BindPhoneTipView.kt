/*
 * A compound view that inflates the bind-phone tip layout into itself. Its close button hides the
 * view, and its bind button forwards the tap to the listener set through
 * setIBindPhoneTipViewBindClickListener. Bind taps do nothing until a listener is set.
 */
package com.brivatix.flavor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.databinding.ViewBindPhoneTipBinding

class BindPhoneTipView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attach true, so the layout's views become children of this ConstraintLayout.
     */
    private val binding = ViewBindPhoneTipBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: BindPhoneClickListener? = null

    init {
        binding.ivClose.setOnClickListener(::onCloseClicked)
        binding.btnBind.setOnClickListener(::onBindClicked)
    }

    private fun onCloseClicked(view: View) {
        hide()
    }

    private fun onBindClicked(view: View) {
        listener?.onClick()
    }


    fun hide() {
        // GONE frees the space as well as hiding the view, and nothing here shows it again.
        visibility = View.GONE
    }

    fun setIBindPhoneTipViewBindClickListener(listener: BindPhoneClickListener) {
        this.listener = listener
    }

    interface BindPhoneClickListener {
        fun onClick()
    }
}
