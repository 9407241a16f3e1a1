// Stand-in for Agora RTC 3.x IRtcEngineEventHandler (native engine): the callbacks the app overrides.
package io.agora.rtc;

/**
 * Every callback has an empty body, so a subclass overrides only what it needs. Of these, the stub
 * engine raises only the connection, join, RTMP state and transcoding events. RtcStats keeps four
 * of the library's many fields.
 */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int txBytes;
        public int rxBytes;
        public double cpuAppUsage;
        public double cpuTotalUsage;
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onRtmpStreamingEvent(String url, int errCode) {
    }

    public void onTranscodingUpdated() {
    }

    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    public void onConnectionLost() {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onWarning(int warn) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onStreamPublished(String url, int error) {
    }

    public void onStreamUnpublished(String url) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

}
