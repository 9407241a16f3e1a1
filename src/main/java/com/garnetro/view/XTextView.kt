/*
 * Text view whose background colors, corners, stroke and per-state text colors live in one
 * ShapeState read from the attributes that XTextViewAttrIds indexes. The constructor builds the
 * state, hands it to a DrawHelper and ShapeViewUtils.init, then stores the enabled flag, the
 * background and the current text color. Each setter changes the state and calls
 * ShapeViewUtils.refresh. Layout refreshes and installs the clipping outline, and both draw entry
 * points are wrapped in the helper's before and after hooks.
 */
package com.garnetro.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.garnetro.view.enums.BackgroundColorOrientation
import com.garnetro.view.enums.CornerType
import model.ShapeState
import shape.ShapeStateFactory
import shape.ShapeViewUtils
import util.ColorUtils
import util.DrawHelper

class XTextView : AppCompatTextView {

    /**
     * Assigned once in the constructor and not reassigned here; Kotlin types it non-null, yet it
     * is still unset while the base constructor runs, which setEnabled has to allow for.
     */
    private var shapeState: ShapeState
    private val drawHelper: DrawHelper

    /**
     * XML inflation constructor; the platform textViewStyle is used as the default style
     * attribute, so themed text appearance still resolves.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Reads this view's attributes through the XTextView indexes, including the text colors
        // the image views lack.
        shapeState = ShapeStateFactory.create(context, attrs, XTextViewAttrIds())

        drawHelper = DrawHelper(this, shapeState)

        // Runs before the background and text color are captured, so both are read as they are
        // after init.
        ShapeViewUtils.init(this, shapeState) // 初始化

        // 设置可用 根据背景触发变色
        shapeState.enabled = isEnabled
        shapeState.backgroundDrawable = background
        // Stores the text color the view resolves for its current state, so the state starts from
        // the color actually shown.
        shapeState.setTextColor(currentTextColor)

        // Clipping follows the shaped outline only after onLayout has installed its provider.
        clipToOutline = true
    }

    /**
     * Because View.draw calls dispatchDraw, this pair runs nested inside the pair in draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawHelper.beforeDraw(canvas)
        super.dispatchDraw(canvas)
        drawHelper.afterDraw(canvas)
    }


    /**
     * afterDraw comes after super, so it gets the canvas with the text and background already
     * drawn.
     */
    override fun draw(canvas: Canvas) {
        drawHelper.beforeDraw(canvas)
        super.draw(canvas)
        drawHelper.afterDraw(canvas)
    }

    // 布局时 刷新视图 ， 设置轮廓
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Refresh and a new outline provider are applied on every layout pass, after bounds are
        // set, regardless of changed.
        ShapeViewUtils.refresh(this, shapeState)
        outlineProvider = ShapeViewUtils.outlineProvider(shapeState)
    }

    /**
     * 背景色渐变方向
     */
    fun setBackgroundColorOrientation(orientation: BackgroundColorOrientation,) {
        // Write first, refresh second, as in every setter; the new value is not shown until
        // refresh or the next layout.
        shapeState.backgroundColorOrientation = orientation
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定不同状态的背景色值数组
     */
    fun setBackgroundColors(colors: String) {
        // A single string binds here ahead of the vararg String overload, because Kotlin prefers
        // the non-vararg match.
        shapeState.backgroundColors = ColorUtils.fromString(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Disable 状态值数组
     */
    fun setBackgroundDisabledColors(colors: String) {
        shapeState.backgroundDisabledColors = ColorUtils.fromString(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Pressed 状态值数组
     */
    fun setBackgroundPressedColors(colors: String) {
        shapeState.backgroundPressedColors = ColorUtils.fromString(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 圆角半径
     */
    fun setCornerRadius(cornerRadius: Float) {
        shapeState.cornerRadius = cornerRadius
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定圆角类型
     */
    fun setCornerType(cornerType: CornerType) {
        shapeState.cornerType = cornerType
        ShapeViewUtils.refresh(this, shapeState)
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs before the guard, so the platform's enabled state is always updated, even
        // during base construction.
        super.setEnabled(enabled)
        // While the base constructor runs, shapeState is not yet assigned; the constructor
        // records isEnabled into the state once it exists.
        @Suppress("SENSELESS_COMPARISON")
        if (shapeState == null) return
        // By now isEnabled matches the flag passed in.
        ShapeViewUtils.refreshEnabled(this, shapeState, enabled)
    }

    /**
     * 描边色值
     */
    fun setStrokeColor(strokeColor: Int) {
        // Stroke values are stored as given, with no conversion or range check in this class.
        shapeState.strokeColor = strokeColor
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 描边色值 Disable 状态值
     */
    fun setStrokeDisabledColor(strokeDisabledColor: Int) {
        shapeState.strokeDisabledColor = strokeDisabledColor
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 描边线条宽度 Disable 状态值
     */
    fun setStrokeDisabledWidth(strokeDisabledWidth: Float) {
        shapeState.strokeDisabledWidth = strokeDisabledWidth
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 描边色值 Pressed 状态值
     */
    fun setStrokePressedColor(strokePressedColor: Int) {
        shapeState.strokePressedColor = strokePressedColor
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 描边线条宽度 Pressed 状态值
     */
    fun setStrokePressedWidth(strokePressedWidth: Float) {
        shapeState.strokePressedWidth = strokePressedWidth
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 描边线宽
     */
    fun setStrokeWidth(strokeWidth: Float) {
        shapeState.strokeWidth = strokeWidth
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设置缺省状态的文字颜色
     */
    fun setTextDefaultColor(textDefaultColor: Int) {
        // Text colors go through ShapeState methods rather than plain fields, then take the same
        // refresh step as the other setters.
        shapeState.setTextDefaultColor(textDefaultColor)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设置失效状态的文字颜色
     */
    fun setTextDisableColor(textDisableColor: Int) {
        // Sets the color for the disabled state; as with the other setters, nothing changes on
        // screen until the refresh below or the next layout.
        shapeState.setTextDisableColor(textDisableColor)
        ShapeViewUtils.refresh(this, shapeState)
    }


    /**
     * 设置点击状态的文字颜色
     */
    fun setTextPressedColor(textPressedColor: Int) {
        // Sets the color for the pressed state, which is separate from the default and disabled
        // colors.
        shapeState.setTextPressedColor(textPressedColor)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定不同状态的背景色值数组
     */
    fun setBackgroundColors(vararg colors: String) {
        // The vararg array is copied to a list for fromStringList; no arguments gives an empty
        // list.
        shapeState.backgroundColors = ColorUtils.fromStringList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Disable 状态值数组
     */
    fun setBackgroundDisabledColors(vararg colors: String) {
        shapeState.backgroundDisabledColors = ColorUtils.fromStringList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Pressed 状态值数组
     */
    fun setBackgroundPressedColors(vararg colors: String) {
        shapeState.backgroundPressedColors = ColorUtils.fromStringList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定不同状态的背景色值数组
     */
    fun setBackgroundColors(@ColorInt vararg colors: Int) {
        // Packed ARGB ints skip string parsing, e.g. 0xFF0000FF.toInt() for opaque blue.
        shapeState.backgroundColors = ColorUtils.fromIntList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Disable 状态值数组
     */
    fun setBackgroundDisabledColors(vararg colors: Int) {
        shapeState.backgroundDisabledColors = ColorUtils.fromIntList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Pressed 状态值数组
     */
    fun setBackgroundPressedColors(vararg colors: Int) {
        shapeState.backgroundPressedColors = ColorUtils.fromIntList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定不同状态的背景色值数组
     */
    fun setBackgroundColors(colors: ArrayList<String>) {
        // These collection overloads erase to ArrayList and List on the JVM, so they do not clash
        // with the vararg forms.
        shapeState.backgroundColors = ColorUtils.fromStringList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Disable 状态值数组
     */
    fun setBackgroundDisabledColors(colors: ArrayList<String>) {
        shapeState.backgroundDisabledColors = ColorUtils.fromStringList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Pressed 状态值数组
     */
    fun setBackgroundPressedColors(colors: ArrayList<String>) {
        shapeState.backgroundPressedColors = ColorUtils.fromStringList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定不同状态的背景色值数组
     */
    fun setBackgroundColors(colors: List<Int>) {
        // The caller's list goes to fromIntList as is, with no copy here.
        shapeState.backgroundColors = ColorUtils.fromIntList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Disable 状态值数组
     */
    fun setBackgroundDisabledColors(colors: List<Int>) {
        shapeState.backgroundDisabledColors = ColorUtils.fromIntList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 设定背景色 Pressed 状态值数组
     */
    fun setBackgroundPressedColors(colors: List<Int>) {
        shapeState.backgroundPressedColors = ColorUtils.fromIntList(colors)
        // Same convert, store and refresh path as the other pressed-color overloads.
        ShapeViewUtils.refresh(this, shapeState)
    }
}
