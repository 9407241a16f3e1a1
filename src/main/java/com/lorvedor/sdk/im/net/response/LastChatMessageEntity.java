/*
 * Gson-mapped model of the last message shown for a chat-list entry, nested inside
 * ChatListItemEntity under lastMessage. All six fields are strings filled from the matching JSON
 * keys and exposed only through getters. Any key missing from the response leaves its getter
 * returning null.
 */
package com.lorvedor.sdk.im.net.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LastChatMessageEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("imUser")
    private String imUser;
    @SerializedName("messageContent")
    private String messageContent;
    @SerializedName("messageContentType")
    private String messageContentType;
    @SerializedName("messageId")
    private String messageId;
    /**
     * The time is held as the raw string from the response; no parsing or format is applied here.
     */
    @SerializedName("messageTime")
    private String messageTime;
    @SerializedName("messageType")
    private String messageType;

    public final String getImUser() {
        return this.imUser;
    }

    public final String getMessageContent() {
        return this.messageContent;
    }

    public final String getMessageContentType() {
        return this.messageContentType;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getMessageTime() {
        return this.messageTime;
    }

    public final String getMessageType() {
        return this.messageType;
    }
}
