/*
 * Shows full-screen entrance animations for users joining a room, one at a time. showJoinAnimation
 * queues each user's image resource through addAnimation, which looks it up on an IO thread and
 * then calls playNextQueued on the main thread. playNextQueued plays frame-by-frame images on
 * frameSurfaceView for aniType 3 or 5, or an SVGA file on localSVGAPlayerView for aniType 7, and
 * isAnimating keeps a second resource from starting. Each finish callback clears the flag and
 * calls playNextQueued again, so the queue drains in order. A resource whose local files are
 * incomplete starts a background download, is dropped and the next one is tried at once.
 */
package com.brivatix.resources.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.brivatix.resources.bean.resources.Layer
import com.brivatix.resources.databinding.ViewUserJoinAnimationBinding
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import entity.ResourceEntity
import media.AudioPlayer
import cache.CacheDirectoryHelper

/**
 * 用户进场动画
 */
class UserJoinAnimationView : ConstraintLayout {

    private val binding: ViewUserJoinAnimationBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewUserJoinAnimationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        private val logTag: String = UserJoinAnimationView::class.java.simpleName
    }

    /**
     * Filled by addAnimation on an IO thread; within this class only playNextQueued removes items.
     */
    private val animationQueue = LinkedBlockingQueue<ResourceEntity>()
    /**
     * Goes true when frames or an SVGA are handed to a player. Every finish or rejected
     * resource resets it so the queue can advance.
     */
    private var isAnimating = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Locks on this view. A skipped resource calls this method again on the same thread, which the
     * reentrant lock allows.
     */
    @Synchronized
    private fun playNextQueued() {
        // While a player is busy, new calls return here; that player's finish callback restarts
        // the drain.
        if (isAnimating) {
            return
        }
        // Both players are hidden first so only the one picked below becomes visible; an empty
        // queue leaves both hidden.
        binding.frameSurfaceView.setVisibility(View.GONE)
        binding.localSVGAPlayerView.visibility = View.GONE
        if (animationQueue.isEmpty()) {
            return
        }

        // The queue was just checked under this lock and nothing else here removes items, so take
        // does not wait.
        val resource = animationQueue.take() ?: return
        val file = CacheDirectoryHelper.getResourceDir(resource.id)
        LogUtil.d(logTag, "userImageFile = ${file.absolutePath}")
        // Any other aniType matches no branch. The resource is consumed, nothing plays, and the
        // next one waits for another call.
        when (resource.aniType) {
            3, 5 -> {
                // 解析配置文件
                val bean = CacheDirectoryHelper.parseFrameAnimationConfig(file)
                // Missing config: the download lets a later entrance play, but this queued entry
                // is not put back.
                if (bean == null) {
                    downloadResourcesWithAutoPlay(resource)
                    LogUtil.d(logTag, "配置文件为空，无效的座驾资源  111")
                    // 资源异常，播放下一个
                    isAnimating = false
                    playNextQueued()
                    return
                }
                // 取出图片key，本地逐帧图片过滤
                val layer: Layer? = bean.layers.firstOrNull()
                val key = layer?.key ?: ""
                if (key.isEmpty()) {
                    downloadResourcesWithAutoPlay(resource)
                    LogUtil.d(logTag, "配置文件为空，无效的座驾资源  222")
                    // 资源异常，播放下一个
                    isAnimating = false
                    playNextQueued()
                    return
                }
                // 过滤本地资源文件
                val list = ArrayList<String>()
                // Keeps files whose name contains the key. listFiles returns null when the
                // directory does not exist, and the ?. below then leaves the list empty.
                val files = file.listFiles { dir: File, name: String ->
                    isNameContaining(key, dir, name)
                }
                // Sorting is by absolute path as text, so frame order depends on the names.
                // car_002 sorts before car_010, but car_10 sorts before car_2.
                files?.forEach {
                    list.add(it.absolutePath)
                    // 图片排序
                    list.sort()
                }

                if (list.isEmpty()) {
                    downloadResourcesWithAutoPlay(resource)
                    LogUtil.d(logTag, "配置文件为空，无效的座驾资源  333")
                    // 资源异常，播放下一个
                    isAnimating = false
                    playNextQueued()
                    return
                }
                isAnimating = true
                binding.frameSurfaceView.setVisibility(View.VISIBLE)
                binding.frameSurfaceView.bringToFront()
                // The view and audio work inside these callbacks is posted to the main-looper
                // handler.
                binding.frameSurfaceView.onCompletionsListener = (object :
                    FrameSurfaceView.OnCompletionListener {
                    // At each cycle start the audio path is looked up by resource id in the gift
                    // repository and, if one is found, played on the main thread.
                    override fun onCycleStart(index: Int) {
                        isAnimating = true
                        val audioPath =
                            DBResourcesGiftRepository.getAudioFilePath(resource.id)
                        audioPath?.let { path ->
                            handler.post {
                                playAudio(path)
                            }
                        }
                        handler.post {
                            binding.frameSurfaceView.visibility = View.VISIBLE
                        }
                    }

                    // The flag is cleared at once; hiding the view and advancing the queue run on
                    // the main thread.
                    override fun onFinished() {
                        isAnimating = false
                        handler.post {
                            binding.frameSurfaceView.visibility = View.GONE
                            playNextQueued()
                        }
                    }

                    override fun onProgress(index: Int) {}
                    override fun onInterrupted(index: Int, progress: Int) {}

                    private fun playAudio(audioPath: String) {
                        LogUtil.d(logTag, "播放音频 ：$audioPath")
                        AudioPlayer.play(audioPath)
                    }

                })
                // The 1 is passed in the same argument position as the SVGA branch's loop count of
                // 1; the id identifies the resource.
                binding.frameSurfaceView.setFrameList(
                    list,
                    bean.canvas.size.aspectRatio,
                    bean.canvas.size.relativeWidth,
                    bean.canvas.size.relativeHeight,
                    bean.frameRate,
                    1,
                    resource.id
                )
            }
            // The first name ending in .svga, ignoring case, is used. listFiles gives no fixed
            // order, so with several SVGA files the choice can vary.
            7 -> {
                // 筛选配置动画文件
                val dirFile = file.listFiles { dir: File, name: String ->
                    isSvgaFile(
                        dir,
                        name
                    )
                }
                val svgaFile = dirFile?.firstOrNull()
                if (svgaFile == null) {
                    downloadResourcesWithAutoPlay(resource)
                    isAnimating = false
                    playNextQueued()
                    return
                }

                isAnimating = true
                binding.localSVGAPlayerView.visibility = View.VISIBLE
                binding.localSVGAPlayerView.bringToFront()
                // The listener is replaced on each play. Its onFinished also fires when decoding
                // fails, so the queue advances either way.
                binding.localSVGAPlayerView.setAnimationPlayListener(object :
                    LocalSVGAPlayerView.AnimationPlayListener {
                    override fun onStart() {
                        binding.localSVGAPlayerView.visibility = View.VISIBLE
                        LogUtil.d(
                            logTag,
                            "SVGA动画开始  visibility = ${binding.localSVGAPlayerView.visibility}"
                        )
                        isAnimating = true
                    }

                    override fun onFinished() {
                        LogUtil.d(
                            logTag,
                            "SVGA动画结束  visibility = ${binding.localSVGAPlayerView.visibility}"
                        )
                        binding.localSVGAPlayerView.visibility = View.GONE
                        isAnimating = false

                        playNextQueued()
                    }
                })
                // Plays one loop. The view stays visible until onFinished hides it.
                binding.localSVGAPlayerView.playSvga(svgaFile, 1)
            }
        }
    }

    /**
     * Plain case-sensitive substring test: key "car" matches "car_001.png" but not "Car_001.png".
     */
    private fun isNameContaining(key: String, dir: File?, name: String): Boolean {
        if (name.contains(key)) {
            return true
        }
        return false
    }

    /**
     * Case-insensitive, so "intro.SVGA" matches as well.
     */
    private fun isSvgaFile(dir: File?, name: String): Boolean {
        LogUtil.d(logTag,"dir = $dir  name = $name    - ${dir?.isFile}  - ${name.endsWith(".svga", true)}")
        return name.endsWith(".svga", true)
    }

    /**
     * Observable.just("") serves as a single tick to run the lookup off the main thread. An
     * unknown id adds nothing but still triggers a play attempt on completion, and the same
     * attempt follows an error.
     */
    private fun addAnimation(id: Int) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val resource = DBResourcesUserImageRepository.findUserImage(id)
                resource?.let { animationQueue.add(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    playNextQueued()
                },
                onComplete = {
                    playNextQueued()
                },
                onNext = {})
    }


    /**
     * Fire-and-forget: the result is only logged and nothing re-queues the resource, so it can
     * play on a later entrance once its files are in place.
     */
    private fun downloadResourcesWithAutoPlay(resource: ResourceEntity) {
        LogUtil.d(logTag, "downloadGiftResourcesWithAutoPlay")
        val id = resource.id
        LogUtil.d(logTag, "准备下载：$id")
        // 开始下载用户形象资源
        DownloadUtils.downloadUserImageResources(id, null) {
            LogUtil.d(logTag, "下载结果 isSuccess = $it")
        }

    }

    fun showJoinAnimation(list: ArrayList<WatchingUserEntity>) {
        val vipWatchingUsers: ArrayList<WatchingUserEntity> = ArrayList()
        // 一个房间多个用户进入，同时有有用户形象/vip进场
        for (user in list) {
            // Example: vip_level 1, uiid "0", gt 2 joins the VIP list but gets no full-screen
            // animation, while uiid "15" gets both.
            if (user.vip_level > 2 || NumberUtils.toInt(user.uiid) > 0 || user.gt > 1) {
                vipWatchingUsers.add(user)
            }
            if (NumberUtils.toInt(user.uiid) > 0) {
                LogUtil.d(logTag, "显示全屏进场动画：" + user.uiid)
                addAnimation(NumberUtils.toInt(user.uiid))
            }
        }

        // All stored user images are copied into UserImageEntity objects with string ids and
        // handed, along with the VIP list, to joinAnimationView.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val list = ArrayList<UserImageEntity>()
                DBResourcesUserImageRepository.getAllUserImages().forEach {
                    val bean = UserImageEntity()
                    bean.id = it.id.toString()
                    bean.aniType = it.aniType
                        bean.url = it.url
                    list.add(bean)
                }
                list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                }, onNext = { users ->
                    binding.joinAnimationView.addWatchingUsers(
                        vipWatchingUsers,
                        users,
                        1
                    ) {
                        // The callback hides the view it receives; the first two arguments are
                        // ignored.
                        _, _, view ->
                        view?.visibility = View.GONE
                    }

                }
            )
    }
}
