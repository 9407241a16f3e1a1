/*
 * Wraps a message group's latest content as a type string plus a
 * MessageCenterGroupItemLastContentInfo payload. Gson reads both from JSON, and they are exposed
 * only through getters.
 */
package com.talteren.network.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageCenterGroupItemLastContentEntity implements Serializable {

    @SerializedName("data")
    private MessageCenterGroupItemLastContentInfo data;

    @SerializedName("type")
    private String type;

    public static final int $stable = 0;

    public final MessageCenterGroupItemLastContentInfo getData() {
        return data;
    }

    public final String getType() {
        return type;
    }


}
