/*
 * A video list response parsed by Gson. videos holds yzb VideoEntity items, users holds yzb
 * HotUser items, and count, next and start are kept as strings.
 */
package com.brivatix.network.bean;

import com.brivatix.network.bean.yzb.HotUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoListInfo extends Object implements Serializable {
    @SerializedName(value = "count")
    private String count;
    @SerializedName(value = "next")
    private String next;
    @SerializedName(value = "start")
    private String start;
    @SerializedName(value = "users")
    private ArrayList<HotUser> users;
    @SerializedName(value = "videos")
    private ArrayList<com.brivatix.network.bean.yzb.VideoEntity> videos;

    public final String getCount() {
        return count;
    }

    public final String getNext() {
        return next;
    }

    public final String getStart() {
        return start;
    }

    /**
     * Both list getters return the stored lists, which may be null when a key is missing.
     */
    public final ArrayList<HotUser> getUsers() {
        return this.users;
    }

    public final ArrayList<com.brivatix.network.bean.yzb.VideoEntity> getVideos() {
        return this.videos;
    }
}
