package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MessageFollowUser {

    public String name;
    private String nickname;
    private String text;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }
}
