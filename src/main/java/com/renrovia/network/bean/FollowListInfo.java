/*
 * Wraps a list of FollowUserEntity items with count, start and next values, read by Gson from the
 * keys of the same names. Unlike in FansRankEntityArray these counters are strings, so callers
 * must parse them before comparing or adding them. There are no setters, so an instance keeps
 * exactly what was parsed.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FollowListInfo implements java.io.Serializable {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName(value = "count")
    private java.lang.String count;
    @com.google.gson.annotations.SerializedName(value = "list")
    private java.util.ArrayList<com.renrovia.network.bean.FollowUserEntity> list;
    @com.google.gson.annotations.SerializedName(value = "next")
    private java.lang.String next;
    @com.google.gson.annotations.SerializedName(value = "start")
    private java.lang.String start;
    
    public FollowListInfo() {
        super();
    }
    
    public final java.lang.String getCount() {
        return count;
    }
    
    public final java.util.ArrayList<com.renrovia.network.bean.FollowUserEntity> getList() {
        return list;
    }
    
    public final java.lang.String getNext() {
        return next;
    }
    
    public final java.lang.String getStart() {
        return start;
    }
}
