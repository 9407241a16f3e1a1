/*
 * Engine-neutral callbacks that AgoraEventDispatcher and TttEventDispatcher raise on every
 * registered listener.
 */
package com.valvivio.video.live.player;

public interface RtcEventListener {

    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    void onFirstRemoteVideoFrame();

    /**
     * 远端用户/主播退出频道回调
     * @param uid 退出频道用户的UID
     */
    void onUserOffline(long uid, int reason);

    /**
     * 远端用户/主播加入频道回调
     */
    void onUserJoined(long uid, int elapsed);

    /**
     * 本地用户连接断开回调
     */
    void onConnectionLost();

    void onConnectionStateChanged(int event, int reason);

    /**
     * Agora raises this with uid 0 when the server bans the connection.
     */
    void onUserKicked(long uid, int reason);

}
