/*
 * Shows a placeholder icon and message, each taken from the constructor or from the EmptyView XML
 * attributes, where an attribute that is present wins. All values are settled once, in the init
 * block, and pushed into the inflated binding; nothing updates them afterwards.
 */
package com.brivatix.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewEmptyBinding
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R

class EmptyView(
    context: Context,
    attrs: AttributeSet?,
    @DrawableRes emptyViewRes: Int?,
    emptyViewText: String?
) : ConstraintLayout(context, attrs) {
    /**
     * Property initializers and the init block run in textual order, so the binding and the two
     * fields below exist before init reads or assigns them.
     */
    private val binding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("UseCompatLoadingForDrawables")
    private var mEmptyViewRes: Drawable? = null
    private var mEmptyViewText: String? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, null, null) {
    }
    constructor(context: Context, @DrawableRes emptyViewRes: Int, emptyViewText: String) : this(context, null, emptyViewRes, emptyViewText) {
    }

    init {
        // A null resource id, as from the XML constructor, leaves the drawable null until an
        // attribute supplies one.
        mEmptyViewRes = emptyViewRes?.let { context.getDrawable(it) }
        mEmptyViewText = emptyViewText
        // XML attributes override the values passed to the constructor
        loadAttributes(context, attrs)
        LogUtil.log("EmptyView", "mEmptyViewRes = $mEmptyViewRes   mEmptyViewText = $mEmptyViewText")
        // Null values skip the setter, so the layout's own icon and text stay in place.
        mEmptyViewRes?.let { binding.icon.setImageDrawable(it) }
        mEmptyViewText?.let { binding.message.text = it }
    }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null)
            return
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        if (array != null) {
            array.getDrawable(R.styleable.EmptyView_empty_view_res)?.let {
                mEmptyViewRes = it
            }
            array.getString(R.styleable.EmptyView_empty_view_text)?.let {
                mEmptyViewText = it
            }
            array.recycle()
        }
    }
}
