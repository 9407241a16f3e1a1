/*
 * Holds one private message with its sender and receiver IM users, content, content type, message
 * type, time and counters, and turns it into a ChatMessageEntity through getChatMessage. The
 * conversion copies a fixed subset of fields and writes a fixed send state, while avatar,
 * nickname, id, lastMessageId, send_state, server_id and unReadMessageCount stay only on this
 * object.
 */
package com.valvivio.video.bean.chat;

import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PrivateLetter {

    private String avatar;
    private int id;
    private String imUser;
    private String lastMessageId;
    private String messageContent;
    private String messageContentType;
    private long messageId;
    private String messageTime;
    private String messageType;
    private String nickname;
    /**
     * send_state and server_id have getters but no setters, and getChatMessage ignores both.
     */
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

    /** The letter as a message of the local chat store, as ChatUtil.savePrivateLetterMySelf files one. */
    public ChatMessageEntity getChatMessage() {
        // The same as getChatMessage(0): the result's chat room id is 0.
        return getChatMessage(0);
    }

    /**
     * Builds a new ChatMessageEntity on each call; imUser becomes the sender, toImUser the
     * receiver, messageTime the send time and roomId the chat room id. For example,
     * getChatMessage(7) on a letter with messageId 1200 gives server_id 1200 and chat_room_id 7.
     */
    public ChatMessageEntity getChatMessage(long roomId) {
        ChatMessageEntity entity = new ChatMessageEntity();
        // The send state is always 19 here, whatever this letter's own send_state holds.
        entity.setSend_state(19);
        entity.setMessage_send_time(messageTime);
        // The server id comes from messageId, not from the server_id field, so the two can differ.
        entity.setServer_id(messageId);
        entity.setMessage_content(messageContent);
        entity.setSender_imuser(imUser);
        entity.setReceiver_imuser(toImUser);
        entity.setMessage_content_type(messageContentType);
        entity.setMessage_type(messageType);
        entity.setTime_section(time_section);
        entity.setChat_room_id(roomId);
        return entity;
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
