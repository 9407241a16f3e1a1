/*
 * Plays audio from a local path or an http URL through one reused MediaPlayer and reports
 * progress, completion and errors through callbacks. play checks that a local file exists and is
 * readable, creates or resets the player, registers listeners and prepares asynchronously. The
 * prepared listener starts playback only while playRequested is still true, so stop or release
 * before preparation finishes prevents the start. After the start, a ProgressHandler on the main
 * looper polls position and duration every 100 ms until stopProgressUpdates clears progressHandler
 * on completion, error, stop or release.
 */
package com.renrovia.common

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.renrovia.common.util.LogUtil
import java.io.File

/**
 * 语音播放
 */
class VoicePlayer() {
    companion object {
        private val TAG: String = VoicePlayer::class.java.simpleName
    }

    /**
     * Created lazily by the first play and reused by later calls; only release sets it back to
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Set by play and cleared by stop and release; the prepared listener checks it, so a prepare
     * that finishes after stop does not start playback.
     */
    private var playRequested = false

    /**
     * Non-null only while progress polling is active; ProgressHandler reads it to decide whether
     * to schedule the next tick.
     */
    private var progressHandler: Handler? = null

    // 每 100ms 回调一次当前播放进度，直到 progressHandler 被清除
    private class ProgressHandler(
        private val onProgress: (Int, Int) -> Unit,
        private val player: VoicePlayer,
        looper: Looper
    ) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onProgress(
                player.mediaPlayer?.currentPosition ?: 0,
                player.mediaPlayer?.duration ?: 0
            )
            // Rescheduling goes through player.progressHandler rather than this handler, so once
            // stopProgressUpdates nulls the field the chain ends after the tick that is already
            // running.
            player.progressHandler?.sendEmptyMessageDelayed(0, 100)
        }
    }

    fun play(
        filePath: String,
        onProgressListener: (Int, Int) -> Unit,
        onCompletionListener: () -> Unit,
        onErrorListener: () -> Unit
    ) {
        LogUtil.log(TAG, "play($filePath, $onCompletionListener, $onErrorListener)")
        // Anything not starting with "http" is treated as a local path; a failed check reports
        // through onErrorListener without touching the player or playRequested.
        if (!filePath.startsWith("http")){
             val file = File(filePath)
            if (!(file.exists() && file.canRead())) {
                onErrorListener()
                return
            }
        }
        playRequested = true
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                } else {
                    // Log: 当mediaPlayer 不为空时，检查是否在播放中，即播放是否被打断
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.stop()
                    }
                    // reset returns the reused player to the idle state so that setDataSource can
                    // be called again.
                    mediaPlayer?.reset()
                }
                mediaPlayer?.setDataSource(filePath)
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnCompletionListener {
                    LogUtil.log(TAG, "setOnCompletionListener ")
                    // On completion, progress is reported as (0, duration) so the position goes
                    // back to the start before onCompletionListener runs.
                    onProgressListener(0, mediaPlayer?.duration ?: 0)
                    onCompletionListener()
                    stopProgressUpdates()
                }
                mediaPlayer?.setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
                    LogUtil.log(TAG, "setOnErrorListener mp = $mp  what = $what  extra = $extra")
                    onProgressListener(0, mediaPlayer?.duration ?: 0)
                    onErrorListener()
                    stopProgressUpdates()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                mediaPlayer?.setOnPreparedListener { _: MediaPlayer? ->
                    LogUtil.log(TAG, "setOnPreparedListener ")
                    if (playRequested) {
                        mediaPlayer?.start()
                        startProgressUpdates { currentPosition: Int, duration: Int ->
                            LogUtil.log(
                                TAG,
                                "currentPosition = $currentPosition  duration = $duration"
                            )
                            onProgressListener(currentPosition, duration)
                        }
                    }
                }
            } catch (error: Exception) {
                // Exceptions from setDataSource or prepareAsync are reported through
                // onErrorListener; playRequested stays true here.
                LogUtil.log(TAG, "Exception  ${error.message}")
                error.printStackTrace()
                onErrorListener()
                stopProgressUpdates()
            }
    }

    fun release() {
        // Cleared first so a prepare still in flight cannot start; nulling the player makes the
        // next play build a new one.
        playRequested = false
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            // Log: TODO 还需检查MediaPlayer还有哪些状态，来确定释放时调用reset或者release
            mediaPlayer = null
        }
        stopProgressUpdates()
    }

    fun stop() {
        // When nothing was requested and nothing is playing, only the polling is stopped and
        // MediaPlayer.stop is not called.
        if (!playRequested && !(mediaPlayer?.isPlaying ?: false)) {
            stopProgressUpdates()
            return
        }
        playRequested = false
        // Log: TODO 还需检查MediaPlayer还有哪些状态，来确定释放时stop
        mediaPlayer?.stop()
        stopProgressUpdates()
    }

    private fun startProgressUpdates(onProgress: (Int, Int) -> Unit) {
        val looper: Looper = Looper.getMainLooper()
        // Bound to the main looper, so onProgress runs on the main thread; any earlier handler
        // reference is replaced.
        progressHandler = ProgressHandler(onProgress, this, looper);
        // The first tick runs immediately and later ticks every 100 ms.
        progressHandler!!.sendEmptyMessage(0)
    }

    private fun stopProgressUpdates() {
        progressHandler?.removeMessages(0)
        progressHandler = null
    }
}
