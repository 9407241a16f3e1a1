/*
 * Maps each gradient direction to the matching GradientDrawable orientation. Because XML values
 * are ordinals, the entry order must stay fixed.
 */
package com.garnetro.view.enums

import android.graphics.drawable.GradientDrawable

/**
 * 背景色渐变方向 (XML 枚举值即序号)
 */
enum class BackgroundColorOrientation(val orientation: GradientDrawable.Orientation) {
    LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
    TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT),
    BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
    /**
     * Ordinal 4, so an XML value of 4 selects a top-left to bottom-right gradient.
     */
    TL_BR(GradientDrawable.Orientation.TL_BR),
    BL_TR(GradientDrawable.Orientation.BL_TR),
    TR_BL(GradientDrawable.Orientation.TR_BL),
    BR_TL(GradientDrawable.Orientation.BR_TL)
}
