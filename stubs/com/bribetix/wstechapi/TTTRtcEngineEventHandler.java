// Stand-in for the TTT RTC SDK's TTTRtcEngineEventHandler (com.bribetix, not served): the engine's event
// callbacks, each empty until the app overrides it.
package com.bribetix.wstechapi;

import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;

public abstract class TTTRtcEngineEventHandler {
    public void onConnectionLost() {
    }

    public void onError(int code) {
    }

    public void onFirstAudioFrameDecoded(long uid) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed) {
    }

    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRtcPushStatus(String url, boolean state) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onStatusOfRtmpPublish(int state) {
    }

    public void onUserJoined(long uid, int reason, int state) {
    }

    public void onUserKicked(long uid, int reason) {
    }

    public void onUserOffline(long uid, int reason) {
    }
}
