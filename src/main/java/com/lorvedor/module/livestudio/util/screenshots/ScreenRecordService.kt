/*
 * Runs a bound foreground service that captures the screen through a MediaProjection, either
 * recording it with microphone audio to an MP4 file or grabbing one frame as an image. A client
 * binds with the projection grant and the screen metrics in the intent extras. onBind then starts
 * the foreground notification, builds the projection and returns RecorderBinder, whose calls drive
 * recording and screenshots. Recording chains prepareMediaRecorder, startVirtualDisplay and
 * MediaRecorder.start, and the recording flag guards both stop and release. Screenshots use a
 * separate ImageReader-backed virtual display and post their saved path on a LiveDataBusX channel,
 * while finished recordings expose their path through getLastRecordedPath.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.prirara.renrovia.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.livedata.LiveDataBusX
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**屏录服务
 */
class ScreenRecordService : Service() {

    //当前录制状态
    private var recording: Boolean = false
    /**
     * Created in onCreate and returned from every onBind, so all bound clients share one binder
     * and one service state.
     */
    private lateinit var binder: RecorderBinder
    /**
     * Built only in onBind from resultCode and resultData; stopRecording and releaseResources stop
     * it, and the shown code creates no new one until the next onBind.
     */
    private lateinit var mediaProjection: MediaProjection
    //音视频录制
    private lateinit var mediaRecorder: MediaRecorder
    //虚拟屏幕
    private lateinit var virtualDisplay: VirtualDisplay
    private var screenDensity: Int = 0
    private var resultCode: Int = 0
    private var resultData: Intent? = null
    /**
     * Read from the "scHt" extra and only ever written to the log in prepareMediaRecorder.
     */
    private var captureHeight: Int = 0

    /**
     * Assigned by prepareMediaRecorder for each recording; stopRecording publishes it as
     * lastRecordedPath, while releaseResources deletes the file it names.
     */
    private lateinit var currentVideoFilePath:String

    private var videoWidth:Int = 0
    private var videoHeight:Int = 0

    private val logTag = "ScreenRecordService"

    /**
     * Defaults that onBind overwrites from the mScreenWidth and mScreenHeight extras, which become
     * 0 when the extras are absent.
     */
    private var screenWidth = 720
    private var screenHeight = 1080

    /**
     * Client-facing handle: each call forwards straight to the matching service method, with no
     * synchronization around the recording flag.
     */
    inner class RecorderBinder : Binder() {

        fun startRecording() {
            this@ScreenRecordService.startRecording()
        }

        fun stopRecording() {
            this@ScreenRecordService.stopRecording()
        }

        fun startScreenshot() {
            this@ScreenRecordService.startScreenshot()
        }

        /**
         * Discards rather than keeps: releaseResources deletes the partly written video.
         */
        fun releaseRecording() {
            this@ScreenRecordService.releaseResources()
        }
    }

    /**
     * Abandons an in-progress recording by tearing down recorder, display and projection in that
     * order and then deleting the unfinished file; it does nothing when not recording. Exceptions
     * are only logged, so once one step throws, the later steps in the block are skipped.
     */
    private fun releaseResources() {
        try {
            if (recording) {
                recording = false
                //录制中停止，删除文件
                resetRecorder()
                virtualDisplay.release()
                mediaProjection.stop()

                //录制一半的文件直接删除
                FileLocalCacheManager.deleteFile(File(currentVideoFilePath))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d("RecorderView", "$e")
        }
    }

    /**
     * Throws when resultData is null, for example when the bind intent lacked the resultData
     * extra.
     */
    private fun createMediaProjection(): MediaProjection {
        return (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
            .getMediaProjection(resultCode, resultData!!)
    }

    /**
     * Promotes the service to foreground with notification id 110; onBind calls this before it
     * obtains the projection.
     */
    private fun startForegroundNotification() {
        //创建通知栏，开启前台服务
        val builder = Notification.Builder(applicationContext)
        val nfIntent = Intent()
        // The pending intent wraps an empty Intent, with FLAG_IMMUTABLE on S and newer and
        // FLAG_ONE_SHOT on older releases.
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                nfIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE else
                    PendingIntent.FLAG_ONE_SHOT
            )
        ) // 设置PendingIntent
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.drawable.ic_launcher
                )
            ) // 设置下拉列表中的图标(大图标)
            .setContentText("录屏截屏...") // 设置上下文内容
            .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间
        /*以下是对Android 8.0的适配*/
        //普通notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id")
        }
        //前台服务notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so each bind may run this
            // again.
            val channel =
                NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notification: Notification = builder.build() // 获取构建好的Notification
        notification.defaults = Notification.DEFAULT_SOUND //设置为默认的声音
        startForeground(110, notification)
    }

    /**
     * 初始化虚拟屏幕
     */
    private fun startVirtualDisplay() {
        // Mirrors the screen at screenWidth x screenHeight into the recorder's input surface,
        // which exists only after prepare has run in prepareMediaRecorder.
        try {
            // Failures are logged and rethrown so the recording does not start.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                "MainScreen",
                screenWidth,
                screenHeight,
                screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.surface,
                null,
                null
            )
        } catch (e: Exception) {
            LogUtil.d(logTag, "创建画布异常:$e")
            throw e
        }
    }

    /**
     * Builds a fresh MediaRecorder in the order its state machine needs: sources, then output
     * format, then file, encoders and size, and prepare last. Each call replaces the mediaRecorder
     * field and allocates a new MP4 path.
     */
    private fun prepareMediaRecorder() {
        mediaRecorder = MediaRecorder() //创建MediaRecorder对象
        mediaRecorder.setOrientationHint(0)
        // 设置音频录入源
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        // 设置视频图像的录入源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        //设置录入媒体的输出格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        //设置最终输出视频的路径和文件名，注意要在setOutputFormat()方法之后调用，否则会报错
        currentVideoFilePath = createVideoFilePath()
        mediaRecorder.setOutputFile(currentVideoFilePath)
        //设置录入的视频编码h.264(H.264/AVC一种视频编码格式.)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        //设置录制的音频编码aac 第三方播放器可以播放。
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        //设置录屏的时间，单位：毫秒。
        mediaRecorder.setMaxDuration(1000 * 60)

        // 6 * 1024 * 1024 = 6,291,456 bits per second.
        mediaRecorder.setVideoEncodingBitRate(
            6 * 1024 * 1024
        ) //设置码率

        // Forces a 9:16 frame from the width using integer division. For example, width 720 gives
        // 720 / 9 = 80, times 16 = 1280, and width 1000 gives 111 * 16 = 1776. This local shadows
        // the videoHeight field, which the log prints separately.
        val videoHeight = screenWidth / 9 * 16

        LogUtil.d("CameraTest","width=$screenWidth height=$screenHeight  ht=$videoHeight" +
                "  scHt=$captureHeight" + "  videoWd=${videoWidth}  videoht=${this.videoHeight}")
        mediaRecorder.setVideoSize(screenWidth, videoHeight)

        //        setVideoFrameRate 设置视频帧频率 (有的手机不支持)
        mediaRecorder.setVideoFrameRate(15)
        //屏幕录制发生错误监听
        mediaRecorder.setOnErrorListener(ErrorListener())
        // When the 60,000 ms max duration set above is reached, InfoListener ends the recording
        // through stopRecording, which keeps the file.
        mediaRecorder.setOnInfoListener(InfoListener())
        //准备录制
        mediaRecorder.prepare()
    }

    @SuppressLint("WrongConstant")
    private fun startScreenshot() {
        // RGBA_8888 frames with up to two buffered images; its surface feeds a second virtual
        // display that is independent of the recording one.
        val imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
        val virtualDisplay = mediaProjection.createVirtualDisplay(
            "ScreenCapture",
            screenWidth,
            screenHeight,
            screenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader.surface,
            null,
            null
        )
        // Handler() binds to the calling thread's looper; the 500 ms delay gives the mirrored
        // display time to deliver a frame before acquireLatestImage runs.
        Handler().postDelayed({
            saveScreenshot(
                imageReader,
                this,
                virtualDisplay
            )
        }, 500)
    }

    /**
     * 准备录屏
     */
    private fun prepareAndStart() {
        // Order matters: the recorder surface only exists after prepare, the virtual display must
        // target it, and start comes last.
        prepareMediaRecorder()
        startVirtualDisplay()
        mediaRecorder.start()
    }

    //开始录屏
    private fun startRecording() {
        // Repeated calls while a recording runs are ignored.
        if (!recording) {
            try {
                LogUtil.d(logTag,"开始录屏")
                prepareAndStart()
                // Set only after every step has succeeded, so after a failed start the flag stays
                // false and stopRecording and releaseResources do nothing.
                recording = true
            } catch (e: Exception) {
                val message = e.message
                LogUtil.d("RecorderView", e.toString() + "  " + message)
                // Cleans up whatever was built before the failure; mediaProjection is left
                // running.
                if (::virtualDisplay.isInitialized) virtualDisplay.release()
                if (::mediaRecorder.isInitialized) mediaRecorder.release()
                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "录屏失败")
            }
        }
    }

    //重设录屏
    private fun resetRecorder() {
        // Listeners are cleared first so that no error or max-duration callback reaches them
        // during teardown.
        mediaRecorder.setOnErrorListener(null)
        mediaRecorder.setOnInfoListener(null)
        mediaRecorder.setPreviewDisplay(null)

        try {
            // stop throws a RuntimeException when no valid data was recorded, for example when it
            // is called right after start; the exception is swallowed so that reset and release
            // still run.
            mediaRecorder.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mediaRecorder.reset()
        mediaRecorder.release()
    }

    /**释放录像
     */
    fun stopRecording() {
        // Finishes a recording and keeps its file, publishing the path for getLastRecordedPath; it
        // is a no-op when not recording.
        try {
            if (recording) {
                LogUtil.d(logTag,"结束录屏")
                recording = false
                resetRecorder()
                virtualDisplay.release()
                mediaProjection.stop()
                lastRecordedPath = currentVideoFilePath
            }
        } catch (e: Exception) {
            LogUtil.d("RecorderView", "" + e.toString())
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        startForegroundNotification()

        // Missing extras fall back to -1 for resultCode and 0 for every size.
        resultCode = intent.getIntExtra("resultCode", -1)
        resultData = intent.getParcelableExtra("resultData")

        screenWidth = intent.getIntExtra("mScreenWidth", 0)
        screenHeight = intent.getIntExtra("mScreenHeight", 0)
        screenDensity = intent.getIntExtra("mScreenDensity", 0)
        captureHeight = intent.getIntExtra("scHt", 0);
        // A bind intent without valid grant data fails here, before the binder is returned.
        mediaProjection = createMediaProjection()
        // Android 14 lets a projection capture (createVirtualDisplay) only once a callback is registered
        mediaProjection.registerCallback(object : MediaProjection.Callback() {}, null)
        LogUtil.d("ScreenRecordManager","ScreenRecordService-$screenWidth  $screenHeight")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = RecorderBinder()
        LogUtil.d("ScreenRecordManager","ScreenRecordService-onCreate")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the projection only if onBind created one.
        if (::mediaProjection.isInitialized) mediaProjection.stop()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        LogUtil.d("ScreenRecordManager","ScreenRecordService-onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        LogUtil.d("ScreenRecordManager","ScreenRecordService-onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        LogUtil.d("ScreenRecordManager","ScreenRecordService-unbindService")
    }

    /**
     * Only logs the error codes; it changes neither the recording flag nor the recorder.
     */
    inner class ErrorListener : MediaRecorder.OnErrorListener {
        override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
            LogUtil.e(logTag,"录屏错误 $what $extra")
        }
    }

    inner class InfoListener : MediaRecorder.OnInfoListener {
        override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                LogUtil.d(logTag,"录制达到最大时长")
                stopRecording()
            }
        }
    }

    companion object{
        /**
         * Held in the companion, so it outlives individual service instances; it stays null until
         * a recording is finished through stopRecording.
         */
        private var lastRecordedPath:String ?= null

        /**
         * Takes the newest frame, copies it into a bitmap, frees the capture objects and writes
         * the image file, then posts the path on the SCREEN_RECORD_SCREEN_SHOTS channel. On an
         * IOException it posts the same failure value as when no frame was available.
         */
        private fun saveScreenshot(
            imageReader: ImageReader,
            service: ScreenRecordService,
            virtualDisplay: VirtualDisplay
        ) {
            // Null when no frame has arrived yet; nothing is saved and an empty string is posted then.
            val image = imageReader.acquireLatestImage()
            if (image == null) {
                virtualDisplay.release()
                imageReader.close()
                LiveDataBusX.getInstance()
                    .getOrCreateChannel("SCREEN_RECORD_SCREEN_SHOTS", String::class.java)
                    .value = ""
                return
            }

            val width = image.width
            val height = image.height

            val planes = image.planes

            val buffer = planes[0].buffer
            //每个像素的间距
            val pixelStride = planes[0].pixelStride
            //总的间距
            val rowStride = planes[0].rowStride - pixelStride * width
            // rowStride here holds the padding bytes per row, and dividing it by pixelStride
            // widens the bitmap so copyPixelsFromBuffer sees whole rows. For example, with width
            // 720, pixelStride 4 and a row stride of 2944, the padding is 2944 - 2880 = 64 bytes,
            // giving a bitmap 736 pixels wide.
            var bitmap = Bitmap.createBitmap(
                width + rowStride / pixelStride,
                height,
                Bitmap.Config.ARGB_8888
            )
            bitmap.copyPixelsFromBuffer(buffer)

            // Crops the padding columns off, back to width x height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            image.close()
            //停止，释放资源
            imageReader.close()
            // The display and reader are released before the file is written, so an IOException
            // below leaves no capture objects open.
            virtualDisplay.release()


            try {
                val path = FileLocalCacheManager.generateFilePath(
                    EVBaseNetworkClient.getInstanceLazy(),
                    FileLocalCacheManager.FileFormat.JPG
                );
                val fos = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                LogUtil.d("ScreenShotsDView", "屏幕截图成功!")
                // Recycled only after compress has finished writing to the stream.
                bitmap.recycle()
                LiveDataBusX.getInstance()
                    .getOrCreateChannel("SCREEN_RECORD_SCREEN_SHOTS", String::class.java)
                    .value = path
            } catch (ex: IOException) {
                ex.printStackTrace()
                LiveDataBusX.getInstance()
                    .getOrCreateChannel("SCREEN_RECORD_SCREEN_SHOTS", String::class.java)
                    .value = ""
            }
        }

        /**
         * Returns the path of the last recording finished by stopRecording, shared across service
         * instances in the same process.
         */
        fun getLastRecordedPath():String?{
            return lastRecordedPath
        }
    }

    /**
     * Returns a new MP4 path on each call, so each recording gets its own file.
     */
    private fun createVideoFilePath():String{
        return FileLocalCacheManager.generateFilePath(EVBaseNetworkClient.getInstanceLazy(), FileLocalCacheManager.FileFormat.MP4);
    }
}
