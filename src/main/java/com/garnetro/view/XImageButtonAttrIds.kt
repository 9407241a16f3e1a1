/*
 * Supplies the XImageButton styleable array and, for each shape attribute, the index of that
 * attribute within the array, so shared attribute-reading code can find this view's values. The
 * text color queries have no entries for this view and return null.
 */
package com.garnetro.view

import com.prirara.renrovia.R
import attr.AttrIds

/**
 * 自定义视图属性名称
 */
class XImageButtonAttrIds : AttrIds {

    override fun styleable(): IntArray = R.styleable.XImageButton

    /**
     * Each index has to come from the same styleable that styleable() returns, because the values
     * are positions within that array.
     */
    override fun backgroundColorOrientation(): Int = R.styleable.XImageButton_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = R.styleable.XImageButton_backgroundColors
    override fun backgroundDisabledColors(): Int = R.styleable.XImageButton_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = R.styleable.XImageButton_backgroundPressedColors
    override fun cornerRadius(): Int = R.styleable.XImageButton_cornerRadius

    override fun cornerType(): Int = R.styleable.XImageButton_cornerType

    override fun strokeColor(): Int = R.styleable.XImageButton_strokeColor
    override fun strokeDisabledColor(): Int = R.styleable.XImageButton_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = R.styleable.XImageButton_strokeDisabledWidth
    override fun strokePressedColor(): Int = R.styleable.XImageButton_strokePressedColor
    override fun strokePressedWidth(): Int = R.styleable.XImageButton_strokePressedWidth
    override fun strokeWidth(): Int = R.styleable.XImageButton_strokeWidth

    /**
     * Null tells the reader that an image button has no text color attributes to look up.
     */
    override fun textColor(): Int? = null
    override fun textDisabledColor(): Int? = null
    override fun textPressedColor(): Int? = null

    /**
     * Gray mode, unlike the text colors, does have an index for this view.
     */
    override fun isGrayMode(): Int? = R.styleable.XImageButton_isGrayMode // 是否是灰色模式
}
