/*
 * Holds the message centre's list of conversation groups, each with its latest message, unread
 * counts and update time, plus a raw list of messages. MessageEntity describes one group; its
 * latest content is a LastestContent that wraps a MessageFollowUser. Gson fills every field by
 * name, which is why some keep the server's snake_case names.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.chat.PrivateLetter;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewMessageGroupEntityArray {

    private List<NewMessageGroupEntityArray.MessageEntity> groups;
    /**
     * Declared as List<Object>, so Gson's default type adapter turns each JSON object into a map
     * and each JSON number into a Double; callers have to cast.
     */
    private List<Object> messages;

    public List<NewMessageGroupEntityArray.MessageEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<NewMessageGroupEntityArray.MessageEntity> groups) {
        this.groups = groups;
    }

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public static class MessageEntity {
        private String content;
        private int groupid;
        private String icon;
        private String imSession;
        private String imUser;
        /**
         * Two different sources for the latest message: lastMessage is a chat PrivateLetter, while
         * lastest_content holds the follow-style data. Either one can be null, depending on which
         * key the server sends.
         */
        private PrivateLetter lastMessage;
        private LastestContent lastest_content;
        private String latestMessageId;
        private String logourl;
        private String nickname;
        private String remote;
        /**
         * Like messages, this is read as an untyped value: a map for a JSON object, a Double for a
         * number or a String for text.
         */
        private Object retinfo;
        private int server_id;
        private String title;
        private int type;
        /**
         * Three unread fields come from separate JSON keys. unReadMessageCount is a string, while
         * unread and unreadCount are ints. This class keeps them apart and never combines or
         * cross-checks them.
         */
        private String unReadMessageCount;
        private int unread;
        private int unreadCount;
        /**
         * Kept as the raw long from the server; sorting groups by it is left to the caller.
         */
        private long update_time;

        public String getContent() {
            return content;
        }

        public int getGroupid() {
            return groupid;
        }

        public void setGroupid(int groupid) {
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

        public LastestContent getLastest_content() {
            return lastest_content;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRemote() {
            return remote;
        }

        public void setRemote(String remote) {
            this.remote = remote;
        }

        public Object getRetinfo() {
            return retinfo;
        }

        public void setRetinfo(Object retinfo) {
            this.retinfo = retinfo;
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

        public String getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public void setUnReadMessageCount(String unReadMessageCount) {
            this.unReadMessageCount = unReadMessageCount;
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

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }
    }

    /** A group's latest message: the text, or for follows the user who followed. */
    public static class LastestContent {
        /**
         * Null when the latest content has no data object, for example when it holds only text.
         */
        private MessageFollowUser data;

        public MessageFollowUser getData() {
            return data;
        }
    }
}
