/*
 * Read-only splash poster description that Gson fills from the JSON key named in each
 * SerializedName. The class has only getters, so its values come from deserialization and cannot
 * be changed through its API afterwards.
 */
package com.talteren.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SplashPosterEntity implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    /**
     * Times and duration stay raw strings with no parsing here, so callers convert them; a key
     * absent from the JSON leaves the field null.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("duration")
    private String duration;

    @SerializedName("adUrl")
    private String adUrl;

    public static final int $stable = 0;


    public final String getAdUrl() {
        return adUrl;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }


}
