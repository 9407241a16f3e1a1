/*
 * Describes one conversation row: who sent and received the latest message, its content and type
 * strings, when it was sent, unread counts and a nested last message. All of these are set field
 * by field with no checks. Snake-case fields keep the JSON keys unchanged, so their getters and
 * setters carry the underscores too.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.bean.chat.PrivateLetter;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatSessionEntity {

    /**
     * False when the key is absent, so a missing flag reads the same as an explicit false.
     */
    private boolean by_self;
    /**
     * A long, so ids beyond the int range still fit; a missing key gives 0.
     */
    private long chat_room_id;
    private String groupid;
    private String icon;
    private String imSession;
    private String imUser;
    /**
     * A nested PrivateLetter read with Gson's usual rules; it is null when the key is absent.
     */
    private PrivateLetter lastMessage;
    private String latestMessageId;
    private String logourl;
    /**
     * message_content, message_content_type and message_type are all plain text; nothing here ties
     * the type strings to the content or checks their values.
     */
    private String message_content;
    private String message_content_type;
    /**
     * A long with no unit fixed in this class; it is 0 when the key is missing.
     */
    private long message_send_time;
    private String message_type;
    private String nickname;
    private String receiver_imuser;
    /**
     * Typed as Object, so Gson stores its generic form of whatever JSON arrives, such as a map for
     * an object or a list for an array; callers must check the runtime type before casting.
     */
    private Object retinfo;
    /**
     * An int code with no meaning fixed here; it is 0 when the key is absent.
     */
    private int send_state;
    private String sender_imuser;
    private int server_id;
    private String title;
    private int type;
    /**
     * unread and unreadCount are separate fields bound to separate keys, and setting one never
     * changes the other, so a reader must know which key the reply used.
     */
    private int unread;
    private int unreadCount;

    public boolean getBy_self() {
        return by_self;
    }

    public void setBy_self(boolean by_self) {
        this.by_self = by_self;
    }

    public long getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(long chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImSession() {
        return imSession;
    }

    public void setImSession(String imSession) {
        this.imSession = imSession;
    }

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public PrivateLetter getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(PrivateLetter lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_content_type() {
        return message_content_type;
    }

    public void setMessage_content_type(String message_content_type) {
        this.message_content_type = message_content_type;
    }

    public long getMessage_send_time() {
        return message_send_time;
    }

    public void setMessage_send_time(long message_send_time) {
        this.message_send_time = message_send_time;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReceiver_imuser() {
        return receiver_imuser;
    }

    public void setReceiver_imuser(String receiver_imuser) {
        this.receiver_imuser = receiver_imuser;
    }

    public Object getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(Object retinfo) {
        this.retinfo = retinfo;
    }

    public int getSend_state() {
        return send_state;
    }

    public void setSend_state(int send_state) {
        this.send_state = send_state;
    }

    public String getSender_imuser() {
        return sender_imuser;
    }

    public void setSender_imuser(String sender_imuser) {
        this.sender_imuser = sender_imuser;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
