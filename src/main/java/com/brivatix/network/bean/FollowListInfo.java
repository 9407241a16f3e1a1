/*
 * Holds a follow list response parsed by Gson: FollowUserEntity items plus count, next and start,
 * kept as the strings received, so callers parse any numbers.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FollowListInfo extends Object implements Serializable {
    @SerializedName(value = "count")
    private String count;
    @SerializedName(value = "list")
    private ArrayList<FollowUserEntity> list;
    @SerializedName(value = "next")
    private String next;
    @SerializedName(value = "start")
    private String start;

    public final String getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON had no list key.
     */
    public final ArrayList<FollowUserEntity> getList() {
        return list;
    }

    public final String getNext() {
        return next;
    }

    public final String getStart() {
        return start;
    }
}
