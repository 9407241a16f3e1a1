/*
 * Live details of a recommended user, read by Gson from the vid, perm and watchingCount keys.
 * toString prints all four fields, with null ones shown as the text null.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RecommendUserLiveEntity extends Object implements Serializable {
    /**
     * Has no annotation, so its JSON key comes from Gson's field naming policy.
     */
    private String cover;

    @SerializedName(value = "perm")
    private String perm;

    @SerializedName(value = "vid")
    private String vid;

    @SerializedName(value = "watchingCount")
    private String watchingCount;


    public final String getCover() {
        return cover;
    }

    public final String getPerm() {
        return perm;
    }

    public final String getVid() {
        return vid;
    }

    public final String getWatchingCount() {
        return this.watchingCount;
    }

    @Override
    public String toString() {
        return "RecommendUserLiveEntity(vid=" + this.vid + ", perm=" + this.perm + ", watchingCount=" + this.watchingCount + ", cover=" + this.cover + ")";
    }
}
