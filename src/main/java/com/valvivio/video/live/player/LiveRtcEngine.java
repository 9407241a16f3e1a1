/*
 * Abstract base for the live-streaming RTC engines: create picks the Agora or TTT subclass from a
 * type string. The base keeps three flags that subclasses and callers read. start2 sets running
 * and stop clears it, joinChannel sets inChannel, and each subclass sets externalSource in its
 * constructor. Overrides of start2, stop, joinChannel and leaveChannel are marked CallSuper so
 * these flags stay in step with the subclass engine. Many hooks here are empty defaults that only
 * one subclass fills in.
 */
package com.valvivio.video.live.player;

import android.content.Context;
import android.view.SurfaceView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.valvivio.video.live.rtc.agora.AgoraEngine;
import com.valvivio.video.live.rtc.ttt.TttEngine;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.TextureSource;

public abstract class LiveRtcEngine {
    protected Context context;
    /**
     * True for TttEngine, whose video comes in through pushVideoFrame; false for AgoraEngine.
     */
    protected boolean externalSource;
    /**
     * Read by AgoraEngine.removePublishUrl, which does nothing once stop has cleared it.
     */
    protected boolean running;
    /** Set when a channel is joined; the room clears it before it leaves. */
    protected boolean inChannel;

    public LiveRtcEngine(Context context) {
        this.context = context;
    }

    /**
     * Matching is exact and case-sensitive: "agora" gives AgoraEngine, "santech" gives TttEngine,
     * and anything else, such as "Agora", falls back to AgoraEngine.
     */
    public static LiveRtcEngine create(Context context, @NonNull String type) {
        if ("agora".equals(type)) {
            return new AgoraEngine(context);
        } else if ("santech".equals(type)) {
            return new TttEngine(context);
        } else {
            return new AgoraEngine(context);
        }
    }


    public boolean isRunning() {
        return running;
    }

    public boolean isExternalSource() {
        return externalSource;
    }

    public boolean isInChannel() {
        return inChannel;
    }

    public void setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
    }

//-----------------------  生命周期 -------------------------//

    @CallSuper
    public void start2(int videoStreamType) {
        // Subclasses call this first, so the flag is already true while they build their engine.
        running = true;
    }


    @CallSuper
    public void stop() {
        // Cleared before the subclass checks its engine, so running is false even when the
        // subclass stop returns early on a null engine.
        running = false;
    }

//--------------------   基本配置 ----------------------------//

    public abstract SurfaceView createRendererView(Context context);

    public void setBackgroundImage(String url) {

    }

    public void setVideoProfile(int width, int height, int fps, int bitRate) {
    }

    public abstract void setUid(long uid);

    public abstract void addListener(RtcEventListener listener);

    public abstract void enableVideo2(boolean enabled);

    public abstract void enableLocalVideo2(boolean enabled);

    public abstract void startPublishing();

    public abstract void setClientRole(int role);

    /**
     * Only TttEngine overrides this, as the external-source engine; on other engines a pushed
     * frame goes nowhere.
     */
    public void pushVideoFrame(TTTVideoFrame frame) {

    }

    public void configPublisher(PublisherConfiguration config) {

    }

    public void setVideoSource(TextureSource src) {

    }

    public abstract void enableAudio2(boolean enabled);

    public abstract void enableLocalAudio2(boolean enabled);

    public abstract void setRemoteVideoStreamType2(int uid, int type);

    public abstract void setupRemoteVideo2(SurfaceView view, int type, int uid);

    public abstract void muteRemoteAudio(int uid, boolean muted);

    public void muteRemoteVideo(int uid, boolean muted) {
    }

    /** Mixing of the published stream (TTT mixes through its publisher configuration). */
    public void enableMixStream(boolean enabled) {
    }

    /** Drops a remote user from the mixed stream of an external-source engine. */
    public void removeUser(int uid) {
    }

    /** Whether the engine subscribes the peer's channel besides an external source; neither engine does. */
    public boolean supportsOtherChannel() {
        return false;
    }

    public void subscribeOtherChannel(long deltaVideo){

    }

    public void unsubscribeOtherChannel(long delta){

    }

    @CallSuper
    public void joinChannel(String otherVideo, String s, long delta) {
        // Set before the subclass starts its join, so isInChannel is already true before
        // onJoinChannelSuccess arrives.
        inChannel = true;
    }

    /**
     * The base leaves inChannel as it is; it is reset through setInChannel.
     */
    @CallSuper
    public void leaveChannel(boolean isUpAnchor) {

    }

    public abstract long getUid();

    public abstract void removeListener(RtcEventListener listener);

    /**
     * Each subclass reads only its own argument: AgoraEngine applies the LiveTranscoding and
     * TttEngine the VideoCompositingLayout.
     */
    public abstract void setTranscoding(LiveTranscoding agoraTranscoding, VideoCompositingLayout tttTranscoding);

    public abstract void setStreamTarget(String url);

    public abstract void removePublishUrl(String url);

    public abstract void stopPublish();
}
