/*
 * Gson data holder for a private-chat message's body: a nullable Integer soloId and a String title
 * bound to same-named JSON keys, with plain accessors and Serializable support.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessagePrivateChatContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("soloId")
    private Integer soloId;
    @SerializedName("title")
    private String title;

    public final Integer getSoloId() {
        return this.soloId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSoloId(Integer soloId) {
        this.soloId = soloId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
