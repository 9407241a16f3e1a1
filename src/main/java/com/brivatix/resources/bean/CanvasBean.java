/*
 * Carries three canvas values read from JSON by key. They are kept as strings, so any numeric use
 * needs parsing by the caller, and no range between minNum and maxNum is checked.
 */
package com.brivatix.resources.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CanvasBean implements Serializable {
    public static final int $stable = 0;
    @SerializedName("granularity")
    private String granularity;
    @SerializedName("maxNum")
    private String maxNum;
    @SerializedName("minNum")
    private String minNum;

    public final String getGranularity() {
        return this.granularity;
    }

    public final String getMaxNum() {
        return this.maxNum;
    }

    public final String getMinNum() {
        return this.minNum;
    }

    @Override
    public String toString() {
        // Prints in a different order from the fields: maxNum "10", minNum "1", granularity "2"
        // gives CanvasBean(maxNum=10, minNum=1, granularity=2), and a missing value prints as
        // null.
        return "CanvasBean(maxNum=" + this.maxNum + ", minNum=" + this.minNum + ", granularity=" + this.granularity + ")";
    }
}
