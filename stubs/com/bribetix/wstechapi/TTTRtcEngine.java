// Stand-in for the TTT RTC SDK's TTTRtcEngine (com.bribetix, not served; a native RTC engine that can't load
// here): sends and receives no media, but keeps the settings it is given and reports joining and leaving the
// channel and the start of RTMP publishing to its event handler, as the app's screens wait for those events.
package com.bribetix.wstechapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bribetix.wstechapi.model.VideoCanvas;

public class TTTRtcEngine {
    private static TTTRtcEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TTTRtcEngineEventHandler eventHandler;
    private String channel;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;

    private TTTRtcEngine(TTTRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized TTTRtcEngine create(Context context, String appId, TTTRtcEngineEventHandler handler) {
        instance = new TTTRtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String channelKey, String channelName, long uid) {
        channel = channelName;
        // Always reports success through a post to the main thread, with elapsed 0 and the key
        // ignored, whereas a real engine has to connect first and can fail.
        handler.post(() -> eventHandler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public void configPublisher(PublisherConfiguration config) {
        // Reports a successful push for any non-null URL straight away, though nothing is ever
        // published.
        if (config != null && config.getPushUrl() != null) {
            String url = config.getPushUrl();
            handler.post(() -> eventHandler.onRtcPushStatus(url, true));
        }
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        handler.post(() -> eventHandler.onRtcPushStatus(url, true));
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public void stopRtmpPublish() {
    }

    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        return 0;
    }

    /**
     * The frame is dropped; the result only tells whether a channel is joined and both video
     * switches are on.
     */
    public int pushExternalVideoFrame(TTTVideoFrame frame) {
        return channel != null && videoEnabled && localVideoEnabled ? 0 : -1;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setPreferAudioCodec(int codec, int bitrate, int channels) {
        return 0;
    }

    public int setAudioMixerParams(int mode, int sampleRate, int channels) {
        return 0;
    }

    public int setVideoMixerBackgroundImgUrl(String url) {
        return 0;
    }

    public int setVideoProfile(int width, int height, int fps, int bitrate) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int subscribeOtherChannel(long uid) {
        return 0;
    }

    public int unSubscribeOtherChannel(long uid) {
        return 0;
    }

    public int muteRemoteAudioStream(long uid, boolean muted) {
        return 0;
    }

    public int kickChannelUser(long uid) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
