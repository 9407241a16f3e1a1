/*
 * Shows a row with a title and an optional icon, both taken from XML attributes, plus a subtitle
 * that is set from code through setSubtitle.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewEditUserInfoItemBinding
import com.prirara.renrovia.R
@StabilityInferred(parameters = 0)
class EditUserInfoItemView : ConstraintLayout {

    private val binding = ViewEditUserInfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var titleText: String? = null
    private var icon: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Attributes are read first so the fields hold XML values. The icon is shown only when its
        // attribute is given.
        readAttributes(context, attrs)
        binding.title.text = titleText
        icon?.apply {
            binding.icon.isVisible = true
            binding.icon.setImageDrawable(this)
        }
    }

    /**
     * Absent attributes leave titleText and icon null. recycle must come after both reads.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditUserInfoItemView)
        typedArray?.apply {
            titleText = getString(R.styleable.EditUserInfoItemView_title_text)
            icon = getDrawable(R.styleable.EditUserInfoItemView_right_icon)
            recycle()
        }
    }

    /**
     * Accepts null, which clears the subtitle text.
     */
    fun setSubtitle(text: String?) {
        binding.subtitle.text = text
    }
}
