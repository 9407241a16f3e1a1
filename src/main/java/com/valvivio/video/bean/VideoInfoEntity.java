package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoInfoEntity {

    private Integer distance;
    private int living;
    private String name;
    private String nickname;
    private String thumb;
    private String vid;
    private int vip;
    private String watching_count;

    public Integer getDistance() {
        return distance;
    }

    public int getLiving() {
        return living;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVid() {
        return vid;
    }

    public int getVip() {
        return vip;
    }

    public String getWatching_count() {
        return watching_count;
    }
}
