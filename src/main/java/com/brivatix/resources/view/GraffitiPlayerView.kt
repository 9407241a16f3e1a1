/*
 * Plays a graffiti gift animation. It parses a colon-separated param into a base size, gift ids
 * and a list of points, then loads each gift's icon bitmap off the main thread with Glide. It then
 * reveals the points one per interval and draws each icon centered on its scaled point. play fills
 * the shared giftIds, paths and bitmapCache, then scheduleFrames drives GiftPositionSubscriber,
 * which appends to positions and requests redraws that onDraw renders. Detaching from the window
 * disposes the frame subscription.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.brivatix.resources.AppHolder
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GraffitiPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var baseWidth = 0
    private var baseHeight = 0
    /**
     * Points revealed so far, already scaled to view pixels; onDraw iterates this list.
     */
    private val positions = ArrayList<GraffitiPosition>()
    private val giftIds = ArrayList<Int>()
    private val paths = ArrayList<String>()
    /**
     * Icons keyed by gift id, written on an io thread and read by onDraw; nothing in this class
     * removes entries, so they persist across plays.
     */
    private val bitmapCache = HashMap<Int, Bitmap>()
    /**
     * Set when the frame subscription starts so onDetachedFromWindow can cancel it.
     */
    private var frameDisposable: Disposable? = null

    fun play(
        chatGiftEntity: ChatGiftEntity,
        startCallback: () -> Unit,
        finishCallback: () -> Unit
    ) {
        // A null or empty param ends playback at once, without touching the view's state.
        if (chatGiftEntity.param.isNullOrEmpty()) {
            finishCallback()
            return
        }
        // param: "width-height:id-id-...:x-y[-giftId],x-y[-giftId],..."
        val width = chatGiftEntity.param.split(":").getOrNull(0)?.split("-")?.getOrNull(0)
        val height = chatGiftEntity.param.split(":").getOrNull(0)?.split("-")?.getOrNull(1)
        val ids = chatGiftEntity.param.split(":").getOrNull(1)?.split("-")
        val pathList = chatGiftEntity.param.split(":").getOrNull(2)?.split(",")
        LogUtil.log("GraffitiPlayerView", "param = ${chatGiftEntity.param}")
        LogUtil.log("GraffitiPlayerView", "width = $width")
        LogUtil.log("GraffitiPlayerView", "height = $height")
        LogUtil.log("GraffitiPlayerView", "ids = $ids")
        LogUtil.log("GraffitiPlayerView", "pathList = $pathList")

        // If any of the four sections is missing, playback is skipped and only finishCallback
        // runs.
        if (!width.isNullOrEmpty() && !height.isNullOrEmpty() && !ids.isNullOrEmpty() && !pathList.isNullOrEmpty()) {
            baseWidth = NumberUtils.toInt(width)
            baseHeight = NumberUtils.toInt(height)
            giftIds.clear()
            ids.forEach {
                giftIds.add(NumberUtils.toInt(it))
            }
            paths.clear()
            paths.addAll(pathList)

            // just emits once, so doOnNext loads every icon on an io thread, where Glide's
            // blocking submit().get() is allowed; onComplete then arrives on the main thread after
            // all loads are done.
            Observable.just(chatGiftEntity.param).subscribeOn(Schedulers.io()).doOnNext {
                giftIds.forEach { giftId ->
                    val iconPath = DBResourcesGiftRepository.getGiftFilePath(giftId)
                    LogUtil.log("GraffitiPlayerView", "涂鸦icon = $iconPath")
                    // A failed load yields null and that id gets no cache entry, so its points are
                    // later skipped in onDraw rather than aborting playback.
                    var bitmap = try {
                        Glide.with(AppHolder.getContext())
                            .asBitmap()
                            .load(iconPath)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (bitmap != null) {
                        LogUtil.log("GraffitiPlayerView", "保存涂鸦图片 bitmap = $bitmap")
                        bitmapCache[giftId] = bitmap
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    it.printStackTrace()
                    finishCallback()
                },
                onComplete = {
                    scheduleFrames(baseWidth, paths, chatGiftEntity.defaultValue, chatGiftEntity.interval, startCallback, {
                        // The view is hidden chatGiftEntity.delay ms later, but the caller's
                        // finishCallback runs immediately.
                        postDelayed({ visibility = View.INVISIBLE }, chatGiftEntity.delay)
                        finishCallback()
                    })
                },
                onNext = {
                }
            )
        } else {
            finishCallback()
        }
    }

    /**
     * The delay argument receives the entity's interval, the gap between points, not its delay.
     */
    private fun scheduleFrames(
        baseWidth: Int,
        paths: List<String>,
        defaultValue: Int,
        delay: Long,
        startCallback: () -> Unit,
        finishCallback: () -> Unit
    ) {
        // Points are scaled by the view's width over the base width, and y uses the same factor,
        // keeping the aspect ratio; base 400 on a 1080 px view gives 2.7, so x 10 becomes 27.
        val scale = width.toFloat() / baseWidth
        // intervalRange emits paths.size + 1 ticks (0 through paths.size), the first at once and
        // then every delay ms. The last tick equals count and adds no point, so completion comes
        // one interval after the final point. Ticks are observed on the main thread.
        Observable.intervalRange(0, paths.size + 1L, 0L, delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GiftPositionSubscriber(startCallback, paths.size.toLong(), paths, scale, defaultValue, this@GraffitiPlayerView, finishCallback))
    }

    /**
     * Receives tick indices from intervalRange; each index below count selects one entry of paths.
     */
    class GiftPositionSubscriber(
        private val startCallback: () -> Unit,
        private val count: Long,
        private val paths: List<String>,
        private val scale: Float,
        private val defaultValue: Int,
        private val view: GraffitiPlayerView,
        private val finishCallback: () -> Unit
    ) : Observer<Long> {

        /**
         * startCallback runs on subscription, before the first tick adds any point.
         */
        override fun onSubscribe(disposable: Disposable) {
            view.frameDisposable = disposable
            startCallback()
        }

        override fun onNext(o: Long) {
            addPosition(o)
        }

        /**
         * "30-40-5" adds a point at (30*scale, 40*scale) with gift id 5; "10-20" uses defaultValue
         * as its gift id. Entries with non-numeric parts, or with other than two or three parts,
         * add nothing.
         */
        fun addPosition(position: Long) {
            if (position != count) {
                val ids = paths[position.toInt()].split("-")
                val x = ((ids[0].toIntOrNull() ?: return) * scale).toInt()
                val y = ((ids.getOrNull(1)?.toIntOrNull() ?: return) * scale).toInt()
                when {
                    ids.size == 3 -> {
                        view.positions.add(GraffitiPosition(x, y, "", ids[2].toIntOrNull() ?: return, 0, 0))
                        // postInvalidate schedules a redraw.
                        view.postInvalidate()
                    }
                    ids.size == 2 -> {
                        view.positions.add(GraffitiPosition(x, y, "", defaultValue, 0, 0))
                        view.postInvalidate()
                    }
                    else -> return
                }
            }
        }

        override fun onError(e: Throwable) {
        }

        /**
         * positions is emptied for the next play, and finishCallback runs 1000 ms later.
         */
        override fun onComplete() {
            view.positions.clear()
            view.postDelayed({
                finishCallback()
            }, 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks so no further points are added after detach.
        frameDisposable?.dispose()
    }

    /**
     * Each icon is centered on its point: a 60 px wide bitmap at x 27 gets a left edge of -3.
     * Points whose gift id has no cached bitmap draw nothing.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            positions.forEach {
                bitmapCache[it.giftId]?.let { bitmap ->
                    canvas.drawBitmap(bitmap, (it.x - bitmap.width / 2).toFloat(), (it.y - bitmap.height / 2).toFloat(), null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * defaultValue is the gift id for two-part points, interval is the ms between points and delay
     * is the ms before the view is hidden.
     */
    class ChatGiftEntity(
        val param: String?,
        val defaultValue: Int,
        val interval: Long,
        val delay: Long
    )
}
