/*
 * Measures a SurfaceView so it fills the space it is given while keeping a fixed aspect ratio. It
 * overflows one side rather than leaving gaps. With no ratio set, it takes exactly the parent's
 * size.
 */
package com.valvivio.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

/**
 * A simple extension of SurfaceView that supports full screen and centered
 * zooming.
 */
class AutoFitSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SurfaceView(context, attrs, defStyle) {
    /**
     * The aspect ratio this [SurfaceView] is fixed to; 0 means no fixed ratio.
     */
    private var aspectRatio = 0.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // Performs center-crop transformation
            val newWidth: Int
            val newHeight: Int
            // The ratio is read as long side over short side, so it is inverted for portrait. For
            // example, 1.5 becomes about 0.667 when height exceeds width.
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            // Example: 1080x1920 with ratio 1.5 gives 0.667. Since 1080 < 1920*0.667 = 1280, the
            // view becomes 1280x1920 and its width overflows. When width is the limiting side,
            // height is scaled up instead.
            if (width < height * actualRatio) {
                newHeight = height
                newWidth = (height * actualRatio).roundToInt()
            } else {
                newWidth = width
                newHeight = (width / actualRatio).roundToInt()
            }

            val message = "Measured dimensions set: $newWidth x $newHeight"
            setMeasuredDimension(newWidth, newHeight)
        }
    }

    companion object {
        private val TAG = AutoFitSurfaceView::class.java.simpleName
    }
}
