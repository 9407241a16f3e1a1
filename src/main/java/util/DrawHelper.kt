/*
 * Wraps a view's drawing in a layer with no colour while shapeState.grayMode is on. It keeps one
 * stack entry per beforeDraw, so nested pairs unwind in order.
 */
package util

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import model.ShapeState

/**
 * 灰色模式：绘制前开一层去色图层，绘制后合回。beforeDraw 与 afterDraw 必须成对调用。
 */
class DrawHelper(private val view: View, private val shapeState: ShapeState) {

    private val grayPaint = Paint().apply {
        // Saturation 0 turns each colour into a grey of the same brightness when the layer is
        // merged back through this paint.
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }
    private val saveCounts = ArrayList<Int>()

    fun beforeDraw(canvas: Canvas) {
        // -1 records that no layer was opened, so the matching afterDraw still pops one entry even
        // if grayMode changed in between.
        saveCounts.add(if (shapeState.grayMode) canvas.saveLayer(null, grayPaint) else -1)
    }

    fun afterDraw(canvas: Canvas) {
        if (saveCounts.isEmpty()) return
        val count = saveCounts.removeAt(saveCounts.size - 1)
        // For example, a stored 2 restores the canvas to save count 2, which merges the grey layer
        // back.
        if (count >= 0) canvas.restoreToCount(count)
    }
}
