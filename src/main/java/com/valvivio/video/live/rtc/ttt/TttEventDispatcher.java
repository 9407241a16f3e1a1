/*
 * Receives TTT SDK callbacks, as the handler that TttEngine passes to TTTRtcEngine.create, and
 * forwards some of them to the registered RtcEventListeners. Listeners are keys of a
 * ConcurrentHashMap used as a set, so duplicates collapse and registration can change during
 * dispatch. Every override calls super first. Connection loss, first decoded remote video, join
 * success, user joined, user kicked and user offline are forwarded. Stats are throttled to one log
 * in ten, and the rest are only logged or passed to super.
 */
package com.valvivio.video.live.rtc.ttt;

import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.wstechapi.TTTRtcEngineEventHandler;
import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TttEventDispatcher extends TTTRtcEngineEventHandler {
    /**
     * Values are always 0; only the keys are read.
     */
    private final ConcurrentMap<RtcEventListener, Integer> listeners = new ConcurrentHashMap<RtcEventListener, Integer>();

    public void addListener(RtcEventListener listener) {
        listeners.put(listener, 0);
    }

    public void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        LogUtils.log(TttEventDispatcher.class, " onConnectionLost ");
        for (RtcEventListener l : listeners.keySet()) {
            // ConcurrentHashMap holds no null keys, so this check never skips a listener.
            if(l != null) {
                l.onConnectionLost();
            }
        }
    }

    @Override
    public void onError(int code) {
        super.onError(code);
        LogUtils.log(TttEventDispatcher.class, " onError : " + code);
    }

    @Override
    public void onFirstAudioFrameDecoded(long uid) {
        super.onFirstAudioFrameDecoded(uid);
        LogUtils.log(TttEventDispatcher.class, " onFirstAudioFrameDecoded : " + uid);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int code) {
        super.onFirstLocalVideoFrame(width, height, code);
        LogUtils.log(TttEventDispatcher.class, " onFirstLocalVideoFrame : " + width + " , " + height + " , " + code);
    }

    /**
     * Decoding of the first remote video frame is what listeners receive as
     * onFirstRemoteVideoFrame; the uid and size are dropped.
     */
    @Override
    public void onFirstRemoteVideoDecoded(long uid, int width, int height, int code) {
        super.onFirstRemoteVideoDecoded(uid, width, height, code);
        LogUtils.log(TttEventDispatcher.class, " onFirstRemoteVideoDecoded : " + uid + " , " + width + " , " + height);
        for (RtcEventListener l : listeners.keySet()) {
            if(l != null) {
                l.onFirstRemoteVideoFrame();
            }
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, long uid, int code) {
        super.onJoinChannelSuccess(channel, uid, code);
        LogUtils.log(TttEventDispatcher.class, " onJoinChannelSuccess : " + channel + " , " + uid + " , " + code);
        for (RtcEventListener l : listeners.keySet()) {
            if(l != null) {
                // The SDK's third argument is passed on in the listener's elapsed slot.
                l.onJoinChannelSuccess(channel, uid, code);
            }
        }
    }

    /**
     * The four stats callbacks only defer to super; nothing is logged or forwarded.
     */
    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        super.onLocalAudioStats(stats);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        super.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
    }

    @Override
    public void onRtcPushStatus(String url, boolean state) {
        super.onRtcPushStatus(url, state);
        LogUtils.log(TttEventDispatcher.class, "onRtcPushStatus : " + url + " , " + state);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        super.onRtcStats(stats);
        // statsCounter counts calls, and calls made while it is 0, 10, 20 and so on are logged.
        // Once the increment passes 100000 it resets to 0, so the call at 100000 and the next one
        // at 0 are both logged.
        if(statsCounter % 10 == 0){
            String st = stats.toString();
            LogUtils.log(TttEventDispatcher.class, "onRtcStats : " + st);
        }
        if(++statsCounter > 100000) {
            statsCounter = 0;
        }
    }

    /**
     * Touched only by onRtcStats.
     */
    private int statsCounter = 0;

    @Override
    public void onStatusOfRtmpPublish(int state) {
        super.onStatusOfRtmpPublish(state);
        LogUtils.log(TttEventDispatcher.class, "onStatusOfRtmpPublish : " + state);
    }

    @Override
    public void onUserJoined(long uid, int reason, int state) {
        super.onUserJoined(uid, reason, state);
        LogUtils.log(TttEventDispatcher.class, " onUserJoined : " + uid + " , " + reason + " , " + state);
        for (RtcEventListener l : listeners.keySet()) {
            if(l != null) {
                // Listeners get the uid and the SDK's state argument as elapsed; reason is not
                // passed on.
                l.onUserJoined(uid, state);
            }
        }
    }

    @Override
    public void onUserKicked(long uid, int reason) {
        super.onUserKicked(uid, reason);
        LogUtils.log(TttEventDispatcher.class, " onUserJoined : " + uid + " , " + reason);
        // Kicks carry the SDK's uid and reason, unlike Agora's banned-connection path, which sends
        // uid 0.
        for (RtcEventListener l : listeners.keySet()) {
            if(l != null) {
                l.onUserKicked(uid, reason);
            }
        }
    }

    @Override
    public void onUserOffline(long uid, int reason) {
        // Offline users are forwarded with the SDK's uid and reason as given.
        super.onUserOffline(uid, reason);
        LogUtils.log(TttEventDispatcher.class, " onUserOffline : " + uid + " , " + reason);
        for (RtcEventListener l : listeners.keySet()) {
            if(l != null) {
                l.onUserOffline(uid, reason);
            }
        }
    }
}
