/*
 * Holds instant-messaging session data: a token with its expire_time, a channel, a path and a
 * coverWall string, and the User it belongs to as a nested object. Every field has a getter and a
 * setter, and user is also public.
 */
package com.valvivio.video.bean.chat;

import com.valvivio.video.bean.user.User;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class IMTokenEntity {

    private String channel;
    private String coverWall;
    /**
     * expire_time is a long; this class fixes no unit, so compare it only with a clock of the same
     * unit.
     */
    private long expire_time;
    private String path;
    private String token;
    /**
     * Unlike the other fields, user is public and can be read or replaced without the accessors.
     */
    public User user;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCoverWall() {
        return coverWall;
    }

    public void setCoverWall(String coverWall) {
        this.coverWall = coverWall;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
