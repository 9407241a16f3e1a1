/*
 * Read-only Gson record for one history chat message; it has getters but no setters, so its fields
 * are filled only by Gson through reflection. It is not Serializable, unlike the call and gift
 * beans.
 */
package com.lorvedor.sdk.im.bean;

import com.google.gson.annotations.SerializedName;

public final class HistoryChatMessageEntity {

    @SerializedName("imUser")
    private String imUser;
    @SerializedName("messageContent")
    private String messageContent;
    @SerializedName("messageContentType")
    private String messageContentType;
    @SerializedName("messageId")
    private String messageId;
    /**
     * messageTime stays a String, so comparing two values compares text rather than time unless
     * they are parsed first.
     */
    @SerializedName("messageTime")
    private String messageTime;
    @SerializedName("messageType")
    private String messageType;

    public final String getImUser() {
        return imUser;
    }

    public final String getMessageContent() {
        return messageContent;
    }

    public final String getMessageContentType() {
        return messageContentType;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getMessageTime() {
        return messageTime;
    }

    public final String getMessageType() {
        return messageType;
    }
}
