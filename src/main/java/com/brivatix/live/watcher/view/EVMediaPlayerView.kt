/*
 * Wraps a TXLivePlayer that plays a stream URL into the bound TXCloudVideoView, and can show a
 * separate remote video view in its own container. Callers store the URL with initMediaPlayer.
 * Playback then starts through resume(), which runs right away when the view is active, or later
 * when an observed lifecycle reaches ON_RESUME. The isActive and mIsStarted flags are shared by
 * the lifecycle callbacks, resume/pause and PlayEventListener, which pauses playback that begins
 * while inactive and clears mIsStarted on end or disconnect. Video size taken from net status
 * drives the layout, and release() ends this view's use of the player, which only the constructor
 * creates.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.live.databinding.EvLiveSdkViewEvMeidaPlayerBinding
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import log.Logger
import logtag.TAG

/**
 * onResume, onPause and onDestroy run only once this object is added to a Lifecycle as an
 * observer. Until then isActive stays false unless setActive is called, so initMediaPlayer alone
 * does not start playback.
 */
class EVMediaPlayerView : ConstraintLayout, LifecycleObserver {

    /**
     * Property initializers run before the constructor body, so binding is already inflated when
     * initPlayer passes binding.txCloudVideoView to the player.
     */
    private val binding = EvLiveSdkViewEvMeidaPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 是否处于前台
     */
    private var isActive = false

    /**
     * Set to null by release(), which is why every later player call goes through ?.
     */
    private var player : TXLivePlayer? = null
    /**
     * startPlay()是否已成功开始播放，成功后再次播放只需resume()
     */
    private var mIsStarted = false
    /**
     * 播放地址
     */
    private var mPlayUrl : String? = null
    /**
     * 标记是否为横屏视频
     */
    private var mIsHorizontalVideo = false

    private var mStatusMonitorListener: MediaPlayerStatusMonitor? = null
    private var mProgressListener: MediaPlayerProgressListener? = null
    /**
     * Last video size reported by onNetStatus, starting at 0. An applyOrientation call before any
     * report therefore passes 0x0, and setHorizontalScreenMode falls back to its 1280:720 ratio.
     */
    private var mVideoWidth = 0
    private var mVideoHeight = 0

    private var mVideoSizeChangedListener: VideoSizeChangedListener? = null

    private var isMute = false

    /**
     * This is the only constructor shown, the two-argument form used when the view is inflated
     * from XML. The player is created here, so setMute(false) reaches a live player.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPlayer()
        setMute(false)
    }

    /**
     * The render mode set here is only the starting value, because applyOrientation replaces it on
     * each init and on each configuration change.
     */
    private fun initPlayer() {
        Logger.log(TAG, "initPlayer()  this = $this")
        val player = TXLivePlayer(context)
        this.player = player
        player.setPlayerView(binding.txCloudVideoView)
        this.player?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        this.player?.setPlayListener(PlayEventListener())
    }


    /**
     * 腾讯直播
     */
    fun initMediaPlayer(playUrl: String?, isHorizontalVideo: Boolean) {
        Logger.log(TAG, "initMediaPlayer($playUrl, $isHorizontalVideo)   this = $this")
        mPlayUrl = playUrl
        mIsHorizontalVideo = isHorizontalVideo

        // Reads the current screen orientation so the first layout matches the screen at the time
        // of the call, before any configuration change arrives.
        val orientation = resources.configuration.orientation

        applyOrientation(orientation, isHorizontalVideo)

        Logger.log(TAG, "initMediaPlayer  mPlayUrl = $mPlayUrl  isActive = $isActive")
        // When the view is not yet in the foreground, playback waits for onResume to call
        // resume().
        if (isActive) {
            resume()
        }
    }

    fun setMediaPlayerProgressListener(progressListener: MediaPlayerProgressListener) {
        this.mProgressListener = progressListener
    }

    fun setMediaPlayerStatusMonitor(monitor: MediaPlayerStatusMonitor) {
        this.mStatusMonitorListener = monitor
    }

    /**
     * 设置视频尺寸变化回调
     */
    fun setVideoSizeChangedListener(listener: VideoSizeChangedListener) {
        this.mVideoSizeChangedListener = listener
    }

    fun resume() {
        Logger.log(TAG, "resume()  mPlayUrl = $mPlayUrl   this = $this")
        // There is nothing to play until initMediaPlayer sets a URL, and release clears it
        // again.
        if (mPlayUrl == null) {
            return
        }
        if (mIsStarted) {
            Logger.log(TAG, "resume() 111")
            player?.resume()
        } else {
            Logger.log(TAG, "resume() 222")
            // The play type comes from substring checks on the URL. A URL with the rtmp scheme
            // gives LIVE_RTMP, and one with http or https gives VOD_HLS. Anything else also gives
            // LIVE_RTMP. Because "rtmp" is tested first, a URL that contains both strings is
            // played as RTMP.
            val playType = if (mPlayUrl!!.contains("rtmp")) {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if (mPlayUrl!!.contains("http")) {
                TXLivePlayer.PLAY_TYPE_VOD_HLS
            } else {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            }
            val res = player?.startPlay(mPlayUrl, playType)
            // startPlay returns 0 on success. Any other result, or null once player is gone,
            // leaves mIsStarted false, so the next resume() calls startPlay again instead of
            // resume().
            mIsStarted = res == 0
        }
    }

    /**
     * mIsStarted is left unchanged, so the next resume() calls player.resume() rather than
     * startPlay again.
     */
    fun pause() {
        Logger.log(TAG, "pause()")
        player?.pause()
    }

    /**
     * Pauses the main player and replaces any earlier child, so the container holds at most one
     * remote view at a time.
     */
    fun setRemoteVideoView(surfaceView: SurfaceView) {
        pause()
        if (binding.remoteVideoContainer.childCount > 0) {
            binding.remoteVideoContainer.removeAllViews()
        }
        binding.remoteVideoContainer.addView(surfaceView)
        binding.remoteVideoContainer.visibility = View.VISIBLE
    }

    /**
     * Restarts the main player through resume(), which returns early if no URL is set, then
     * empties and hides the container.
     */
    fun hideRemoteVideoView() {
        resume()
        if (binding.remoteVideoContainer.childCount > 0) {
            binding.remoteVideoContainer.removeAllViews()
        }
        binding.remoteVideoContainer.visibility = View.GONE
    }

    /**
     * Follows the same steps as the SurfaceView overload, for a TXCloudVideoView.
     */
    fun setRemoteVideoView(txCloudVideoView: TXCloudVideoView) {
        pause()
        if (binding.remoteVideoContainer.childCount > 0) {
            binding.remoteVideoContainer.removeAllViews()
        }
        binding.remoteVideoContainer.addView(txCloudVideoView)
        binding.remoteVideoContainer.visibility = View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        val orientation = newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        Logger.log(TAG, "orientation = $orientation")
        applyOrientation(orientation, mIsHorizontalVideo)
    }

    /**
     * Portrait with horizontal video gives an aspect-fitted layout with ADJUST_RESOLUTION.
     * Portrait with other video fills the parent with FULL_FILL_SCREEN. Landscape fills the parent
     * with ADJUST_RESOLUTION. Any other orientation value leaves both the layout and the render
     * mode as they were.
     */
    private fun applyOrientation(orientation: Int, isHorizontalVideo: Boolean) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isHorizontalVideo) {
                    setHorizontalScreenMode(mVideoWidth, mVideoHeight)
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                } else {
                    setFullScreenMode()
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                setFullScreenMode()
                player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            }
        }
    }

    fun seek(pos: Int) {
        Logger.log(TAG, "seek($pos)")
        player?.seek(pos)
    }

    /**
     * Video that is taller than wide fills the space from topAnchorView down to the bottom of
     * contentLayout. Otherwise the height is 0, meaning match-constraint, and comes from the width
     * through an "H,w:h" ratio with no bottom constraint. For example, 1920x1080 gives
     * "H,1920:1080", so a 1080px-wide view is about 608px tall.
     */
    private fun setHorizontalScreenMode(videoWidth: Int, videoHeight: Int) {
        Logger.log(TAG, "setHorizontalScreenMode($videoWidth, $videoHeight)")
        if (videoWidth < videoHeight) {
            binding.txCloudVideoView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = binding.topAnchorView.id
                startToStart = binding.contentLayout.id
                endToEnd = binding.contentLayout.id
                bottomToBottom = binding.contentLayout.id
            }
        } else {
            binding.txCloudVideoView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = binding.topAnchorView.id
                startToStart = binding.contentLayout.id
                endToEnd = binding.contentLayout.id
                // A width or height of 0 or less cannot form a ratio, so a 1280:720 ratio is used
                // instead.
                if (videoWidth > 0 && videoHeight > 0)
                {
                    height = 0
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    dimensionRatio =  String.format("H,%s:%s", videoWidth, videoHeight)
                } else
                {
                    height = 0
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    dimensionRatio =  String.format("H,%s:%s", 1280, 720)
                }
            }
        }
    }

    /**
     * The new params carry no constraints, which drops the anchors set by setHorizontalScreenMode.
     * The MATCH_PARENT size then fills the parent.
     */
    private fun setFullScreenMode() {
        Logger.log(TAG, "setFullScreenMode()")
        binding.txCloudVideoView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * The flag is stored alongside forwarding the value to the player, which is skipped once the
     * player is null.
     */
    fun setMute(value: Boolean) {
        isMute = value
        player?.setMute(value)
    }

    /**
     * The view is marked active before resume(), so the listener's isActive checks on begin and
     * first-frame events do not pause the stream that is starting.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        setActive(true)
        resume()
    }

    /**
     * Later begin or first-frame events also pause playback, because isActive is false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause() {
        setActive(false)
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        setActive(false)
        release()
    }

    /**
     * Clearing mIsStarted and mPlayUrl makes a later resume() return early. The cloud video view
     * is torn down and its last frame cleared.
     */
    fun release() {
        Logger.log(TAG, "release() mPlayUrl = $mPlayUrl isHorizontalVideo = $mIsHorizontalVideo   this = $this")
        mIsStarted = false
        player?.stopPlay(false)
        player = null
        binding.txCloudVideoView.onDestroy()
        binding.txCloudVideoView.clearLog()
        binding.txCloudVideoView.clearLastFrame(true)
        binding.txCloudVideoView.removeVideoView()
        binding.txCloudVideoView.removeAllViews()
        mPlayUrl = null
        mIsHorizontalVideo = false
        mStatusMonitorListener = null
        mProgressListener = null
        System.gc()
    }

    /**
     * Only records the flag. Callers that want playback to start or stop must also call resume()
     * or pause().
     */
    fun setActive(value: Boolean) {
        isActive = value
    }

    /**
     * PlayEventListener calls onPlayError on network disconnect, onPlayEnd at the end of play,
     * onLoading on stalls, and onFirstFrame and onPlayBegin on those events. onStatusInfo gets one
     * multi-line text block per net status report.
     */
    interface MediaPlayerStatusMonitor {
        fun onFirstFrame()
        fun onLoading()
        fun onPlayEnd()
        fun onPlayError()
        fun onStatusInfo(infoStr: String)
        fun onPlayBegin()
    }

    /**
     * Values are in milliseconds from the event bundle, and 0 when the key or the bundle is
     * missing.
     */
    interface MediaPlayerProgressListener {
        fun onProgress(duration: Int, progress: Int, playable: Int)
    }

    /**
     * Fires only when onNetStatus sees a size different from the last stored one.
     */
    interface VideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    /**
     * An inner class, so it reads isActive and player and writes mIsStarted on the enclosing view.
     */
    inner class PlayEventListener : ITXLivePlayListener {
        override fun onPlayEvent(event: Int, bundle: Bundle?) {
            Logger.log(TAG, "onPlayEvent($event, $bundle)")
            // Progress is forwarded on every event, not only progress events. Bundle.getInt
            // returns 0 for a missing key, so unrelated events report 0, 0, 0.
            if (mProgressListener != null) {
                val duration = bundle?.getInt("EVT_PLAY_DURATION_MS") ?: 0
                val progress = bundle?.getInt("EVT_PLAY_PROGRESS_MS") ?: 0
                val playable = bundle?.getInt("EVT_PLAYABLE_DURATION_MS") ?: 0
                Logger.log(TAG, "视频总长度: $duration" + "  播放进度: $progress" + "  缓冲长度: $playable")
                mProgressListener!!.onProgress(
                    duration = duration,
                    progress = progress,
                    playable = playable
                )
            }
            when (event) {
                TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                    //网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放
                    mIsStarted = false
                    mStatusMonitorListener?.onPlayError()
                }

                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    mIsStarted = false
                    mStatusMonitorListener?.onPlayEnd()
                }

                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                    //当前视频播放出现卡顿
                    mStatusMonitorListener?.onLoading()
                }

                // These numeric codes are matched as they stand. For 2002 an active view resumes
                // the player, and an inactive view ignores the event.
                2002 -> {
                    if (isActive) {
                        player?.resume()
                    }
                }

                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    mStatusMonitorListener?.onFirstFrame()
                    // Playback that starts while the view is inactive is paused at once.
                    // mIsStarted stays as resume() set it, so onResume later calls
                    // player.resume().
                    if (!isActive) {
                        player?.pause()
                    }
                }

                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    mStatusMonitorListener?.onPlayBegin()
                    if (!isActive) {
                        player?.pause()
                    }
                }

                // For 2103, an active view pauses and then immediately resumes the player. An
                // inactive view ignores the event.
                2103 -> {
                    if (isActive) {
                        player?.pause()
                        player?.resume()
                    }
                }

            }
        }

        override fun onNetStatus(bundle: Bundle?) {
            // The whole body, including size tracking and the layout adjustment, runs only when a
            // status monitor is set.
            mStatusMonitorListener?.let {
                val info = StringBuffer()
                info.append("CPU使用率：").append(bundle?.getString(TXLiveConstants.NET_STATUS_CPU_USAGE)).append("\n")
                val videoWidth = bundle?.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) ?: 0
                info.append("视频宽：").append(videoWidth).append("\n")
                val videoHeight = bundle?.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) ?: 0
                info.append("视频高：").append(videoHeight).append("\n")
                info.append("网络数据接收速度：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)).append("\n")
                info.append("视频帧率：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS)).append("\n")
                info.append("视频码率：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE)).append("\n")
                info.append("音频码率：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE)).append("\n")
                info.append("音频缓冲区：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_AUDIO_CACHE)).append("\n")
                info.append("视频缓冲区：").append(bundle?.getInt(TXLiveConstants.NET_STATUS_VIDEO_CACHE)).append("\n")
                info.append("连接的服务器 IP：").append(bundle?.getString(TXLiveConstants.NET_STATUS_SERVER_IP))
                it.onStatusInfo(info.toString())

                // For example, a first report of 1280x720 against the stored 0x0 differs, so the
                // size is stored, listeners are told and the layout is adjusted. Repeat reports of
                // the same size do nothing.
                if (videoWidth != mVideoWidth || videoHeight != mVideoHeight) {
                    mVideoWidth = videoWidth
                    mVideoHeight = videoHeight

                    mVideoSizeChangedListener?.onVideoSizeChanged(width = videoWidth, height = videoHeight)
                    adjustLayout(width = videoWidth, height = videoHeight)
                }
            }
        }
    }

    /**
     * Acts only for horizontal video in portrait, the one case where the layout depends on the
     * size. When either dimension is 0, the ratio layout just applied is replaced by a full-screen
     * one. The render mode is not changed here.
     */
    private fun adjustLayout(width: Int, height: Int) {
        val orientation = resources.configuration.orientation
        if (mIsHorizontalVideo && orientation == Configuration.ORIENTATION_PORTRAIT) {
            setHorizontalScreenMode(width, height)
            if (width == 0 || height == 0) {
                setFullScreenMode()
            }
        }
    }
}
