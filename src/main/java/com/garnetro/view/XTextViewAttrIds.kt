package com.garnetro.view

import res.Styleable
import attr.AttrIds

/**
 * Maps each AttrIds entry to an index in the XTextView styleable. All indices must come from the
 * array returned by styleable().
 */
class XTextViewAttrIds : AttrIds {

    override fun styleable(): IntArray = Styleable.XTextView

    override fun backgroundColorOrientation(): Int = Styleable.XTextView_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = Styleable.XTextView_backgroundColors
    override fun backgroundDisabledColors(): Int = Styleable.XTextView_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = Styleable.XTextView_backgroundPressedColors
    override fun cornerRadius(): Int = Styleable.XTextView_cornerRadius

    override fun cornerType(): Int = Styleable.XTextView_cornerType

    override fun strokeColor(): Int = Styleable.XTextView_strokeColor
    override fun strokeDisabledColor(): Int = Styleable.XTextView_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = Styleable.XTextView_strokeDisabledWidth
    override fun strokePressedColor(): Int = Styleable.XTextView_strokePressedColor
    override fun strokePressedWidth(): Int = Styleable.XTextView_strokePressedWidth
    override fun strokeWidth(): Int = Styleable.XTextView_strokeWidth

    /**
     * This is the only one of the three AttrIds classes that gives indices for text colors. The
     * image classes return null here.
     */
    override fun textColor(): Int? = Styleable.XTextView_textColor
    override fun textDisabledColor(): Int? = Styleable.XTextView_textDisabledColor
    override fun textPressedColor(): Int? = Styleable.XTextView_textPressedColor

    override fun isGrayMode(): Int? = Styleable.XTextView_isGrayMode // 是否是灰色模式
}
