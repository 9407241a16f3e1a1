/*
 * Plays gift-image patterns point by point on this view. Queued gift messages are parsed on a
 * background loop into a grid size and a list of points. showGifts then uses an Rx interval timer
 * to add one point per tick to a shared position list, which onDraw renders. The ready flag makes
 * patterns play one at a time: the loop only takes the next message after the previous pattern's
 * delayed end callback hides the view and sets ready back to true. Each access to the position
 * list locks on the list, because the timer thread and the UI thread both use it.
 */
package com.valvivio.video.mvp.view.graffiti

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valvivio.video.bean.GiftAllBean
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity
import com.valvivio.video.utils.BackgroundExecutor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class GraffitiDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {
    /**
     * Holds the points of the pattern playing now; it is filled tick by tick and cleared when the
     * pattern completes and on release.
     */
    private val positions = ArrayList<GraffitiPosition>()

    ///等待显示的礼物
    private val pendingGiftss = LinkedBlockingQueue<ChatGiftEntity>()

    @Volatile
    private var running = true

    @Volatile
    private var worker: Thread? = null

    @Volatile
    private var timer: Disposable? = null

    @Volatile
    var openGift = true

    /**
     * Set false when a message is taken. It returns to true after the end delay, on a parse
     * failure, or when a message has neither field set, so patterns never overlap.
     */
    @Volatile
    private var ready = true

    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * 礼物列表，用于按id加载礼物图片
     */
    var list: List<GiftAllBean.GiftsBean>? = null

    @Volatile
    var bitmapHeight: Int = 0

    override fun onDraw(canvas: Canvas) {
        try {
            synchronized(positions) {
                val n = positions.size
                for (i in 0 until n) {
                    val graffitiPosition = positions[i]
                    // Bitmaps are looked up by gift id in GiftImageCache, and a point whose image
                    // is not cached yet is not drawn.
                    val bitmap = GiftImageCache.getCache().get(graffitiPosition.giftId)
                    if (bitmap != null) {
                        // Centers the bitmap on the point; for example, a 40px-wide bitmap at
                        // x=100 is drawn from x=80.
                        canvas.drawBitmap(bitmap, graffitiPosition.x.toFloat() - bitmap.width / 2, graffitiPosition.y.toFloat() - bitmap.height / 2, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show() {
        //使用后台执行器执行这个过程
        BackgroundExecutor.getInstance().execute(Runnable {
            // Kept so release can interrupt a take that is blocked on the empty queue.
            worker = Thread.currentThread()
            while (running) {
                if (ready) {
                    ready = false
                    val chatGiftEntity = try {
                        // Blocks until addGift supplies a message; an interrupt ends the loop for
                        // good.
                        pendingGiftss.take()
                    } catch (e: InterruptedException) {
                        return@Runnable
                    }
                    try {
                        //如果是gcm字段
                        val withGcm = !TextUtils.isEmpty(chatGiftEntity.gcm)
                        val line: Array<String>
                        val width: Int
                        if (withGcm) {
                            val s = chatGiftEntity.gcm
                            //格式 宽-高:礼物id-礼物id:x-y[-id],x-y[-id]
                            val split = s.split(":".toRegex()).toTypedArray()
                            val replies = split[1].split("-".toRegex()).toTypedArray()
                            val newLine = split[0].split("-".toRegex()).toTypedArray()
                            line = split[2].split(",".toRegex()).toTypedArray()
                            width = newLine[0].toInt()
                            for (l in replies) {
                                // Images not yet cached are fetched with Glide from the matching
                                // entry in list. The load is asynchronous, so points drawn before
                                // it finishes show nothing.
                                if (GiftImageCache.getCache().get(l.toInt()) == null) {
                                    list?.forEach {
                                        if (it.id == l.toInt()) {
                                            Glide
                                                    .with(context)
                                                    .asBitmap()
                                                    .load(it.pic)
                                                    .into(object : SimpleTarget<Bitmap>() {
                                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                            GiftImageCache.getCache().put(it.id, resource)
                                                        }
                                                    })
                                        }
                                    }
                                }
                            }

                        } else if (!TextUtils.isEmpty(chatGiftEntity.gm)) {
                            //$matrix_w-$matrix_h:$specific_points
                            val row = chatGiftEntity.gm.split(":".toRegex()).toTypedArray()
                            // For example, "8-8:0-0,7-7" gives grid width 8 and two points.
                            val columns = row[0].split("-".toRegex()).toTypedArray()
                            line = row[1].split(",".toRegex()).toTypedArray()
                            width = columns[0].toInt()
                        } else {
                            // A message with neither format is dropped, and the loop goes back to
                            // waiting.
                            post { visibility = View.INVISIBLE }
                            ready = true
                            continue
                        }

                        //显示礼物
                        showGifts(width, line.toList(), chatGiftEntity.gdid, chatGiftEntity.gintvl.toLong(), {
                            //礼物显示结束
                            postDelayed({
                                // Runs gcple ms after the last tick, reopening the loop for the
                                // next queued gift.
                                visibility = View.INVISIBLE
                                ready = true
                            }, chatGiftEntity.gcple.toLong())
                        })
                    } catch (e: Exception) {
                        // A malformed string, such as a missing segment or a non-numeric part,
                        // lands here and frees the loop instead of stalling it.
                        e.message
                        post { visibility = View.INVISIBLE }
                        ready = true
                    }
                }
            }
        })
    }


    /**
     * The queue is unbounded, so this never blocks, and gifts play in arrival order.
     */
    fun addGift(chatGiftEntity: ChatGiftEntity) {
        pendingGiftss.add(chatGiftEntity)
    }

    fun showGifts(parts: Int, path: List<String>, giftId: Int, interval: Long, end: (() -> Unit)?) {
        this@GraffitiDisplayView.post {
            // The view is shown only when gifts are enabled and the screen is in portrait; points
            // still accumulate otherwise.
            visibility = if (openGift && orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.INVISIBLE
            requestLayout()
        }

        //方块边长
        val perW = width / parts.toFloat()

        //开启定时器在间隔内执行定时分发
        val count = path.size.toLong()

        // Emits count+1 ticks, the first at once and then every interval ms. With a view width of
        // 1000 and 10 parts, each cell is 100px, so point "3-4" lands at (300,400). The extra last
        // tick keeps the final point on screen for one more interval before onComplete clears it.
        Observable.intervalRange(0, count + 1, 0, interval, TimeUnit.MILLISECONDS).subscribe(object : Observer<Long> {
            override fun onNext(l: Long) {
                //去掉最后跑的一次假数据
                if (l != count) {
                    val split = path[l.toInt()].split("-")
                    val x = (split[0].toInt() * perW).toInt()
                    val y = (split[1].toInt() * perW).toInt()
                    val id: Int
                    when (split.size) {
                        // A point with two parts uses the message's gift id, one with three parts
                        // carries its own id, and any other size is skipped.
                        2 -> {
                            //不同个数，单独处理
                            id = giftId
                        }
                        3 -> {
                            id = split[2].toInt()
                        }
                        else -> return
                    }

                    synchronized(positions) { positions.add(GraffitiPosition(x, y, "", id, 0, 0)) }
                    // Called from the timer thread, so it must be the thread-safe invalidate.
                    this@GraffitiDisplayView.postInvalidate()
                }
            }

            override fun onError(e: Throwable) {}

            // Clearing here and then calling end starts the hide delay that frees the loop.
            override fun onComplete() {
                //清除点位
                synchronized(positions) { positions.clear() }
                end?.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                // Only the latest subscription is kept, for release to dispose.
                timer = d
            }
        })
    }

    fun release() {
        super.onDetachedFromWindow()
        // Stops any pattern in progress so no further points are added.
        timer?.dispose()
        synchronized(positions) { positions.clear() }
        pendingGiftss.clear()
        running = false
        // Wakes a worker blocked in take, which then returns; running=false stops a worker that is
        // not blocked.
        worker?.interrupt()
        "destroyView ${GiftImageCache.getCache().size()}"
        // Empties the shared bitmap cache, so images are loaded again through Glide the next time
        // they are needed.
        GiftImageCache.getCache().evictAll()
    }
}
