/*
 * Applies a ShapeState to a view. It builds a StateListDrawable background of GradientDrawables
 * for the disabled, pressed and normal states, sets a TextView's text colour, and supplies an
 * outline provider matching the same corners. After changing the state, callers call refresh or
 * refreshEnabled to rebuild. The outline provider reads the state on each outline request, so it
 * follows later changes once the outline is invalidated.
 */
package shape

import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.garnetro.view.enums.CornerType
import model.ShapeState

/**
 * 按 [ShapeState] 生成形状背景 (常态/按下/不可用) 与文字颜色，并提供圆角轮廓
 */
object ShapeViewUtils {

    @JvmStatic
    fun init(view: View, state: ShapeState) {
        refresh(view, state)
    }

    @JvmStatic
    fun refreshEnabled(view: View, state: ShapeState, enabled: Boolean) {
        state.enabled = enabled
        refresh(view, state)
    }

    @JvmStatic
    fun refresh(view: View, state: ShapeState) {
        val background = background(state)
        // With no fill colours and no stroke, the view keeps its existing background.
        if (background != null) {
            view.background = background
        }
        if (view is TextView) {
            // Nothing is set when the state has no default text colour.
            state.textColor?.let { color ->
                if (state.hasTextColors()) {
                    // The first matching state set wins, so a disabled view shows the disabled
                    // colour even while pressed; the empty set is the fallback. Missing disabled
                    // or pressed colours reuse the default colour.
                    view.setTextColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(-android.R.attr.state_enabled),
                                intArrayOf(android.R.attr.state_pressed),
                                intArrayOf()
                            ),
                            intArrayOf(state.textDisabledColor ?: color, state.textPressedColor ?: color, color)
                        )
                    )
                } else if (view.currentTextColor != color) {
                    // A single colour is applied only when it differs from the current text
                    // colour.
                    view.setTextColor(color)
                }
            }
        }
        // Refreshes both the outline and the drawing so new corners and colours take effect.
        view.invalidateOutline()
        view.invalidate()
    }

    @JvmStatic
    fun outlineProvider(state: ShapeState): ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = state.cornerRadius
            val w = view.width
            val h = view.height
            // No radius, or the RECTANGLE type, gives a plain rectangular outline.
            if (radius <= 0f || state.cornerType == CornerType.RECTANGLE) {
                outline.setRect(0, 0, w, h)
                return
            }
            // 一侧圆角：把矩形向另一侧延长一个半径，裁剪后那一侧保持直角
            val r = radius.toInt()
            when (state.cornerType) {
                // For example, TOP with radius 16 on a view 100 px tall rounds the area 0..116, so
                // the bottom corners fall outside the view and look square.
                CornerType.TOP -> outline.setRoundRect(0, 0, w, h + r, radius)
                CornerType.BOTTOM -> outline.setRoundRect(0, -r, w, h, radius)
                CornerType.LEFT -> outline.setRoundRect(0, 0, w + r, h, radius)
                CornerType.RIGHT -> outline.setRoundRect(-r, 0, w, h, radius)
                else -> outline.setRoundRect(0, 0, w, h, radius)
            }
        }
    }

    private fun background(state: ShapeState): Drawable? {
        val normal = state.backgroundColors
        // No fill and no stroke means no background at all; a stroke on its own still gets a
        // transparent fill.
        if (normal == null && state.strokeWidth <= 0f) return null
        val drawable = StateListDrawable()
        // StateListDrawable uses the first matching entry, so disabled is checked before pressed
        // and the empty catch-all set must come last.
        drawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            shape(state, state.backgroundDisabledColors ?: normal, state.strokeDisabledColor, state.strokeDisabledWidth)
        )
        drawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            shape(state, state.backgroundPressedColors ?: normal, state.strokePressedColor, state.strokePressedWidth)
        )
        drawable.addState(intArrayOf(), shape(state, normal, state.strokeColor, state.strokeWidth))
        return drawable
    }

    private fun shape(state: ShapeState, colors: IntArray?, strokeColor: Int, strokeWidth: Float): GradientDrawable {
        val drawable = GradientDrawable()
        when {
            // Null colours give a transparent fill (0).
            colors == null -> drawable.setColor(0)
            colors.size == 1 -> drawable.setColor(colors[0])
            else -> {
                // Two or more colours form a linear gradient along the configured orientation.
                drawable.orientation = state.backgroundColorOrientation.orientation
                drawable.colors = colors
            }
        }
        // The stroke width is truncated to whole pixels, e.g. 1.5 becomes 1.
        if (strokeWidth > 0f) drawable.setStroke(strokeWidth.toInt(), strokeColor)
        val r = state.cornerRadius
        // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // TOP rounds only the first two corners.
        drawable.cornerRadii = when (state.cornerType) {
            CornerType.ALL -> floatArrayOf(r, r, r, r, r, r, r, r)
            CornerType.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CornerType.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
            CornerType.LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            CornerType.RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
            CornerType.RECTANGLE -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        return drawable
    }
}
