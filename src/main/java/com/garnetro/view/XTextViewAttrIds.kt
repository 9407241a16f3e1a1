/*
 * Returns the XTextView styleable array and, for each shape and text attribute, the index of that
 * attribute within the array, so shared attribute-reading code finds this view's XML values.
 * Unlike the image views, it gives real indexes for all three text colors.
 */
package com.garnetro.view

import com.prirara.renrovia.R
import attr.AttrIds

class XTextViewAttrIds : AttrIds {

    override fun styleable(): IntArray = R.styleable.XTextView

    /**
     * Every index is a position in R.styleable.XTextView, so it must pair with the array that
     * styleable() returns.
     */
    override fun backgroundColorOrientation(): Int = R.styleable.XTextView_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = R.styleable.XTextView_backgroundColors
    override fun backgroundDisabledColors(): Int = R.styleable.XTextView_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = R.styleable.XTextView_backgroundPressedColors
    override fun cornerRadius(): Int = R.styleable.XTextView_cornerRadius

    override fun cornerType(): Int = R.styleable.XTextView_cornerType

    override fun strokeColor(): Int = R.styleable.XTextView_strokeColor
    override fun strokeDisabledColor(): Int = R.styleable.XTextView_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = R.styleable.XTextView_strokeDisabledWidth
    override fun strokePressedColor(): Int = R.styleable.XTextView_strokePressedColor
    override fun strokePressedWidth(): Int = R.styleable.XTextView_strokePressedWidth
    override fun strokeWidth(): Int = R.styleable.XTextView_strokeWidth

    /**
     * Non-null indexes here mark the text colors as readable for this view, where the image views
     * return null.
     */
    override fun textColor(): Int? = R.styleable.XTextView_textColor
    override fun textDisabledColor(): Int? = R.styleable.XTextView_textDisabledColor
    override fun textPressedColor(): Int? = R.styleable.XTextView_textPressedColor

    /**
     * Gray mode uses an index from the same styleable as the other attributes.
     */
    override fun isGrayMode(): Int? = R.styleable.XTextView_isGrayMode // 是否是灰色模式
}
