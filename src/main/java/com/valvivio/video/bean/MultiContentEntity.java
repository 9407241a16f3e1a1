package com.valvivio.video.bean;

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
