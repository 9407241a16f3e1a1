package com.garnetro.view

import res.Styleable
import attr.AttrIds

/**
 * 自定义视图属性名称
 */
class XImageButtonAttrIds : AttrIds {

    /**
     * Every index below is a position inside this array, so they must all come from the same
     * XImageButton styleable.
     */
    override fun styleable(): IntArray = Styleable.XImageButton

    override fun backgroundColorOrientation(): Int = Styleable.XImageButton_backgroundColorOrientation // 背景色渐变方向
    override fun backgroundColors(): Int = Styleable.XImageButton_backgroundColors
    override fun backgroundDisabledColors(): Int = Styleable.XImageButton_backgroundDisabledColors
    override fun backgroundPressedColors(): Int = Styleable.XImageButton_backgroundPressedColors
    override fun cornerRadius(): Int = Styleable.XImageButton_cornerRadius

    override fun cornerType(): Int = Styleable.XImageButton_cornerType

    override fun strokeColor(): Int = Styleable.XImageButton_strokeColor
    override fun strokeDisabledColor(): Int = Styleable.XImageButton_strokeDisabledColor
    override fun strokeDisabledWidth(): Int = Styleable.XImageButton_strokeDisabledWidth
    override fun strokePressedColor(): Int = Styleable.XImageButton_strokePressedColor
    override fun strokePressedWidth(): Int = Styleable.XImageButton_strokePressedWidth
    override fun strokeWidth(): Int = Styleable.XImageButton_strokeWidth

    /**
     * Null for all three text colors: the button declares no text color attributes.
     */
    override fun textColor(): Int? = null
    override fun textDisabledColor(): Int? = null
    override fun textPressedColor(): Int? = null

    /**
     * Unlike the text colors, gray mode has an index here, so it can be set from XML.
     */
    override fun isGrayMode(): Int? = Styleable.XImageButton_isGrayMode // 是否是灰色模式
}
