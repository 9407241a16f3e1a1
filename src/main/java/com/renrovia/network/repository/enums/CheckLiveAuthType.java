/*
 * Integer codes for the feature whose authorization is checked: 1 live, 2 private chat, 3 short
 * video, 4 discover.
 */
package com.renrovia.network.repository.enums;

//1直播 2私聊 3短视频4发现
public enum CheckLiveAuthType {

    LIVE(1), PRIVATE_CHAT(2), SHORT_VIDEO(3), DISCOVER(4);

    private final int type;

    CheckLiveAuthType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
