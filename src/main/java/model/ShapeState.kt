/*
 * A mutable bag of drawing settings with a default for every field. The three text colors can only
 * be written through the methods below.
 */
package model

import android.graphics.drawable.Drawable
import com.garnetro.view.enums.BackgroundColorOrientation
import com.garnetro.view.enums.CornerType

/**
 * 形状视图的状态：各状态下的背景色、描边、圆角与文字颜色。颜色数组多于一个色值时按方向渐变。
 */
class ShapeState {
    var enabled = true
    var backgroundDrawable: Drawable? = null
    var backgroundColorOrientation = BackgroundColorOrientation.LEFT_RIGHT
    var backgroundColors: IntArray? = null
    var backgroundDisabledColors: IntArray? = null
    var backgroundPressedColors: IntArray? = null
    var cornerRadius = 0f
    var cornerType = CornerType.ALL
    var strokeColor = 0
    var strokeDisabledColor = 0
    var strokeDisabledWidth = 0f
    var strokePressedColor = 0
    var strokePressedWidth = 0f
    var strokeWidth = 0f
    var grayMode = false

    /** 文字颜色，null 表示不改动视图的文字颜色 */
    var textColor: Int? = null
        private set
    var textDisabledColor: Int? = null
        private set
    var textPressedColor: Int? = null
        private set

    /**
     * 视图当前的文字颜色，只在缺省色尚未设定时采用
     */
    fun setTextColor(color: Int) {
        // Fills the color in only when none is set, so a value from setTextDefaultColor is never
        // overwritten. For example, setTextDefaultColor(red) followed by setTextColor(blue) leaves
        // red.
        if (textColor == null) textColor = color
    }

    fun setTextDefaultColor(color: Int) {
        textColor = color
    }

    fun setTextDisableColor(color: Int) {
        textDisabledColor = color
    }

    fun setTextPressedColor(color: Int) {
        textPressedColor = color
    }

    /**
     * True when a disabled or pressed text color exists; textColor alone does not count.
     */
    fun hasTextColors(): Boolean = textDisabledColor != null || textPressedColor != null
}
