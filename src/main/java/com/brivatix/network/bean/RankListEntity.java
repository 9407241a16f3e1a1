/*
 * One ranking list as Gson parses it: RankListItemEntity rows plus count, next and start strings.
 * RankListInfo holds two of these.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class RankListEntity extends Object implements Serializable {
    @SerializedName(value = "count")
    private String count;

    @SerializedName(value = "list")
    private ArrayList<RankListItemEntity> list;

    @SerializedName(value = "next")
    private String next;

    @SerializedName(value = "start")
    private String start;

    public final String getCount() {
        return count;
    }

    /**
     * Returns the parsed list directly; null when the key is missing.
     */
    public final ArrayList<RankListItemEntity> getList() {
        return list;
    }

    public final String getNext() {
        return next;
    }

    public final String getStart() {
        return start;
    }
}
