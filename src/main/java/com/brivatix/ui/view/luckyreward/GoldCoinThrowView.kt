/*
 * Throws gold coins across a transparent surface drawn above the window. The coin image is decoded
 * from assets when the view is built, then rescaled in surfaceChanged to a square one tenth of the
 * surface width. surfaceCreated starts a background thread that loops while running is true. Each
 * pass clears the canvas, draws every Coin, moves each one along a parabola, drops those that have
 * left the view, may spawn new ones, and pads the frame to at least 20 ms. surfaceDestroyed clears
 * running, waits for the thread, and only then empties the coin list.
 */
package com.brivatix.ui.view.luckyreward

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.ArrayList
import java.util.Random

/**
 * 福袋打开的撒金币
 */
class GoldCoinThrowView(context: Context?, attributeSet: AttributeSet?) : SurfaceView(context, attributeSet),
    SurfaceHolder.Callback {

    companion object {
        //绘制的最小间隔时间间隔，单位毫秒
        private val DRAW_INTERVAL = 20

        val random = Random()

    }

    private val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    private val maxCoins = 10
    private var animationEnabled = true
    /**
     * Written on the main thread by the surface callbacks and read by the draw thread on every
     * pass, so it must stay volatile for the loop to see the stop.
     */
    @Volatile
    private var running = false
    private var drawThread: Thread? = null
    private var holder: SurfaceHolder? = getHolder()
    private val coins = ArrayList<Coin>()
    private val drawRunnable = Runnable { runDrawLoop(this) }
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Null when the asset can't be opened or decoded; every coin is then skipped when drawing,
     * while its movement still runs.
     */
    private var coinBitmap: Bitmap? = getBitmapFromAssets()

    init {
        holder?.addCallback(this)
        // Placed on top with a transparent format, so the CLEAR at the start of each frame shows
        // the views beneath instead of black.
        setZOrderOnTop(true)
        holder?.setFormat(PixelFormat.TRANSPARENT)
    }

    private fun getBitmapFromAssets(): Bitmap? {
        var bitmap: Bitmap? = null
        val assetManager: AssetManager = resources.assets
        try {
            val ins = assetManager.open("image/gold_coin.png")
            bitmap = ins.use { BitmapFactory.decodeStream(it) }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    /**
     * 设置图片大小
     */
    private fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        // Returns null when no image was loaded, so a missing asset stays null after resizing.
        return if (coinBitmap == null) null else rotateAndScaleBitmap(bitmap, width, height, 0)
    }

    private fun rotateAndScaleBitmap(
        bm: Bitmap?,
        width: Int,
        height: Int,
        degrees: Int
    ): Bitmap {
        val m = Matrix()
        val sx = width.toFloat() / bm!!.width
        val sy = height.toFloat() / bm.height
        // Rotation about the source centre is applied first and the scale second; scaleBitmap
        // passes 0 degrees, so only the scale remains, e.g. a 200 px source drawn at 108 px gives
        // a factor of 0.54.
        m.postRotate(
            degrees.toFloat(),
            (bm.width / 2).toFloat(),
            (bm.height / 2).toFloat()
        )
        m.postScale(sx, sy)
        // ARGB_4444 keeps an alpha channel around the coin at half the memory of ARGB_8888.
        val resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(resizedBitmap)
        canvas.drawBitmap(bm, m, null)
        return resizedBitmap
    }


    inner class Coin(parentWidth: Int, parentHeight: Int) {
        private val coinSize = 100
        private val frames = 60f
        /**
         * Gravity grows with view height: at 800 px it is 2 px per frame, so speedY starts at -28
         * and the coin rises for 14 frames, climbing 210 px, before it falls.
         */
        private val gravity = parentHeight / 400f
        private val rotationAngle = random.nextInt(360)
        /**
         * Starts near the right edge; speedX is x divided by 60, so a coin starting at x 980
         * reaches x 0 after 60 frames, about 1.2 s at the 20 ms frame floor.
         */
        var x = (parentWidth - coinSize).toFloat()
            private set
        var y = (parentHeight / 2 - random.nextInt(coinSize)).toFloat()
            private set
        private var speedX = (x / frames)
        private var speedY = -gravity * 14

        fun update() {
            x -= speedX
            y += speedY
            speedY += gravity
        }

        fun isOutOfBounds(parentWidth: Int, parentHeight: Int): Boolean {
            // A coin is out once it passes the left or right edge, or once its bottom, taken as y
            // plus 100, goes below the view.
            return x < 0 || x > parentWidth || y + coinSize > parentHeight
        }
    }

    private fun drawFrame(canvas: Canvas?) {
        for (coin in coins) {
            if (coinBitmap != null) {
                // Each coin is drawn before it is moved, so a new coin is shown once at its spawn
                // point.
                canvas!!.drawBitmap(coinBitmap!!, coin.x, coin.y, null)
            }
        }

        // Removal goes through the iterator so the list can shrink while it is being walked.
        val iterator = coins.iterator()
        while (iterator.hasNext()) {
            val coin = iterator.next()
            coin.update()
            if (coin.isOutOfBounds(viewWidth, viewHeight)) {
                iterator.remove()
            }
        }

        // Spawning stops while 10 coins are in flight or animation is disabled; coins already
        // flying still finish their path.
        if (coins.size < maxCoins && animationEnabled) {
            // 2 in 8 chance to spawn a new coin per frame
            if (random.nextInt(8) < 2) {
                coins.add(Coin(viewWidth, viewHeight))
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // A width of 1080 gives a 108 px square coin.
        val coining = width / 10
        coinBitmap = scaleBitmap(coinBitmap, coining, coining)
        viewWidth = width
        viewHeight = height
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        running = true
        this.holder = holder
        drawThread = Thread(drawRunnable).apply { start() }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
        drawThread?.join()
        drawThread = null
        // Cleared only after join, so the draw thread can no longer be walking the list.
        coins.clear()
    }

    private fun runDrawLoop(view: GoldCoinThrowView) {
        while (running) {
            var canvas: Canvas? = null
            try {
                val prevFrameTime = System.currentTimeMillis()

                // May be null; the finally block then skips unlocking.
                canvas = holder?.lockCanvas()

                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                drawFrame(canvas)

                val elapsed = System.currentTimeMillis() - prevFrameTime

                // Pads each frame to 20 ms: a frame that took 7 ms sleeps 13 ms, and a slower
                // frame is not delayed.
                if (elapsed < DRAW_INTERVAL) {
                    // Do not change the frame-rate
                    Thread.sleep((DRAW_INTERVAL - elapsed).toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (canvas != null)
                    holder?.unlockCanvasAndPost(canvas)
            }
        }
    }

    /**
     * Only gates spawning in drawFrame; coins already in flight keep falling until they are
     * removed.
     */
    fun setAnimation(animation: Boolean) {
        animationEnabled = animation
    }

}
