/*
 * Maps each shape attribute query to its index in the XImageView styleable array, and returns that
 * array itself, so shared code can read this view's XML values. Text colors return null because
 * this view declares none.
 */
package com.garnetro.view

import com.prirara.renrovia.R
import attr.AttrIds

class XImageViewAttrIds : AttrIds {

    override fun styleable(): IntArray = R.styleable.XImageView

    /**
     * The indexes are positions within R.styleable.XImageView, so they must match the array that
     * styleable() returns.
     */
    override fun backgroundColorOrientation(): Int = R.styleable.XImageView_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = R.styleable.XImageView_backgroundColors
    override fun backgroundDisabledColors(): Int = R.styleable.XImageView_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = R.styleable.XImageView_backgroundPressedColors
    override fun cornerRadius(): Int = R.styleable.XImageView_cornerRadius

    override fun cornerType(): Int = R.styleable.XImageView_cornerType

    override fun strokeColor(): Int = R.styleable.XImageView_strokeColor
    override fun strokeDisabledColor(): Int = R.styleable.XImageView_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = R.styleable.XImageView_strokeDisabledWidth
    override fun strokePressedColor(): Int = R.styleable.XImageView_strokePressedColor
    override fun strokePressedWidth(): Int = R.styleable.XImageView_strokePressedWidth
    override fun strokeWidth(): Int = R.styleable.XImageView_strokeWidth

    /**
     * Null means there is no text color attribute to read for an image view.
     */
    override fun textColor(): Int? = null
    override fun textDisabledColor(): Int? = null
    override fun textPressedColor(): Int? = null

    /**
     * Gray mode is looked up through its own index, unlike the three text colors.
     */
    override fun isGrayMode(): Int? = R.styleable.XImageView_isGrayMode // 是否是灰色模式
}
