/*
 * Holds an id and key pair that Gson reads from the JSON keys of the same names. It has only
 * getters, so callers only read it.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AccostPatterEntity implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("key")
    private String key;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

}
