/*
 * Holds the fields of one splash screen entry that Gson reads from JSON, with a getter and setter
 * for each of the nine fields. Three fields use snake_case Java names, end_time, start_time and
 * ad_url, while their JSON keys are camelCase; the SerializedName annotations carry the mapping,
 * and the getters and setters follow the Java names, such as getEnd_time.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SplashScreenEntity implements Serializable {

    public static final int $stable = 8;

    /**
     * Times are Strings as received, so no date parsing or time zone handling happens here; a
     * missing key gives null.
     */
    @SerializedName("endTime")
    private String end_time;

    @SerializedName("groupId")
    private int groupId;

    @SerializedName("type")
    private int type;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("startTime")
    private String start_time;

    @SerializedName("id")
    private int id;

    @SerializedName("adUrl")
    private String ad_url;

    @SerializedName("url")
    private String url;

    /**
     * duration is an int, so a missing key gives 0 and a fractional JSON value such as 2.5 makes
     * the parse fail rather than rounding.
     */
    @SerializedName("duration")
    private int duration;

    public final String getAd_url() {
        return ad_url;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getEnd_time() {
        return end_time;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final int getId() {
        return id;
    }

    public final String getStart_time() {
        return start_time;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
