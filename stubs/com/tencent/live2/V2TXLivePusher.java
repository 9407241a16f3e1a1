// Stand-in for Tencent LiteAV's V2TXLivePusher (native engine): the pusher calls the app makes.
package com.tencent.live2;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Declares only a subset of the library's pusher methods, so other library calls won't compile
 * against it.
 */
public interface V2TXLivePusher {
    int setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int enableCustomVideoCapture(boolean enable);

    int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType);

    int startCamera(boolean frontCamera);

    int startMicrophone();

    int stopMicrophone();

    int stopScreenCapture();

    int startPush(String url);

    int stopPush();

    int isPushing();

    TXDeviceManager getDeviceManager();

    TXAudioEffectManager getAudioEffectManager();
}
