/*
 * Holds two Strings, matchSeconds and name, that Gson reads from JSON, with getters and setters
 * and no other logic.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloMatchEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * A String despite the name, so a JSON value of 15 is stored as "15"; callers must parse it
     * before using it as a number.
     */
    @SerializedName("matchSeconds")
    private String matchSeconds;

    @SerializedName("name")
    private String name;

    public final String getMatchSeconds() {
        return matchSeconds;
    }

    public final String getName() {
        return name;
    }

    public final void setMatchSeconds(String matchSeconds) {
        this.matchSeconds = matchSeconds;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
