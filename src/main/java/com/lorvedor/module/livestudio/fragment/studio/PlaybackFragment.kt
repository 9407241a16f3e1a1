/*
 * Plays back a recording for one studio id. The id comes in through the arguments Bundle that
 * create builds, and onViewCreated passes it to StudioLoader.loadStudio with this fragment as the
 * listener. When onPlaybackInfo arrives, its url goes into the player view. The player reports
 * back through onProgress, which copies duration, position and buffer onto the seek bar and two
 * labels, and releasing the seek bar sends a seek to the player. The WatcherManager and the player
 * view follow the fragment lifecycle as observers, and onStudioClose asks the manager to leave.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.evlivemodule.StudioLoader
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.module.livestudio.databinding.FragmentPlaybackBinding
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import listener.PlaybackStatusListener

class PlaybackFragment : BaseWatcherFragment(), PlaybackStatusListener, EVMediaPlayerView.MediaPlayerProgressListener, EVMediaPlayerView.MediaPlayerStatusMonitor {

    /**
     * Set only in onCreate from the arguments, and a missing key falls back to an empty id. With
     * no arguments at all it stays uninitialized and reading it in onViewCreated throws, so the
     * fragment should be built through create.
     */
    private lateinit var vid: String

    /**
     * Null until onPlaybackInfo runs, and while it is null, releasing the seek bar does nothing,
     * so seeks made before the url is known are dropped.
     */
    private var playUrl: String? = null

    /**
     * Built at construction with appContext from the base class, registered as a lifecycle
     * observer in onViewCreated and asked to leave in onStudioClose.
     */
    private val watcherManager: WatcherManager = WatcherManager(appContext, this)

    private lateinit var viewBinding: FragmentPlaybackBinding

    override fun onPlaybackInfo(
        vid: String?,
        anchorInfo: AnchorInfo?,
        extraData: Any?,
        url: String?,
        allowAnonymousChat: Boolean,
        needFetchChatHistory: Boolean
    ) {
        // Stored so the seek handler knows playback info has arrived; the url, possibly null, goes
        // to the player as it is, together with the chat-history flag.
        playUrl = url
        viewBinding.mediaPlayerView.initMediaPlayer(url, needFetchChatHistory)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            vid = it.getString(ARG_VID) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPlaybackBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(watcherManager)
        lifecycle.addObserver(viewBinding.mediaPlayerView)
        // Registering this fragment routes the player's status strings to onStatusInfo and its
        // progress reports to onProgress.
        viewBinding.mediaPlayerView.setMediaPlayerStatusMonitor(this)
        viewBinding.mediaPlayerView.setMediaPlayerProgressListener(this)
        //加载工作室信息
        StudioLoader.loadStudio(vid, this)


        viewBinding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks only once the finger lifts and only after a url is known. The bar holds
                // the raw values onProgress put there, and integer division by 1000 drops the
                // remainder, so progress 12345 seeks to 12.
                seekBar?.progress?.let { progress ->
                    playUrl?.let {
                        ToastUtil2.show(context?.applicationContext, "进度：$progress")
                        viewBinding.mediaPlayerView.seek(progress / 1000)
                    }
                }

            }
        })
    }


    override fun onStudioOpen(vid: String?) {
        LogUtil.debug(StudioLogTag.getTag(), "onStudioOpen vid = $vid")

    }

    override fun onStudioClose(vid: String?) {
        LogUtil.debug(StudioLogTag.getTag(), "onStudioClose vid = $vid")
        // Once the studio reports that it has closed, the manager is told to leave it.
        watcherManager.leaveStudio()
    }

    override fun onStudioPermissionChanged(
        studioPermission: LivePermission,
        vid: String?,
        info: AnchorInfo?,
        paymentEntity: PaymentEntity?,
        url: String?,
        allowAnonymousChat: Boolean,
        needFetchChatHistory: Boolean
    ) {
    }

    override fun onStudioMessage(message: String) {

    }

    fun onMediaPlayerPause() {

    }

    override fun onPlayBegin() {

    }

    override fun onLoading() {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerLoadingStart()")
    }

    fun onMediaPlayerLoadingEnd() {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerLoadingEnd()")
    }

    override fun onPlayError() {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerPlayError()")
    }

    override fun onPlayEnd() {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerPlayComplete()")
    }

    override fun onFirstFrame() {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerRenderingSuccess()")
    }

    fun onMediaPlayerStop() {

    }

    override fun onProgress(totalDuration: Int, currentPosition: Int, bufferPosition: Int) {
        LogUtil.debug(StudioLogTag.getTag(), "onVideoPlayProgressListener($totalDuration, $currentPosition, $bufferPosition)")
        // A zero duration is skipped, so the bar's max and both labels keep their last values
        // until a nonzero duration is reported.
        if (totalDuration == 0) {
            return
        }

        // Example: (60000, 15000, 30000) sets max 60000, the thumb at 15000 and the buffer shade
        // at 30000, and the labels read 15000 and 60000 as plain numbers.
        viewBinding.progressSeekBar.max = totalDuration
        viewBinding.progressSeekBar.progress = currentPosition
        viewBinding.progressSeekBar.secondaryProgress = bufferPosition
        viewBinding.progressTextView.text = currentPosition.toString()
        viewBinding.durationTextView.text = totalDuration.toString()
    }

    override fun onStatusInfo(info: String) {
        LogUtil.debug(StudioLogTag.getTag(), "onMediaPlayerStatusMonitor($info)")

    }

    companion object {
        private const val ARG_VID = "ARG_VID"
        /**
         * Stores vid in the arguments Bundle under ARG_VID, the key onCreate reads back; fragment
         * arguments survive recreation by the framework.
         */
        fun create(vid: String) = PlaybackFragment().apply {
            val args = Bundle()
            args.putString(ARG_VID, vid)
            arguments = args
        }
    }
}
