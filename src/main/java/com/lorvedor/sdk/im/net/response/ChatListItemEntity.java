/*
 * Gson-mapped response model for one entry in a chat list. It holds a session reference, the last
 * message as a nested LastChatMessageEntity, the latest message id, the remote user's avatar and
 * nickname, and an unread count. Gson fills the private fields from the matching JSON keys. Only
 * the avatar and nickname can be changed afterwards through setters, and the class is Serializable
 * so it can be stored or passed as a whole.
 */
package com.lorvedor.sdk.im.net.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ChatListItemEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("imSession")
    private String imSession;
    @SerializedName("lastMessage")
    private LastChatMessageEntity lastMessage;
    @SerializedName("latestMessageId")
    private String latestMessageId;

    @SerializedName("remoteUserAvatar")
    private String remoteUserAvatar;
    @SerializedName("remoteUserNickname")
    private String remoteUserNickname;

    /**
     * The unread count arrives and is kept as a String, so callers must parse it themselves and
     * handle null when the key is absent.
     */
    @SerializedName("unreadCount")
    private String unreadCount;

    public final String getImSession() {
        return this.imSession;
    }

    public final LastChatMessageEntity getLastMessage() {
        return this.lastMessage;
    }

    public final String getLatestMessageId() {
        return this.latestMessageId;
    }

    public final String getRemoteUserAvatar() {
        return this.remoteUserAvatar;
    }

    public final String getRemoteUserNickname() {
        return this.remoteUserNickname;
    }

    public final String getUnreadCount() {
        return this.unreadCount;
    }


    public final void setRemoteUserAvatar(String remoteUserAvatar) {
        this.remoteUserAvatar = remoteUserAvatar;
    }

    public final void setRemoteUserNickname(String remoteUserNickname) {
        this.remoteUserNickname = remoteUserNickname;
    }
}
