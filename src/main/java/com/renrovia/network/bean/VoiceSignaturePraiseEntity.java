/*
 * Wraps the single string that Gson reads from the JSON key data.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class VoiceSignaturePraiseEntity implements Serializable {
    public static final int $stable = 0;

    @SerializedName("data")
    private final String data;

    /**
     * Gson calls this constructor first, so data reads "0" unless the JSON supplies its own value.
     */
    public VoiceSignaturePraiseEntity() {
        super();
        this.data = "0";
    }

    public final String getData() {
        return this.data;
    }
}
