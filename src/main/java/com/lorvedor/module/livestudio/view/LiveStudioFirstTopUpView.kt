/*
 * Inflates the first top-up layout into a constraint layout, exposes its binding to callers and
 * toggles the layout's group between visible and GONE.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.LiveStudioFirstTopupViewBinding

class LiveStudioFirstTopUpView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    private val binding =
            LiveStudioFirstTopupViewBinding.inflate(LayoutInflater.from(context), this, true)

    val mViewBinding: LiveStudioFirstTopupViewBinding
        get() = binding

    fun setButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the grouped views give up their space.
        binding.group.visibility = if (visible) VISIBLE else GONE
    }

}
