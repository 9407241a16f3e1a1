// Stand-in for Tencent LiteAV's TXLivePusher (native engine, not loadable here): keeps the camera, mute,
// mirror and flash state the app sets; startPusher refuses with the licence error, as the licence is never
// validated (see TXLiveBase), and tells the push listener so.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener pushListener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private boolean pushing;
    private boolean frontCamera = true;
    private boolean flashOn;
    private boolean mute;
    private boolean mirror;
    private TXCloudVideoView previewView;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    /**
     * The listener is dropped, so onTextureCustomProcess is never called, unlike the library,
     * which hands it each camera frame's texture.
     */
    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        if (!TXLiveBase.isLicenceValid()) {
            mainHandler.post(() -> {
                if (pushListener != null) {
                    pushListener.onPushEvent(TXLiveConstants.PUSH_ERR_INVALID_LICENSE, new Bundle());
                }
            });
            return TXLiveConstants.PUSH_ERR_INVALID_LICENSE;
        }
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Only keeps the view; no camera opens and nothing is drawn into it, unlike the library.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        flashOn = false;
    }

    /** the flash only works on the back camera */
    public boolean turnOnFlashLight(boolean enable) {
        if (frontCamera) {
            return false;
        }
        flashOn = enable;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public int stopRecord() {
        return 0;
    }

    public void stopScreenCapture() {
    }
}
