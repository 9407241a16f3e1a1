/*
 * A ConstraintLayout whose background colors, stroke and corners come from a ShapeState built from
 * the XImageView attribute set. Each setter changes one field of that state and calls
 * ShapeViewUtils.refresh to apply it. Every layout pass refreshes again and installs an outline
 * provider from the state, and clipToOutline clips the view's drawing to that outline. DrawHelper
 * wraps the drawing of children with its before and after passes.
 */
package com.garnetro.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnetro.view.XImageViewAttrIds
import com.garnetro.view.enums.CornerType
import model.ShapeState
import shape.ShapeStateFactory
import shape.ShapeViewUtils
import util.ColorUtils
import util.DrawHelper

/**
 * ConstraintLayout drawn from a ShapeState, like XImageView: background colors, stroke and rounded corners.
 */
class XConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The state is read from the XML attributes once, at construction; later changes come only
     * through the setters below.
     */
    private val shapeState: ShapeState = ShapeStateFactory.create(context, attrs, XImageViewAttrIds())
    private val drawHelper = DrawHelper(this, shapeState)

    init {
        ShapeViewUtils.init(this, shapeState)
        // The initial enabled flag and any background from XML are recorded into the state after
        // it is created.
        shapeState.enabled = isEnabled
        shapeState.backgroundDrawable = background
        clipToOutline = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The helper runs around dispatchDraw, so its passes surround the children, drawn after
        // the view's own background.
        drawHelper.beforeDraw(canvas)
        super.dispatchDraw(canvas)
        drawHelper.afterDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Refresh runs after the parent has positioned children, so it sees the final size of this
        // pass.
        ShapeViewUtils.refresh(this, shapeState)
        // A new provider is set on each layout from the current state, which gives the clip the
        // latest corners and size.
        outlineProvider = ShapeViewUtils.outlineProvider(shapeState)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Refresh comes after super, so the state sees the view's new enabled flag.
        ShapeViewUtils.refreshEnabled(this, shapeState, enabled)
    }

    /**
     * 背景色值，逗号分隔多个色值时渐变
     */
    fun setBackgroundColors(colors: String) {
        // For example, "#FFBE4F,#FAE494" gives two colors and so a gradient, while a single value
        // gives a flat color.
        shapeState.backgroundColors = ColorUtils.fromString(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    fun setBackgroundColors(colors: List<Int>) {
        shapeState.backgroundColors = ColorUtils.fromIntList(colors)
        ShapeViewUtils.refresh(this, shapeState)
    }

    /**
     * 多个色值时渐变，如 arrayOf("#FFBE4F", "#FAE494")
     */
    fun setBackgroundColors(colors: Array<String>) {
        // The array is turned into a list and parsed like the string form.
        shapeState.backgroundColors = ColorUtils.fromStringList(colors.toList())
        ShapeViewUtils.refresh(this, shapeState)
    }

    fun setStrokeColor(strokeColor: Int) {
        shapeState.strokeColor = strokeColor
        ShapeViewUtils.refresh(this, shapeState)
    }

    fun setStrokeWidth(strokeWidth: Float) {
        shapeState.strokeWidth = strokeWidth
        ShapeViewUtils.refresh(this, shapeState)
    }

    fun setCornerRadius(cornerRadius: Float) {
        shapeState.cornerRadius = cornerRadius
        ShapeViewUtils.refresh(this, shapeState)
        // Radius and corner-type changes also invalidate the outline so the clip follows the new
        // shape before the next layout. Color and stroke setters leave the shape alone.
        invalidateOutline()
    }

    /**
     * Whole pixels are forwarded to the Float version.
     */
    fun setCornerRadius(cornerRadius: Int) = setCornerRadius(cornerRadius.toFloat())

    fun setCornerType(cornerType: CornerType) {
        shapeState.cornerType = cornerType
        ShapeViewUtils.refresh(this, shapeState)
        invalidateOutline()
    }
}
