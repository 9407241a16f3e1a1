package com.garnetro.view

import res.Styleable
import attr.AttrIds

/**
 * Maps each AttrIds entry to an index in the XImageView styleable. All indices must come from the
 * array returned by styleable().
 */
class XImageViewAttrIds : AttrIds {

    override fun styleable(): IntArray = Styleable.XImageView

    override fun backgroundColorOrientation(): Int = Styleable.XImageView_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = Styleable.XImageView_backgroundColors
    override fun backgroundDisabledColors(): Int = Styleable.XImageView_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = Styleable.XImageView_backgroundPressedColors
    override fun cornerRadius(): Int = Styleable.XImageView_cornerRadius

    override fun cornerType(): Int = Styleable.XImageView_cornerType

    override fun strokeColor(): Int = Styleable.XImageView_strokeColor
    override fun strokeDisabledColor(): Int = Styleable.XImageView_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = Styleable.XImageView_strokeDisabledWidth
    override fun strokePressedColor(): Int = Styleable.XImageView_strokePressedColor
    override fun strokePressedWidth(): Int = Styleable.XImageView_strokePressedWidth
    override fun strokeWidth(): Int = Styleable.XImageView_strokeWidth

    /**
     * Null for all three text colors: the image view declares no text color attributes.
     */
    override fun textColor(): Int? = null
    override fun textDisabledColor(): Int? = null
    override fun textPressedColor(): Int? = null

    override fun isGrayMode(): Int? = Styleable.XImageView_isGrayMode // 是否是灰色模式
}
