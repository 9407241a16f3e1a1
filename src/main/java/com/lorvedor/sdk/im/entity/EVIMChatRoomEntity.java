/*
 * Mutable holder for one conversation row: who the other side is and a summary of the latest
 * message. It has no logic, only a plain getter and setter per field, so callers fill it field by
 * field. A field never set keeps its default: null for objects, 0 for numbers and false for
 * accost.
 */
package com.lorvedor.sdk.im.entity;

import com.lorvedor.sdk.im.annotation.MessageType;

/**
 * 一个会话, as the chat list shows it
 */
public class EVIMChatRoomEntity {

    /**
     * The other side's IM id, the same kind of id that UserInfoProvider.getUserInfo takes to look
     * up a name and avatar.
     */
    private String remoteImId;
    private String remoteUserAvatar;
    private String remoteUserNickname;
    private String remoteName;
    private int userPendant;
    private boolean accost;
    /**
     * From here down, the fields describe the latest message: its sender, time, id, type and text.
     */
    private String lastMessageFrom;
    private String lastMessageTime;
    private String lastMessageId;
    /**
     * Stored next to lastMessageId but never compared with it here; any comparison between the two
     * is left to callers.
     */
    private String lastMarkReadMessageId;
    /**
     * Kept as text, so callers must parse it. ImMessageUtils.parseNumber turns "3" into 3 and text
     * that is no number into 0.
     */
    private String unreadCount;
    /**
     * The only numeric time here; lastMessageTime is text.
     */
    private long lastOperationTime;
    /**
     * Stays null until set, so readers must handle a missing type.
     */
    private MessageType lastMessageType;
    private String lastMessageTextContent;

    public String getRemoteImId() {
        return remoteImId;
    }

    public void setRemoteImId(String remoteImId) {
        this.remoteImId = remoteImId;
    }

    public String getRemoteUserAvatar() {
        return remoteUserAvatar;
    }

    public void setRemoteUserAvatar(String remoteUserAvatar) {
        this.remoteUserAvatar = remoteUserAvatar;
    }

    public String getRemoteUserNickname() {
        return remoteUserNickname;
    }

    public void setRemoteUserNickname(String remoteUserNickname) {
        this.remoteUserNickname = remoteUserNickname;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public int getUserPendant() {
        return userPendant;
    }

    public void setUserPendant(int userPendant) {
        this.userPendant = userPendant;
    }

    public boolean isAccost() {
        return accost;
    }

    public void setAccost(boolean accost) {
        this.accost = accost;
    }

    public String getLastMessageFrom() {
        return lastMessageFrom;
    }

    public void setLastMessageFrom(String lastMessageFrom) {
        this.lastMessageFrom = lastMessageFrom;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastMarkReadMessageId() {
        return lastMarkReadMessageId;
    }

    public void setLastMarkReadMessageId(String lastMarkReadMessageId) {
        this.lastMarkReadMessageId = lastMarkReadMessageId;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    public void setLastOperationTime(long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }

    public MessageType getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(MessageType lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public String getLastMessageTextContent() {
        return lastMessageTextContent;
    }

    public void setLastMessageTextContent(String lastMessageTextContent) {
        this.lastMessageTextContent = lastMessageTextContent;
    }
}
