/*
 * Gson data holder for the body of an opened red-envelope message: a text content and a messageId,
 * both Strings bound to JSON keys of the same names, with plain accessors.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageOpenRedEnvelopContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("content")
    private String content;
    @SerializedName("messageId")
    private String messageId;

    public final String getContent() {
        return this.content;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
