// Stand-in for KSYun's KSYStreamer (com.ksyun, not served; a camera and RTMP streaming engine whose native
// libraries can't load here): keeps the settings the app gives it; no camera opens and nothing is sent, but
// starting a stream with a url reports the stream as opened (info 0) and the recording state follows
// start/stop, so the screens that wait for them run.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    /** info code: the stream to the url is open */
    public static final int INFO_OPEN_STREAM_SUCCESS = 0;
    /** error code: no url was set before startStream */
    public static final int ERROR_NO_URL = -1;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final CameraCapture cameraCapture = new CameraCapture();
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private StatsLogReport.OnLogEventListener logEventListener;
    private View displayPreview;
    private String url;
    private boolean recording;
    private boolean previewing;
    private boolean audioOnly;
    private boolean audioMuted;
    private boolean useDummyAudioCapture;
    private boolean frontCameraMirror;
    private boolean imgBufBeauty;
    private boolean torchOn;
    private boolean debugLog;
    private int cameraFacing;
    private int previewFps = 15;
    private int targetFps = 15;
    private int previewWidth;
    private int previewHeight;
    private int previewResolution;
    private int targetResolution;
    private int encodeMethod;
    private int videoInitKBitrate;
    private int videoMaxKBitrate;
    private int videoMinKBitrate;
    private int audioKBitrate;
    private int audioSampleRate;
    private int audioChannels;
    private int audioEncodeProfile;

    public KSYStreamer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
        logEventListener = listener;
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public void setDisplayPreview(View view) {
        displayPreview = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRtmpHostIP() {
        return url == null ? "" : android.net.Uri.parse(url).getHost();
    }

    public boolean startStream() {
        if (url == null || url.isEmpty()) {
            post(errorListener == null ? null : () -> errorListener.onError(ERROR_NO_URL, 0, 0));
            return false;
        }
        recording = true;
        post(infoListener == null ? null : () -> infoListener.onInfo(INFO_OPEN_STREAM_SUCCESS, 0, 0));
        return true;
    }

    public boolean stopStream() {
        boolean was = recording;
        recording = false;
        return was;
    }

    /** Records to the file at recordUrl (the stand-in writes nothing); false while a stream or record runs. */
    public boolean startRecord(String recordUrl) {
        if (recording || recordUrl == null || recordUrl.isEmpty()) {
            return false;
        }
        recording = true;
        return true;
    }

    public void stopRecord() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /**
     * Empty here, as is onPause. The real streamer resumes and pauses camera capture in these
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        recording = false;
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == 0 ? 1 : 0;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public boolean isFrontCamera() {
        return cameraFacing == 1;
    }

    /**
     * Always false in this stub. The real streamer answers from the open camera.
     */
    public boolean isTorchSupported() {
        return false;
    }

    /**
     * The open argument is ignored and false is always returned. The real streamer switches the
     * camera's flash on or off.
     */
    public boolean toggleTorch(boolean open) {
        torchOn = false;
        return false;
    }

    public void setFrontCameraMirror(boolean mirror) {
        frontCameraMirror = mirror;
    }

    public void setPreviewFps(int fps) {
        previewFps = fps;
    }

    public int getPreviewFps() {
        return previewFps;
    }

    public void setTargetFps(int fps) {
        targetFps = fps;
    }

    public void setPreviewResolution(int resolution) {
        previewResolution = resolution;
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setTargetResolution(int resolution) {
        targetResolution = resolution;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public int getVideoEncodeMethod() {
        return encodeMethod;
    }

    public void setVideoKBitrate(int initKBitrate, int maxKBitrate, int minKBitrate) {
        videoInitKBitrate = initKBitrate;
        videoMaxKBitrate = maxKBitrate;
        videoMinKBitrate = minKBitrate;
    }

    public void setAudioKBitrate(int kBitrate) {
        audioKBitrate = kBitrate;
    }

    public void setAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    public void setAudioChannels(int channels) {
        audioChannels = channels;
    }

    public void setAudioEncodeProfile(int profile) {
        audioEncodeProfile = profile;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setUseDummyAudioCapture(boolean dummy) {
        useDummyAudioCapture = dummy;
    }

    public void setMuteAudio(boolean mute) {
        audioMuted = mute;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setEnableImgBufBeauty(boolean enable) {
        imgBufBeauty = enable;
    }

    public void hideWaterMarkLogo() {
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    /** No frame is rendered here, so the listener gets no bitmap. */
    public void requestScreenShot(GLRender.ScreenShotListener listener) {
        post(listener == null ? null : () -> listener.onBitmapAvailable(null));
    }

    /** No frame is rendered here, so there is no image to write. */
    public void startImageCapture(String path) {
    }

    private void post(Runnable runnable) {
        if (runnable != null) handler.post(runnable);
    }
}
