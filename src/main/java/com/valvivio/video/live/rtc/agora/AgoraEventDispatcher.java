/*
 * Bridges Agora engine callbacks to the registered RtcEventListeners. Listeners are kept as keys
 * of a ConcurrentHashMap used as a set, so adding the same one twice keeps one entry, and
 * listeners can be added or removed while a callback is iterating. The callbacks live in the
 * callbackHandler field, not in this class's own overrides. Connection loss, connection-state
 * changes, the first remote video frame, join success and remote users joining or going offline
 * are forwarded, and the rest are only logged. release empties and drops both the map and the
 * handler.
 */
package com.valvivio.video.live.rtc.agora;

import android.content.Context;

import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.live.solo.agora.ChannelState;
import com.valvivio.video.utils.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AgoraEventDispatcher extends IRtcEngineEventHandler {

    /**
     * The Integer value is always 0; only the keys matter.
     */
    private ConcurrentMap<RtcEventListener, Integer> listeners = new ConcurrentHashMap<>();

    /**
     * Both arguments are ignored.
     */
    public AgoraEventDispatcher(Context context, ChannelState state) {

    }

    public void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Call only once no more events or listener changes can arrive: afterwards listeners and
     * callbackHandler are null, so adding, removing or dispatching would throw
     * NullPointerException.
     */
    public void release() {
        listeners.clear();
        listeners = null;
        callbackHandler = null;
    }

    public void addListener(RtcEventListener listener) {
        // ConcurrentHashMap rejects a null key, so a null listener throws here and never reaches
        // the map.
        listeners.put(listener, 0);
    }

    /**
     * Each forwarding callback iterates listeners.keySet(), whose iterator is weakly consistent,
     * so a listener added during a callback may or may not get that event.
     */
    public IRtcEngineEventHandler callbackHandler = new IRtcEngineEventHandler() {
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogUtils.log(AgoraEventDispatcher.class, "onConnectionLost : ");
            for (RtcEventListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onConnectionLost();
                }
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogUtils.log(AgoraEventDispatcher.class, "onConnectionStateChanged : " + state + "," + reason);
            for (RtcEventListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onConnectionStateChanged(state, reason);

                    // A connection that fails because the server banned it is also reported as a
                    // kick. Agora gives no user here, so uid is 0. Each listener gets
                    // onConnectionStateChanged first, then onUserKicked.
                    if(state == io.agora.rtc.Constants.CONNECTION_STATE_FAILED
                            && reason == io.agora.rtc.Constants.CONNECTION_CHANGED_BANNED_BY_SERVER){
                        listener.onUserKicked(0, reason);
                    }
                }
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            LogUtils.log(AgoraEventDispatcher.class, "onError : " + err);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            LogUtils.log(AgoraEventDispatcher.class, "onFirstLocalVideoFrame : ");
        }

        // Listeners only learn that a remote frame arrived; the uid, size and elapsed time are
        // dropped.
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            LogUtils.log(AgoraEventDispatcher.class, "onFirstRemoteVideoFrame : ");
            for (RtcEventListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onFirstRemoteVideoFrame();
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.log(AgoraEventDispatcher.class, "onJoinChannelSuccess : " + channel);
            for (RtcEventListener l : listeners.keySet()) {
                // Agora's int uid widens to the listener's long unchanged, and the map never holds
                // a null key, so no null check is needed.
                l.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            LogUtils.log(AgoraEventDispatcher.class, "onLastmileQuality : " + quality);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtils.log(AgoraEventDispatcher.class, "onLeaveChannel : ");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.log(AgoraEventDispatcher.class, "onRejoinChannelSuccess :" + channel + "," + uid + "," + elapsed);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            // Every stats callback is logged, unlike the TTT dispatcher, which logs one in ten.
            String st = stats.toString();
            LogUtils.log(AgoraEventDispatcher.class, "onRtcStats : " + st);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
            LogUtils.log(AgoraEventDispatcher.class, "onStreamMessageError : " + uid +
                    "," + streamId + "," + error + "," + missed + "," + cached);
        }

        @Override
        public void onStreamPublished(String url, int error) {
            super.onStreamPublished(url, error);
            LogUtils.log(AgoraEventDispatcher.class, " onStreamPublished : " + url + " , " + error);
        }

        @Override
        public void onStreamUnpublished(String url) {
            super.onStreamUnpublished(url);
            LogUtils.log(AgoraEventDispatcher.class, "onStreamUnpublished : " + url);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtils.log(AgoraEventDispatcher.class, "onUserJoined : ");
            for (RtcEventListener l : listeners.keySet()) {
                l.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            LogUtils.log(AgoraEventDispatcher.class, "onUserMuteVideo : " + uid + " , " + muted);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The uid and reason are passed on exactly as Agora gives them.
            LogUtils.log(AgoraEventDispatcher.class, "onUserOffline : " + uid + "," + reason);
            for (RtcEventListener l : listeners.keySet()) {
                l.onUserOffline(uid, reason);
            }
        }

        // Warnings are logged without their code.
        @Override
        public void onWarning(int warn) {
            LogUtils.log(AgoraEventDispatcher.class, "onWarning : ");
        }
    };
}
