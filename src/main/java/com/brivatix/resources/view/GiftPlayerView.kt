/*
 * Queues gift effects and plays them one at a time in an overlay layout. addAnimation and
 * addGraffitiAnimation build a GiftQueueItem on an IO thread, put it in a blocking queue, and then
 * call playNextGift on the main thread. playNextGift takes one item and hands it to the
 * frame-animation, SVGA or graffiti player. That player's finish callback clears playing and calls
 * playNextGift again, so the queue drains in order. Items whose cached files are missing or
 * incomplete start a download and are skipped.
 */
package com.brivatix.resources.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.resources.databinding.ViewGiftPlayerBinding
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.renrovia.common.util.LogUtil
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import entity.GiftItem
import media.AudioPlayer
import cache.CacheDirectoryHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class GiftPlayerView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = GiftPlayerView::class.java.simpleName
    }

    /**
     * Inflating with this as the parent attaches the child views directly to this layout.
     */
    private val binding = ViewGiftPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A LinkedBlockingQueue is used because producers add items on IO threads while playNextGift
     * takes them on the main thread.
     */
    private val giftQueue = LinkedBlockingQueue<GiftQueueItem>()
    /**
     * Player callbacks post visibility changes and the next playNextGift call through this
     * main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared between playNextGift and the player callbacks; it is what stops a second item from
     * starting while one is loading or playing.
     */
    private var playing = false

    init {
        // Raises the overlay above siblings already in the parent.
        this.bringToFront()
    }

    /**
     * Only the download result is logged and the item is not re-queued, so a skipped gift plays
     * only when it is sent again after its files arrive.
     */
    private fun downloadGiftResources(item: GiftQueueItem) {
        LogUtil.log(TAG, "downloadGiftResourcesWithAutoPlay")
        // Graffiti items carry no resource, so nothing is downloaded for them.
        item.resource?.let {
            val giftId = it.giftId
            LogUtil.log(TAG, "准备下载：$giftId")
            DownloadUtils.downloadGiftResources(giftId, null) { isSuccess ->
                LogUtil.log(TAG, "下载结果 isSuccess = $isSuccess")
            }
        }
    }

    /**
     * Serialises calls from the add methods and the player callbacks; the recursive skip calls
     * below re-enter the lock because JVM monitors are reentrant.
     */
    @Synchronized
    private fun playNextGift() {
        // playing is set when an item is taken and cleared in the players' finish callbacks or
        // when the item is dropped, so it stays true while a new animation is loading.
        if (playing) {
            return
        }
        // All three players are hidden first, so only the player chosen below becomes visible.
        binding.apply {
            frameSurfaceView.visibility = View.GONE
            svgaPlayerView.visibility = View.GONE
            graffitiPlayerView.visibility = View.GONE
        }

        // take() blocks on an empty queue, so checking first keeps the main thread from waiting.
        if (giftQueue.isEmpty()) {
            return
        }
        val item = giftQueue.take()
        playing = true
        val resource = item.resource
        val graffiti = item.graffiti
        if (resource != null) {
            // Combo gifts have their own cache directory.
            val giftFile = if (resource.comboResource.isNullOrEmpty()) {
                CacheDirectoryHelper.getGiftDir(resource.giftId)
            } else {
                CacheDirectoryHelper.getComboGiftDir(resource.giftId)
            }
            CacheDirectoryHelper.markGiftUsed(resource.giftId)
            LogUtil.log(TAG, "giftFile = ${giftFile.absolutePath}")
            // animationType overrides type when set; for example, type 3 with animationType 7
            // plays as SVGA.
            val giftType = if (resource.animationType == null) {
                resource.type
            } else {
                resource.animationType
            }

            // Types 3 and 5 are frame animations, 7 is SVGA, and any other type is dropped below.
            if (giftType == 3 || giftType == 5) {
                // 帧动画
                val config = CacheDirectoryHelper.readFrameAnimationConfig(giftFile)
                if (config == null) {
                    // 忽略该次请求，并触发下载
                    downloadGiftResources(item)
                    LogUtil.log(TAG, "配置文件为空，无效的礼物资源  111")
                    playing = false
                    // The recursion skips to the next queued item; each level consumes one item,
                    // so the depth is bounded by the queue length.
                    playNextGift()
                    return
                }
                // Only the first layer's key is used; the frames are the files whose names contain
                // it.
                val layer = config.layers.firstOrNull()
                val key = layer?.key
                if (key.isNullOrEmpty()) {
                    downloadGiftResources(item)
                    LogUtil.log(TAG, "配置文件为空，无效的礼物资源  222")
                    playing = false
                    playNextGift()
                    return
                }
                val imagePaths: ArrayList<String> = ArrayList()
                giftFile.listFiles { path, name -> isMatchingFile(key, path, name) }
                    ?.forEach { playerImageFile ->
                        imagePaths.add(playerImageFile.absolutePath)
                    }
                imagePaths.reverse() //翻转列表
                if (imagePaths.isEmpty()) {
                    downloadGiftResources(item)
                    LogUtil.log(TAG, "配置文件为空，无效的礼物资源  333")
                    playing = false
                    playNextGift()
                } else {
                    binding.frameSurfaceView.visibility = View.VISIBLE
                    binding.frameSurfaceView.bringToFront()
                    // The listener is set before setFrameList so that callbacks for this run are
                    // caught.
                    binding.frameSurfaceView.onCompletionsListener = (object : FrameSurfaceView.OnCompletionListener {
                        override fun onCycleStart(cycleCount: Int) {
                            // Runs on every cycle start, so the audio, if the gift has any,
                            // restarts with each cycle.
                            playing = true
                            DBResourcesGiftRepository.getAudioFilePath(resource.giftId)?.let {
                                handler.post { playAudio(it) }
                            }
                            handler.post { showFrameAnimation(this@GiftPlayerView) }
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onFinished() {
                            // The posted hide also calls playNextGift, which chains to the next
                            // item.
                            playing = false
                            handler.apply {
                                post { hideFrameAnimation(this@GiftPlayerView) }
                            }
                        }

                        override fun onInterrupted(currentFrame: Int, totalFrames: Int) {
                        }

                        private fun playAudio(it: String) {
                            LogUtil.log(TAG, "播放音频 ：$it")
                            AudioPlayer.play(it)
                        }

                        private fun showFrameAnimation(view: GiftPlayerView) {
                            LogUtil.log(TAG, "帧动画开始")
                            view.binding.frameSurfaceView.visibility = View.VISIBLE
                        }

                        private fun hideFrameAnimation(view: GiftPlayerView) {
                            LogUtil.log(TAG, "帧动画结束")
                            view.binding.frameSurfaceView.visibility = View.GONE
                            playNextGift()
                        }
                    })
                    // The item.giftId passed here holds the count, or 1 for combo gifts, as filled
                    // in by addAnimation.
                    binding.frameSurfaceView.setFrameList(
                        imagePaths,
                        config.canvas.size.aspectRatio,
                        config.canvas.size.relativeWidth,
                        config.canvas.size.relativeHeight,
                        config.frameRate,
                        item.giftId,
                        resource.giftId,
                    )
                }
            } else if (giftType == 7) {
                // svga动画
                val svgaFile = giftFile.listFiles { path, name -> isSvgaFile(path, name) }?.firstOrNull()
                // The first file ending in .svga, in any letter case, is played.
                if (svgaFile == null) {
                    // 忽略该次请求，并触发下载
                    downloadGiftResources(item)
                    LogUtil.log(TAG, "动画文件为空，无效的礼物资源")
                    playing = false
                    playNextGift()
                } else {
                    binding.svgaPlayerView.visibility = View.VISIBLE
                    binding.svgaPlayerView.bringToFront()
                    binding.svgaPlayerView.setAnimationPlayListener(object : LocalSVGAPlayerView.AnimationPlayListener {
                        override fun onStart() {
                            binding.svgaPlayerView.visibility = View.VISIBLE
                            LogUtil.log(TAG, "SVGA动画开始  visibility = ${binding.svgaPlayerView.visibility}")
                            playing = true
                        }

                        override fun onFinished() {
                            LogUtil.log(TAG, "SVGA动画结束  visibility = ${binding.svgaPlayerView.visibility}")
                            binding.svgaPlayerView.visibility = View.GONE
                            playing = false
                            playNextGift()
                        }
                    })
                    binding.svgaPlayerView.playSvga(svgaFile, item.giftId)
                }
            } else {
                // Unknown types are dropped without starting a download.
                playing = false
                playNextGift()
            }
        } else if (graffiti != null) {
            // 涂鸦动画
            binding.graffitiPlayerView.visibility = View.VISIBLE
            binding.graffitiPlayerView.bringToFront()
            // The first lambda runs at the start and the second at the finish; the finish posts to
            // the main thread to hide the view and advance the queue.
            binding.graffitiPlayerView.play(graffiti, {
                playing = true
                handler.post {
                    binding.graffitiPlayerView.visibility = View.VISIBLE
                }
            }, {
                playing = false
                handler.post {
                    binding.graffitiPlayerView.visibility = View.GONE
                    playNextGift()
                }
            })
        }
    }

    private fun isSvgaFile(path: File, name: String): Boolean {
        LogUtil.log(TAG, "dir = $path  name = $name   - ${name.endsWith(".svga", true)}")
        return name.endsWith(".svga", true)
    }

    /**
     * 添加特效动画
     * @param giftId 礼物ID
     * @param count 个数
     */
    fun addAnimation(giftId: Int, count: Int) {
        // just("") only moves the database lookup onto the IO scheduler; the emitted value itself
        // is unused.
        Observable.just("").subscribeOn(Schedulers.io()).doOnNext {
            val resource = DBResourcesGiftRepository.getGift(giftId)
            resource?.let {
                // A combo gift is queued once, with 1, and only when count reaches comboCount:
                // with comboCount 10, a count of 9 queues nothing and a count of 10 queues one
                // item. A non-combo gift is queued with its count.
                if (!it.comboResource.isNullOrEmpty()) {
                    if (it.comboCount <= count) {
                        giftQueue.add(GiftQueueItem(1, resource, null))
                    }
                } else {
                    giftQueue.add(GiftQueueItem(count, resource, null))
                }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // The first positional lambda of subscribeBy is onError, and it runs on the
                    // main thread.
                    it.printStackTrace()
                    // 即使有报错，也要继续执行下一个任务，不然队列后面的任务就无法执行
                    playNextGift()
                },
                {
                    // The second positional lambda is onComplete, so playback starts once the
                    // lookup finishes; the third, onNext, is empty.
                    playNextGift()
                },
                {

                }
            )
    }

    /**
     * 添加特效动画
     */
    fun addGraffitiAnimation(gcm: String?, gdid: Int, gintvl: Long, gcple: Long) {
        Observable.just("").subscribeOn(Schedulers.io()).doOnNext {
            val entity = GraffitiPlayerView.ChatGiftEntity(gcm, gdid, gintvl, gcple)
            // A graffiti item is always queued with 1 and no resource.
            giftQueue.add(GiftQueueItem(1, null, entity))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // An error still advances the queue, as the comment below notes for
                    // addAnimation.
                    it.printStackTrace()
                    // 即使有报错，也要继续执行下一个任务，不然队列后面的任务就无法执行
                    playNextGift()
                },
                {
                    // The second lambda is onComplete, which starts playback after the item is
                    // queued.
                    playNextGift()
                },
                {

                }
            )
    }

    private fun isMatchingFile(key: String, path: File, name: String): Boolean {
        // This is a plain substring test, so a key also matches any longer name that contains it;
        // path is not used.
        return name.contains(key)
    }

    fun showGiftInfo(
        desc: String?,
        recharge: Boolean,
        giftAnimationGiftName: String?,
        giftAnimationCombo: String?,
        giftAnimationGiftThanks: String?,
        demand: Int,
        graffitiOrder: Int
    ) {
        // Delegates to giftNumberAnimationView and does not touch the queue or the playing flag.
        binding.giftNumberAnimationView.show(
            desc, recharge, giftAnimationGiftName, giftAnimationCombo, giftAnimationGiftThanks, demand, graffitiOrder
        )
    }

    /**
     * Removes only waiting items; an animation already playing continues, and its finish callback
     * still calls playNextGift, which then finds the queue empty.
     */
    fun clearQueue() = giftQueue.clear()

    /**
     * The add methods set exactly one of resource or graffiti; playNextGift checks resource first.
     */
    class GiftQueueItem(
        val giftId: Int,
        val resource: GiftItem?,
        val graffiti: GraffitiPlayerView.ChatGiftEntity?,
    )
}
