/*
 * Reads a shape view's styled attributes into a ShapeState: gradient orientation, colour lists for
 * the normal, disabled and pressed states, corners, stroke, and optional text colours and grey
 * mode. The attribute ids come from an AttrIds, so one factory serves several styleables. Optional
 * ids that return null are skipped. Without an AttributeSet, the default ShapeState is returned
 * untouched.
 */
package shape

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import attr.AttrIds
import com.garnetro.view.enums.BackgroundColorOrientation
import com.garnetro.view.enums.CornerType
import model.ShapeState
import util.ColorUtils

/**
 * 由 XML 属性构造 [ShapeState]
 */
object ShapeStateFactory {

    @JvmStatic
    fun create(context: Context, attrs: AttributeSet?, ids: AttrIds): ShapeState {
        val state = ShapeState()
        // Views built in code pass null attributes and get the defaults.
        if (attrs == null) return state
        val a = context.obtainStyledAttributes(attrs, ids.styleable())
        try {
            // The stored int selects an enum entry by ordinal; a value outside the entries falls
            // back to LEFT_RIGHT.
            state.backgroundColorOrientation = BackgroundColorOrientation.values()
                .getOrElse(a.getInt(ids.backgroundColorOrientation(), 0)) { BackgroundColorOrientation.LEFT_RIGHT }
            state.backgroundColors = colors(a, ids.backgroundColors())
            state.backgroundDisabledColors = colors(a, ids.backgroundDisabledColors())
            state.backgroundPressedColors = colors(a, ids.backgroundPressedColors())
            state.cornerRadius = a.getDimension(ids.cornerRadius(), 0f)
            state.cornerType = CornerType.values().getOrElse(a.getInt(ids.cornerType(), 0)) { CornerType.ALL }
            state.strokeColor = a.getColor(ids.strokeColor(), 0)
            // Disabled and pressed strokes default to the normal stroke, so setting only
            // strokeColor and strokeWidth styles all three states.
            state.strokeDisabledColor = a.getColor(ids.strokeDisabledColor(), state.strokeColor)
            state.strokePressedColor = a.getColor(ids.strokePressedColor(), state.strokeColor)
            state.strokeWidth = a.getDimension(ids.strokeWidth(), 0f)
            state.strokeDisabledWidth = a.getDimension(ids.strokeDisabledWidth(), state.strokeWidth)
            state.strokePressedWidth = a.getDimension(ids.strokePressedWidth(), state.strokeWidth)
            // Text colours are set only when the attribute is present, otherwise ShapeState keeps
            // its own text colour values.
            ids.textColor()?.let { if (a.hasValue(it)) state.setTextDefaultColor(a.getColor(it, 0)) }
            ids.textDisabledColor()?.let { if (a.hasValue(it)) state.setTextDisableColor(a.getColor(it, 0)) }
            ids.textPressedColor()?.let { if (a.hasValue(it)) state.setTextPressedColor(a.getColor(it, 0)) }
            ids.isGrayMode()?.let { state.grayMode = a.getBoolean(it, false) }
        } finally {
            // The TypedArray is recycled even when reading throws.
            a.recycle()
        }
        return state
    }

    /**
     * 色值属性可写成一个颜色，或逗号分隔的多个色值字符串
     */
    private fun colors(a: TypedArray, index: Int): IntArray? {
        val value = a.peekValue(index) ?: return null
        // A string such as "#FF0000,#00FF00" becomes a multi-colour list; a colour literal or
        // reference becomes one colour. An unparseable string yields null.
        return if (value.type == TypedValue.TYPE_STRING) {
            ColorUtils.fromString(value.string?.toString())
        } else {
            intArrayOf(a.getColor(index, 0))
        }
    }
}
