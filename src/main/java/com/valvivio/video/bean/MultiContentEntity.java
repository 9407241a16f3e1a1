/*
 * Holds one content item of a mixed list, such as a video or a live room. convertToVideoEntity
 * copies it into the VideoEntity type from the network module, so screens that show videos can
 * display it without handling this class.
 */
package com.valvivio.video.bean;

import com.renrovia.network.bean.VideoEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MultiContentEntity {

    private long duration;
    private String live_stop_time_span;
    private int living;
    private String location;
    private String logourl;
    private String name;
    private String nickname;
    private int permission;
    private int pinned;
    private String thumb;
    private String title;
    private int type;
    private int vip;
    private int watch_count;

    /** The same content as a video row (the fields both hold). */
    public VideoEntity convertToVideoEntity() {
        VideoEntity video = new VideoEntity();
        // The cast to int keeps only the low 32 bits, so for example a duration of 4294967396
        // (2^32 + 100) comes out as 100.
        video.setDuration((int) duration);
        video.setLiving(living);
        video.setLocation(location);
        video.setLogourl(logourl);
        video.setName(name);
        video.setNickname(nickname);
        video.setPermission(permission);
        video.setPinned(pinned);
        video.setThumb(thumb);
        video.setTitle(title);
        video.setVip(vip);
        video.setWatch_count(watch_count);
        return video;
    }

    public long getDuration() {
        return duration;
    }

    public String getLive_stop_time_span() {
        return live_stop_time_span;
    }

    public int getLiving() {
        return living;
    }

    public String getLocation() {
        return location;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public int getPinned() {
        return pinned;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVip() {
        return vip;
    }

    public int getWatch_count() {
        return watch_count;
    }
}
