/*
 * Plays a frame-by-frame animation on a transparent SurfaceView that sits on top of the window,
 * decoding one image file per frame on a background HandlerThread. setFrameList stores the paths,
 * sizes srcRect from the first image, and derives the frame delay and the destination rect;
 * startPlayback then posts a FrameDrawTask that draws one frame per run and reposts itself. After
 * the last path it counts a finished cycle, then either restarts, stops on the interrupt flag, or
 * clears the surface and reports the finish. Flags shared between the caller's thread and the
 * worker thread are volatile, and detaching from the window stops the worker looper.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.renrovia.common.util.LogUtil

/**
 * 逐帧动画，需要将动画拆成一帧一帧的图片
 */
class FrameSurfaceView : SurfaceView, SurfaceHolder.Callback {

    /**
     * FrameDrawTask calls these on the worker thread; onFinished can also come from setFrameList
     * on the caller's thread when it gets no paths. onProgress receives the number of finished
     * cycles, and onInterrupted receives giftId and the number of cycles not yet played.
     */
    interface OnCompletionListener {
        fun onFinished()
        fun onProgress(already: Int)
        fun onInterrupted(gift: Int, left: Int)
        fun onCycleStart(time: Int)
    }

    companion object {
        private var TAG = FrameSurfaceView::class.java.simpleName
    }

    private var workerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var frameBitmap: Bitmap? = null
    private var framePaths: java.util.ArrayList<String>? = null
    var onCompletionsListener: OnCompletionListener? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var displayType = 0

    private var surfaceReady = false
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * One options object is shared by every decode, so with inMutable and inBitmap each new frame
     * can reuse the previous frame's bitmap memory.
     */
    private val decodeOptions = BitmapFactory.Options()
    private val paint = Paint()
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    private var scale = 1.0
    private var fitMode = 1
    private var frameRate = 1

    //-----变量-----
    @Volatile
    var frameRateTime: Long = 10

    /**
     * Number of cycles to play, compared with alreadyShowTime after each full pass over
     * framePaths.
     */
    @Volatile
    var shouldShowTime = 1

    /**
     * Index of the next path to draw; it advances only when a canvas was locked, so a frame that
     * could not be drawn is retried on the next run.
     */
    @Volatile
    var currentFrameIndex = 0
        private set

    @Volatile
    var alreadyShowTime = 0

    @Volatile
    var start = false

    /**
     * Interrupt flag, read only at the end of a cycle and only when more cycles remain. When the
     * last cycle ends, playback finishes normally and the flag is cleared.
     */
    @Volatile
    var comeBigBrother = false

    @Volatile
    var giftId = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    init {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT) // 关键：设置透明
        // 使 SurfaceView 显示在窗口顶层（透明）
        setZOrderOnTop(true)
        //解码
        decodeOptions.inMutable = true
        // With inScaled off and inDensity 0, bitmaps keep the file's pixel size, so srcRect, which
        // comes from the file bounds, matches every decoded frame.
        decodeOptions.inDensity = 0
        decodeOptions.inScaled = false
        setKeepScreenOn(true)
        // Started here so a handler exists before the first attach; onAttachedToWindow only
        // rebuilds it after onDetachedFromWindow has set it to null.
        workerThread = HandlerThread("FrameSurfaceViewThread").apply { start() }
        handler = workerThread?.looper?.let { Handler(it) }
    }

    /**
     * The CLEAR mode wipes the surface to fully transparent. Unlock is tried even when lockCanvas
     * gave null, and any IllegalStateException it throws is caught.
     */
    private fun clearCanvas() {
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            paint.xfermode = clearMode
            canvas.drawPaint(paint)
        }
        try {
            holder.unlockCanvasAndPost(canvas)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // 根据缩放比例和适配模式计算绘制的目标区域（底部对齐）
    private fun updateDestRect() {
        // Portrait, fitMode 1, 1080x1920, scale 1.5: newWidth is 1280, w is 100, and dst is (-100,
        // 0, 1180, 1920), overflowing evenly on both sides. With another fitMode, h = 1080*1.5 =
        // 1620, giving (0, 300, 1080, 1920). Every branch keeps the bottom edge at viewHeight.
        if (viewHeight > viewWidth) {
            // 如果屏幕竖屏
            var w = 0
            val h: Int
            if (fitMode == 1) {
                val newWidth = (viewHeight / scale).toInt()
                if (newWidth > viewWidth) {
                    w = (newWidth - viewWidth) / 2
                }
                h = viewHeight
            } else {
                h = (viewWidth.toDouble() * scale).toInt()
            }
            // The indexed assignment calls Rect.set(left, top, right, bottom).
            dstRect[-w, viewHeight - h, viewWidth + w] = viewHeight
        } else {
            // 如果屏幕横屏
            var h = 0
            val w: Int
            if (fitMode == 1) {
                h = (viewWidth - (viewHeight / scale).toInt()) / 2
                w = viewHeight
            } else {
                // Integer division runs before scale is applied: with a height of 1080,
                // 1080*750/1334 is 607, so dst is (0, 473, width, 1080) at scale 1.0.
                w = (viewHeight * 750 / 1334 * scale).toInt()
            }
            dstRect[h, viewHeight - w, viewWidth - h] = viewHeight
        }
    }

    private fun startPlayback() {
        // The start guard keeps a second call from posting a second task; new paths and settings
        // from setFrameList are picked up by the task that is already running.
        if (!start) {
            start = true
            currentFrameIndex = 0
            alreadyShowTime = 0
            handler?.post(FrameDrawTask())
        }
    }

    /**
     * A single instance reposts itself, so lastFrameTime carries over from one frame to the next.
     */
    inner class FrameDrawTask : Runnable {

        private var lastFrameTime = System.currentTimeMillis()

        override fun run() {
            try {
                // 获取画布
                val canvas = holder.lockCanvas()

                if (canvas != null) {
                    // Taken before decoding, so the delay computed below subtracts the time spent
                    // decoding and drawing.
                    lastFrameTime = System.currentTimeMillis()
                    drawFrame(canvas)
                    currentFrameIndex++
                }

                try {
                    if (surfaceReady || canvas != null) {
                        // 如果 Surface 可用，把画布内容显示到屏幕上
                        holder.unlockCanvasAndPost(canvas)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                // 如果已经画完了一个cycle，检查是否需要重新开始画新的cycle，还是需要停止画
                if ((framePaths?.size ?: 0) > currentFrameIndex) {
                    // With frameRateTime 40 and a 15 ms draw, the next run comes after 25 ms; a 50
                    // ms draw gives -10, which is clamped to 0.
                    val roughLeftTime = frameRateTime - (System.currentTimeMillis() - lastFrameTime)
                    val realLeftTime = if (0L <= roughLeftTime) roughLeftTime else 0L
                    handler?.postDelayed(this, realLeftTime)
                } else {
                    // 进度
                    alreadyShowTime++
                    onCompletionsListener?.onProgress(alreadyShowTime)
                    // With times = 3, the first two finished cycles restart from frame 0, and
                    // after the third, 3 > 3 is false, so playback ends.
                    if (shouldShowTime > alreadyShowTime) {
                        // 如果收到中断标记，将标记归位
                        if (comeBigBrother) {
                            comeBigBrother = false
                            // The task is not reposted and the canvas is not cleared, so the last
                            // drawn frame stays on the surface.
                            start = false
                            // 回调剩余时间
                            onCompletionsListener?.onInterrupted(giftId, shouldShowTime - alreadyShowTime)
                        } else {
                            // 如果还需要继续画动画
                            currentFrameIndex = 0
                            val roughLeftTime = frameRateTime - (System.currentTimeMillis() - lastFrameTime)
                            val realLeftTime = if (0L <= roughLeftTime) roughLeftTime else 0L
                            // 先等一下，再接着画
                            handler?.postDelayed(this, realLeftTime)
                        }
                    } else {
                        // 如果播放结束，清空画布。
                        clearCanvas()
                        comeBigBrother = false
                        start = false
                        onCompletionsListener?.onFinished()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception ends playback; resetting start lets a later setFrameList begin
                // again.
                start = false
                onCompletionsListener?.onFinished()
                "Runnable 抛出异常 ${e.printStackTrace()}".let {}
            }
        }

        /**
         * 画一张动画帧
         *
         * @param canvas 画布
         */
        private fun drawFrame(canvas: Canvas) {
            //清空画布
            paint.xfermode = clearMode
            canvas.drawPaint(paint)
            // After clearing, SRC makes drawBitmap replace the pixels, alpha included, instead of
            // blending them with what is already there.
            paint.xfermode = srcMode

            // Fires at the start of each cycle and passes the number of cycles already finished.
            if (currentFrameIndex == 0) {
                // 回调循环起始任务.
                onCompletionsListener?.onCycleStart(alreadyShowTime)
            }

            val paths = framePaths
            if (paths != null) {
                if (paths.size > currentFrameIndex) {
                    frameBitmap = BitmapFactory.decodeFile(paths[currentFrameIndex], decodeOptions)
                    // The new result becomes the reuse target for the next decode; a failed decode
                    // sets it to null, so the next decode allocates a fresh bitmap.
                    decodeOptions.inBitmap = frameBitmap
                    if (frameBitmap != null) {
                        canvas.drawBitmap(frameBitmap!!, srcRect, dstRect, paint)
                    } else {
                        "$giftId $currentFrameIndex frameBitmap is null".let {}
                    }
                }
            }
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The rect is rebuilt with the scale and fitMode from the last setFrameList, or the
        // defaults before any call.
        viewHeight = getHeight()
        viewWidth = getWidth()
        updateDestRect()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (workerThread == null) {
            workerThread = HandlerThread("FrameSurfaceViewThread").apply { start() }
            handler = workerThread?.looper?.let { Handler(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending frame tasks are dropped before the looper quits, and start is reset so playback
        // can begin again after a new attach.
        handler?.removeCallbacksAndMessages(null)
        workerThread?.quitSafely()
        workerThread = null
        handler = null
        start = false
    }

    fun setFrameList(
        paths: java.util.ArrayList<String>?, scale: Double, type: Int,
        fitMode: Int, frameRate: Int, times: Int, giftID: Int
    ) {
        LogUtil.log("frameplay", "setList($scale, $type, $fitMode, $frameRate, $times, $giftID)")
        // Stored even when paths is empty, in which case only onFinished is reported.
        shouldShowTime = times
        giftId = giftID
        if (paths != null && paths.isNotEmpty()) {
            framePaths = paths
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // Only the bounds of the first file are read, and srcRect is used for every frame.
            BitmapFactory.decodeFile(paths[0], options)
            srcRect.set(0, 0, options.outWidth, options.outHeight)

            // frameRate 30 gives 33 ms, while 10, 0 or a negative rate gives 66 ms, so the
            // division never runs with zero.
            frameRateTime = if (frameRate < 15) 66 else (1000 / frameRate).toLong()
            "frameRateTime = $frameRateTime   number=$times  frameRate = $frameRate".let {  }

            this@FrameSurfaceView.scale = scale
            displayType = type
            this@FrameSurfaceView.fitMode = fitMode
            this@FrameSurfaceView.frameRate = frameRate
            updateDestRect()
            startPlayback()
        } else onCompletionsListener?.onFinished()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtil.log(TAG, "surfaceCreated($holder)")
        // Read only in the unlock condition of FrameDrawTask.
        surfaceReady = true
        holder.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtil.log(TAG, "surfaceDestroyed($holder)")
        surfaceReady = false
    }

}
