package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserImageEntity {

    public int aniType;
    public String animation;
    public String audio;
    public int distance_bottom;
    public int distance_left;
    public int distance_right;
    public int id;
    public String url;

    public int getId() {
        return id;
    }
}
