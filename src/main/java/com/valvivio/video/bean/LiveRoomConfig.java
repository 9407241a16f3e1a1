package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LiveRoomConfig {

    private boolean live;
    private boolean liveRoom;
    public String logoUrl;
    private String name;
    public String nickName;
    private boolean selfRoom;

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelfRoom(boolean selfRoom) {
        this.selfRoom = selfRoom;
    }
}
