package com.valvivio.video.bean.chat;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PrivateLetter {

    private String avatar;
    private String chatMessage;
    private int id;
    private String imUser;
    private String lastMessageId;
    private String messageContent;
    private String messageContentType;
    private long messageId;
    private String messageTime;
    private String messageType;
    private String nickname;
    private int send_state;
    private long server_id;
    private String time_section;
    private String toImUser;
    private int unReadMessageCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public int getId() {
        return id;
    }

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSend_state() {
        return send_state;
    }

    public long getServer_id() {
        return server_id;
    }

    public String getTime_section() {
        return time_section;
    }

    public String getToImUser() {
        return toImUser;
    }

    public void setToImUser(String toImUser) {
        this.toImUser = toImUser;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
