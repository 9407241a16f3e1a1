/*
 * Type and value pair that Gson reads from JSON, both as strings. It has only getters, so callers
 * only read it.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class BoostOption implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
