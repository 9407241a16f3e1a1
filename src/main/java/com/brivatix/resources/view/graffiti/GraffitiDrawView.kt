/*
 * A custom view that turns touches into a list of points while a picture is selected. The first
 * touch, and each move at least spacing pixels from the last placed point, adds one point, up to
 * maxCount. Each point stores the picture, gift id, cost and stroke number of that moment, so a
 * new selection leaves earlier points unchanged. Bitmaps load through Glide into a cache keyed by
 * picture, and onDraw centres each point's cached bitmap; points whose bitmap has not loaded are
 * skipped until the load invalidates the view.
 */
package com.brivatix.resources.view.graffiti

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.hypot

/**
 * 涂鸦礼物的画板：手指划过时按固定间距放下选中礼物的图片，每放一个是一个点（价格为礼物价格），
 * 一次按下到抬起的点共用一个 drawId（撤销按它整笔撤销）；点的列表每次变化都交给 setOnPointsChanged
 */
class GraffitiDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val points = ArrayList<GraffitiPosition>()
    private val bitmapCache = HashMap<String, Bitmap>()
    private var onPointsChanged: ((ArrayList<GraffitiPosition>) -> Unit)? = null
    private var pic: String? = null
    private var giftId = 0
    private var cost = 0
    private var drawId = 0
    private var lastX = 0f
    private var lastY = 0f
    /**
     * 24 dp in pixels; for example, at density 3 the default is 72 px.
     */
    private var spacing = 24 * resources.displayMetrics.density
    private var maxCount = Int.MAX_VALUE

    /** 最多能放下的点数 */
    fun setMaxCount(max: Int) {
        maxCount = max
    }

    /** 相邻两点的间距（dp） */
    fun setGranularity(size: Int) {
        spacing = size * resources.displayMetrics.density
    }

    fun setOnPointsChanged(listener: (ArrayList<GraffitiPosition>) -> Unit) {
        onPointsChanged = listener
    }

    /**
     * 选中用来画的礼物：图片、礼物 id、单价
     */
    fun selectPicture(pic: String, giftId: Int, cost: Int) {
        this.pic = pic
        this.giftId = giftId
        this.cost = cost
        if (pic.isNotEmpty() && !bitmapCache.containsKey(pic)) {
            // Bitmaps are sized to 1.5 times the spacing, so neighbouring images overlap; at 72 px
            // spacing, each is 108 px square. A later setGranularity does not resize bitmaps
            // already cached.
            val size = (spacing * 1.5f).toInt()
            Glide.with(this).asBitmap().load(pic).override(size, size).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmapCache[pic] = resource
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    bitmapCache.remove(pic)
                    invalidate()
                }
            })
        }
    }

    fun clear() {
        points.clear()
        invalidate()
        // The listener receives the live list itself, so it also sees later changes to it.
        onPointsChanged?.invoke(points)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val selected = pic
        if (selected.isNullOrEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                drawId++
                addPoint(selected, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the last point actually placed, so a slow drag places
                // one point each time the finger gets spacing away from it.
                if (hypot(event.x - lastX, event.y - lastY) >= spacing) {
                    addPoint(selected, event.x, event.y)
                }
            }
        }
        return true
    }

    private fun addPoint(selected: String, x: Float, y: Float) {
        // At the limit the point is dropped, and lastX/lastY stay where they were.
        if (points.size >= maxCount) return
        lastX = x
        lastY = y
        points.add(GraffitiPosition(x.toInt(), y.toInt(), selected, giftId, cost, drawId))
        invalidate()
        onPointsChanged?.invoke(points)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        points.forEach {
            bitmapCache[it.pic]?.let { bitmap ->
                canvas.drawBitmap(bitmap, (it.x - bitmap.width / 2).toFloat(), (it.y - bitmap.height / 2).toFloat(), null)
            }
        }
    }
}
