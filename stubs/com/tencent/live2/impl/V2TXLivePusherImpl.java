// Stand-in for Tencent LiteAV's V2TXLivePusherImpl (native engine, not loadable here): keeps the camera,
// microphone and render settings; startPush refuses with the licence error, as the licence is never
// validated (see TXLiveBase), and the observer hears the push stay disconnected.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Render, mirror, rotation, quality and custom capture or process settings are ignored and return
 * 0, and startCamera only records the chosen camera in the device manager (clearing its torch
 * flag), where the library opens the camera and starts the preview.
 */
public class V2TXLivePusherImpl implements V2TXLivePusher {
    /** V2TXLIVE_ERROR_INVALID_LICENSE */
    private static final int ERROR_INVALID_LICENSE = -5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView renderView;
    private boolean microphoneOn;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public int setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return 0;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType) {
        return 0;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        return 0;
    }

    @Override
    public int enableCustomVideoCapture(boolean enable) {
        return 0;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        deviceManager.switchCamera(frontCamera);
        return 0;
    }

    @Override
    public int startMicrophone() {
        microphoneOn = true;
        return 0;
    }

    @Override
    public int stopMicrophone() {
        microphoneOn = false;
        return 0;
    }

    @Override
    public int stopScreenCapture() {
        return 0;
    }

    @Override
    public int startPush(String url) {
        mainHandler.post(() -> {
            if (observer != null) {
                observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected,
                        "invalid license", new Bundle());
            }
        });
        return ERROR_INVALID_LICENSE;
    }

    @Override
    public int stopPush() {
        return 0;
    }

    /** 1 while pushing; never, as no push starts without a licence */
    @Override
    public int isPushing() {
        return 0;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
