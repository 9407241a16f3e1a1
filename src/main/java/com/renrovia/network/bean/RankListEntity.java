/*
 * Holds one ranking page: the "list" items plus count, start and next strings, read by Gson and
 * exposed only by getters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class RankListEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Kept as strings, not numbers; parse them before doing arithmetic, and expect null if a key
     * is missing.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private ArrayList<RankListItemEntity> list;

    @SerializedName("next")
    private String next;

    @SerializedName("start")
    private String start;

    public final String getCount() {
        return this.count;
    }

    public final ArrayList<RankListItemEntity> getList() {
        return this.list;
    }

    public final String getNext() {
        return this.next;
    }

    public final String getStart() {
        return this.start;
    }
}
