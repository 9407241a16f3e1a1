package com.garnetro.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import model.ShapeState
import shape.ShapeStateFactory
import shape.ShapeViewUtils
import util.DrawHelper

/**
 * Button drawn from a ShapeState, with the XTextView attributes (per-state background and text colors).
 */
class XButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    private val shapeState: ShapeState = ShapeStateFactory.create(context, attrs, XTextViewAttrIds())
    private val drawHelper = DrawHelper(this, shapeState)

    init {
        ShapeViewUtils.init(this, shapeState)
        shapeState.enabled = isEnabled
        shapeState.backgroundDrawable = background
        shapeState.setTextColor(currentTextColor)
        clipToOutline = true
    }

    override fun draw(canvas: Canvas) {
        drawHelper.beforeDraw(canvas)
        super.draw(canvas)
        drawHelper.afterDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        ShapeViewUtils.refresh(this, shapeState)
        outlineProvider = ShapeViewUtils.outlineProvider(shapeState)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // While the base constructor runs, shapeState is not yet assigned; init records
        // isEnabled into the state once it exists.
        @Suppress("SENSELESS_COMPARISON")
        if (shapeState == null) return
        ShapeViewUtils.refreshEnabled(this, shapeState, enabled)
    }
}
