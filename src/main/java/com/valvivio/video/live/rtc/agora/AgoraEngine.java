/*
 * Adapts LiveRtcEngine to Agora through an AgoraWorkerThread that owns the RtcEngine. start2 must
 * run first: it starts the worker thread, blocks until the worker is ready, takes the worker's
 * event dispatcher and configures the engine. Until then, engine and eventDispatcher are null.
 * Most other methods forward straight to the worker's RtcEngine, and stop destroys the engine,
 * ends the thread and waits for it.
 */
package com.valvivio.video.live.rtc.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.valvivio.video.live.player.LiveRtcEngine;
import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.live.solo.agora.AgoraWorkerThread;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.TextureSource;
import io.agora.rtc.video.VideoCanvas;

public class AgoraEngine extends LiveRtcEngine {
    private AgoraWorkerThread engine;
    private AgoraEventDispatcher eventDispatcher;

    public AgoraEngine(Context context) {
        super(context);
        // Video comes from Agora's own capture or from a TextureSource passed to setVideoSource,
        // not from pushed frames.
        externalSource = false;
    }

    @Override
    public void start2(int videoStreamType) {
        super.start2(videoStreamType);

        // A repeated start2 first tells the old worker thread to exit, so only the new one serves
        // later calls.
        if(engine != null){
            engine.exit2();
            engine = null;
        }

        if (engine == null) {
            engine = new AgoraWorkerThread(context, videoStreamType);
            engine.start();
            // Blocks the caller until the worker has built its engine, so getEventHandler and
            // configEngine below see a ready worker.
            engine.waitUntilReady();
        }
        eventDispatcher = engine.getEventHandler();

        engine.configEngine(1);
    }

    @Override
    public void removeListener(RtcEventListener listener) {
        eventDispatcher.removeListener(listener);
    }

    @Override
    public void enableLocalAudio2(boolean enabled) {
        engine.getRtcEngine().enableLocalAudio(enabled);
    }

    @Override
    public void enableLocalVideo2(boolean enabled) {
        engine.getRtcEngine().enableLocalVideo(enabled);
    }

    @Override
    public void enableVideo2(boolean enabled) {
        if (enabled) {
            engine.getRtcEngine().enableVideo();
        } else {
            engine.getRtcEngine().disableVideo();
        }
    }

    @Override
    public long getUid() {
        // Held in the worker's channel state, where setUid writes it.
        return engine.getChannelState().uid;
    }

    @Override
    public void removePublishUrl(String url) {
        // After stop the engine is null, so this check turns the call into a no-op.
        if(!running){
            return;
        }

        engine.getRtcEngine().removePublishStreamUrl(url);
    }

    @Override
    public void enableAudio2(boolean enabled) {
        if (enabled) {
            engine.getRtcEngine().enableAudio();
        } else {
            engine.getRtcEngine().disableAudio();
        }
    }

    @Override
    public void addListener(RtcEventListener listener) {
        eventDispatcher.addListener(listener);
    }

    @Override
    public void setRemoteVideoStreamType2(int uid, int type) {
        engine.getRtcEngine().setRemoteVideoStreamType(uid, type);
    }

    @Override
    public void setupRemoteVideo2(SurfaceView view, int type, int uid) {
        // The type argument is ignored; every remote view uses hidden render mode, which fills the
        // view and crops the overflow.
        engine.getRtcEngine().setupRemoteVideo(new VideoCanvas(view,
                VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @Override
    public void muteRemoteAudio(int uid, boolean mute) {
        engine.getRtcEngine().muteRemoteAudioStream(uid, mute);
    }

    @Override
    public void muteRemoteVideo(int uid, boolean mute) {
        engine.getRtcEngine().muteRemoteVideoStream(uid, mute);
    }

    @Override
    public void setClientRole(int role) {
        engine.getRtcEngine().setClientRole(role);
    }

    @Override
    public void setTranscoding(LiveTranscoding agoraTranscoding, VideoCompositingLayout tttTranscoding) {
        engine.getRtcEngine().setLiveTranscoding(agoraTranscoding);
    }

    @Override
    public void joinChannel(String channelName, String token, long uid) {
        super.joinChannel(channelName, token, uid);
        // The worker takes an int uid, so the long is narrowed: 4294967297 becomes 1.
        engine.joinChannel2(channelName, token, (int) uid);
    }

    @Override
    public void setUid(long uid) {
        engine.getChannelState().uid = uid;
    }

    @Override
    public void setVideoSource(TextureSource src) {
        engine.setVideoSource(src);
    }

    @Override
    public void setStreamTarget(String url) {
        // The true flag asks Agora to push the transcoded stream, so the layout given to
        // setTranscoding applies to this URL.
        engine.getRtcEngine().addPublishStreamUrl(url, true);
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public void leaveChannel(boolean isUpAnchor) {
        super.leaveChannel(isUpAnchor);
        // Returns quietly when start2 never ran or stop has already cleared the engine.
        if(engine == null) {
            return;
        }

        // Detaches any external video source before the channel is left.
        engine.setVideoSource((IVideoSource) null);

        engine.leaveChannel2(engine.getChannelState().channelName, false);
        if(isUpAnchor) {
            // Local preview is stopped only when isUpAnchor is true.
            engine.preview2(false, null, 0);
        }
    }

    @Override
    public void stop() {
        super.stop();
        if(engine == null) {
            return;
        }

        // The engine is destroyed before the thread is told to exit, and join then waits for the
        // thread to finish before the field is cleared.
        engine.destroyEngine();
        engine.exit2();
        try {
            if(engine != null ) {
                engine.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Cleared even when the wait is interrupted, so later leaveChannel and stop calls take
            // their null-engine early return.
            engine = null;
        }
    }

    @Override
    public void stopPublish() {

    }

    @Override
    public void startPublishing(){

    }

}
