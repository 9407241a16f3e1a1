/*
 * Records microphone audio as AAC into a new file in the cache directory. start sets up the
 * recorder and posts a main-thread tick every 100 ms until maxTime milliseconds have passed, then
 * calls stop. Whether stop is called by the caller or by the timer, it ends in finish, which
 * releases the recorder and calls exactly one of the saved callbacks once.
 */
package com.renrovia.common

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.renrovia.common.util.LogUtil
import java.io.File

/**
 * 录音：AAC 写入缓存目录的文件，每 100ms 回调已录时长(ms)，到 maxTime 自动结束；
 * 结束时有内容回调 onSuccess(文件)，出错或没有录到内容回调 onFail
 */
class SoundRecorder {

    /**
     * Set in start and cleared in finish; it is null whenever no recording is in progress.
     */
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L
    /**
     * Ticks are posted on the main looper, so onTimerTick runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The callbacks are stored so that stop, which gets no arguments, can report the result.
     */
    private var onSuccess: ((File) -> Unit)? = null
    private var onFail: (() -> Unit)? = null

    fun start(context: Context, maxTime: Int, onTimerTick: (Long) -> Unit, onSuccess: (File) -> Unit, onFail: () -> Unit) {
        this.onSuccess = onSuccess
        this.onFail = onFail
        // A timestamped name gives each recording its own file.
        val output = File(context.cacheDir, "voice_${System.currentTimeMillis()}.aac")
        file = output
        try {
            // The recorder is stored before prepare so that finish can release it if setup throws.
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(output.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            LogUtil.log("SoundRecorder", "start failed: $e")
            // A setup failure calls onFail and never starts the timer.
            finish(false)
            return
        }
        startTime = SystemClock.elapsedRealtime()
        // The first tick runs at once with elapsed near 0.
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.elapsedRealtime() - startTime
                // With maxTime 60000, a tick at 60030 ms reports exactly 60000 and then stops the
                // recording.
                if (elapsed >= maxTime) {
                    onTimerTick(maxTime.toLong())
                    stop()
                    return
                }
                onTimerTick(elapsed)
                handler.postDelayed(this, 100)
            }
        })
    }

    fun stop() {
        var ok = true
        try {
            // MediaRecorder.stop throws if nothing usable was recorded, such as a stop right after
            // start; that case counts as a failure.
            recorder?.stop()
        } catch (e: Exception) {
            LogUtil.log("SoundRecorder", "stop failed: $e")
            ok = false
        }
        finish(ok)
    }

    private fun finish(ok: Boolean) {
        // Removes any pending tick, so a manual stop also ends the timer.
        handler.removeCallbacksAndMessages(null)
        recorder?.release()
        recorder = null
        val output = file
        val success = onSuccess
        val fail = onFail
        // Callbacks are cleared before being invoked, so a second stop or finish reports nothing.
        onSuccess = null
        onFail = null
        // Success needs a clean stop and a file that exists and is non-empty; anything else calls
        // onFail.
        if (ok && output != null && output.exists() && output.length() > 0) success?.invoke(output) else fail?.invoke()
    }
}
