/*
 * Declares the RTC engine used for co-hosting and PK. Implementations report status, PK state,
 * pushing state and engine type, take one callback, and are torn down with stop and release.
 */
package h3;

import com.brivatix.live.pusher.view.PusherPreviewView;
import com.brivatix.live.rtc.enums.RTCEngineType;
import com.brivatix.live.rtc.enums.RTCPreviewType;
import com.brivatix.live.rtc.interfaces.BaseRTC;
import com.brivatix.live.rtc.interfaces.RTCEngine;
import com.brivatix.live.watcher.view.EVMediaPlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rtcengine.RTCEngineCallback;

/**
 * 连麦、PK 用的 RTC 引擎：准备（建引擎、绑定预览与播放视图）、进出频道、麦克风、PK 布局与状态
 */
public interface IRTC {

    void prepare(String url, PusherPreviewView previewView, EVMediaPlayerView playerView);

    void joinChannel(BaseRTC.RTCConnectType connectType, RTCPreviewType previewType, String token, String channelName,
                     String url, RTCEngine engine);

    void leaveChannel();

    /**
     * The result callback is a Kotlin Function1, so a Java caller passes a lambda that returns
     * Unit.INSTANCE.
     */
    void muteLocalAudio(boolean mute, Function1<Boolean, Unit> onCmmsMicSwitch);

    void switchSinglePkMode();

    void switchDoublePkMode();

    String getStatus();

    boolean isInPk();

    boolean isPushing();

    RTCEngineType getEngineType();

    void setCallback(RTCEngineCallback callback);

    void removeCallbacks();

    void stop();

    void release();
}
