/*
 * Adapts LiveRtcEngine to the TTT SDK as an external-source engine, whose video arrives as frames
 * handed to pushVideoFrame. The event dispatcher is built in the constructor, so listeners can
 * register before start2. start2 creates and configures the TTTRtcEngine that the other calls use.
 * leaveChannel unsubscribes any other channel, leaves, stops the preview for an anchor and re-arms
 * setVideoProfile. stop destroys the SDK engine and drops both engine and dispatcher.
 */
package com.valvivio.video.live.rtc.ttt;

import android.content.Context;
import android.view.SurfaceView;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.TTTRtcEngine;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bribetix.wstechapi.model.VideoCanvas;
import com.valvivio.video.live.player.LiveRtcEngine;
import com.valvivio.video.live.player.RtcEventListener;

import io.agora.rtc.live.LiveTranscoding;

public class TttEngine extends LiveRtcEngine {
    private TttEventDispatcher eventDispatcher;
    private TTTRtcEngine engine;
    /**
     * Never changed here, so setAudioMixerParams always gets 0.
     */
    private int audioMixerMode = 0;
    /**
     * Lets setVideoProfile apply only its first call per channel; leaveChannel resets it.
     */
    private boolean profileSet;
    /**
     * Kept locally by setUid, and getUid returns it without asking the SDK.
     */
    private long uid;
    /**
     * Remembered by subscribeOtherChannel so leaveChannel can unsubscribe. unsubscribeOtherChannel
     * leaves it set, so leaveChannel unsubscribes that uid again.
     */
    private long otherChannelUid;

    public TttEngine(Context context) {
        super(context);
        externalSource = true;
        eventDispatcher = new TttEventDispatcher();
    }

    @Override
    public void start2(int videoStreamType) {
        super.start2(videoStreamType);
        // The dispatcher is handed to the SDK here, which is how SDK callbacks reach listeners
        // added through addListener.
        engine = TTTRtcEngine.create(context, "YOUR_TTT_APP_ID", eventDispatcher);
        engine.setChannelProfile(1);
        engine.setClientRole(1);
        // External video source is switched on, matching externalSource, so the engine's video
        // comes from pushVideoFrame.
        engine.setExternalVideoSource(true, true, true);
        engine.setEnableSpeakerphone(true);
        engine.enableVideo();
        engine.setPreferAudioCodec(1, 96, 1);
        engine.setAudioMixerParams(audioMixerMode, 44100, 1);
    }

    @Override
    public void removeListener(RtcEventListener listener) {
        eventDispatcher.removeListener(listener);
    }

    @Override
    public void setBackgroundImage(String url) {
        engine.setVideoMixerBackgroundImgUrl(url);
    }

    @Override
    public void enableLocalVideo2(boolean enabled) {
        engine.enableLocalVideo(enabled);
    }

    /**
     * Left empty, so stream-type requests have no effect on this engine.
     */
    @Override
    public void setRemoteVideoStreamType2(int uid, int type) {

    }

    @Override
    public void startPublishing(){
        engine.startPreview();
    }

    @Override
    public void stopPublish(){
        engine.stopRtmpPublish();
    }

    @Override
    public void subscribeOtherChannel(long deltaVideo) {
        this.otherChannelUid = deltaVideo;
        engine.subscribeOtherChannel(deltaVideo);
    }

    @Override
    public void unsubscribeOtherChannel(long delta) {
        engine.unSubscribeOtherChannel(delta);
    }

    @Override
    public void enableVideo2(boolean enabled) {
        if(enabled) {
            engine.enableVideo();
        } else {
            engine.disableVideo();
        }
    }

    @Override
    public void enableLocalAudio2(boolean enabled) {
        engine.enableLocalAudio(enabled);
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void removePublishUrl(String url) {
        engine.removePublishStreamUrl(url);
    }

    @Override
    public void enableAudio2(boolean enabled) {

    }

    @Override
    public void addListener(RtcEventListener listener) {
        eventDispatcher.addListener(listener);
    }

    @Override
    public void muteRemoteAudio(int uid, boolean mute) {
        engine.muteRemoteAudioStream(uid, mute);
    }

    @Override
    public void setClientRole(int role) {
        engine.setClientRole(role);
    }

    @Override
    public void removeUser(int uid) {
        // Dropping a user from the mix is done by kicking them from the channel.
        engine.kickChannelUser(uid);
    }

    @Override
    public void setupRemoteVideo2(SurfaceView view, int type, int uid) {
        // The type argument is ignored; the canvas takes the uid, a fixed mode value and the view.
        VideoCanvas canvas = new VideoCanvas(uid, 160102, view);
        engine.setupRemoteVideo(canvas);
    }

    @Override
    public void setTranscoding(LiveTranscoding agoraTranscoding, VideoCompositingLayout transcoding) {
        engine.setVideoCompositingLayout(transcoding);
    }

    @Override
    public void configPublisher(PublisherConfiguration config) {
        // A null config stops RTMP publishing, and null is then still handed to configPublisher.
        if (config == null) {
            engine.stopRtmpPublish();
        }
        engine.configPublisher(config);
    }

    @Override
    public void joinChannel(String channelName, String s, long uid) {
        super.joinChannel(channelName, s, uid);
        // The uid goes through as a long, without the int narrowing done in AgoraEngine.
        engine.joinChannel(channelName, s, uid);
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public void setStreamTarget(String url) {
        engine.addPublishStreamUrl(url, true);
    }

    @Override
    public void pushVideoFrame(TTTVideoFrame frame) {
        engine.pushExternalVideoFrame(frame);
    }

    @Override
    public void setVideoProfile(int width, int height, int fps, int bitRate) {
        // Example: a 640x360 call followed by a 1280x720 call in the same channel keeps 640x360
        // until leaveChannel clears the flag.
        if(!profileSet) {
            profileSet = true;
            engine.setVideoProfile(width, height, fps, bitRate);
        }
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        return TTTRtcEngine.CreateRendererView(context);
    }

    @Override
    public void leaveChannel(boolean isUpAnchor) {
        super.leaveChannel(isUpAnchor);

        if(engine == null) {
            return;
        }

        // Zero means no other channel was subscribed, so nothing is unsubscribed.
        if(otherChannelUid > 0) {
            engine.unSubscribeOtherChannel(otherChannelUid);
        }

        engine.leaveChannel();

        if (isUpAnchor) {
        engine.stopPreview();

        }

        profileSet = false;
    }

    @Override
    public void stop() {
        super.stop();
        if(engine == null) {
            return;
        }

        // destroy is static and acts on the SDK engine, not on this field. The dispatcher is
        // dropped with it, so this instance's listener registry ends here.
        TTTRtcEngine.destroy();
        engine = null;
        eventDispatcher = null;
    }
}
