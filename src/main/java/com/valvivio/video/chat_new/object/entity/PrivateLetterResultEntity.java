/*
 * Models a server reply that mixes a result wrapper (retval, retinfo and reason) with the fields
 * of a chat conversation and its message list, all as plain fields. Because retinfo is this same
 * type, a reply can nest one copy inside another, and each level is read by the same rules. Only
 * the keys present at a given level are filled there.
 */
package com.valvivio.video.chat_new.object.entity;

import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.user.ReportInfoEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PrivateLetterResultEntity {

    /**
     * Only a JSON boolean fits here; any other shape under data makes Gson fail the parse.
     */
    private boolean data;
    private String groupid;
    private String icon;
    private String imSession;
    private String imUser;
    /**
     * The JSON key keeps the is prefix, while the accessors are isAvailable() and setAvailable();
     * isFollowed works the same way.
     */
    private boolean isAvailable;
    private boolean isFollowed;
    private List<NewMessageItemEntityArray.ItemsEntity> items;
    private PrivateLetter lastMessage;
    private String latestMessageId;
    private List<ReportInfoEntity> list;
    /**
     * logoUrl and the logourl field below differ only in case, so Java and Gson treat them as two
     * fields bound to two keys. A reply may fill either one, and reading one never sees the
     * other's value.
     */
    public String logoUrl;
    private String logourl;
    /**
     * Holds PrivateLetter items, while lastMessage holds a single one; the list is null, not
     * empty, when the key is absent.
     */
    private List<PrivateLetter> messages;
    private String name;
    private String nickname;
    private String reason;
    /**
     * Same type as the enclosing class, so the nested object has every field listed here, and its
     * own retinfo may nest again or stay null.
     */
    private PrivateLetterResultEntity retinfo;
    private String retval;
    /**
     * An int, so a value outside the int range makes Gson fail the parse; a missing key gives 0.
     */
    private int server_id;
    private String title;
    /**
     * It is 0 when the key is missing; no values are defined in this class.
     */
    private int type;
    /**
     * unread and unreadCount are independent fields with their own keys, and nothing keeps them
     * equal.
     */
    private int unread;
    private int unreadCount;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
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

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public List<NewMessageItemEntityArray.ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<NewMessageItemEntityArray.ItemsEntity> items) {
        this.items = items;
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

    public List<ReportInfoEntity> getList() {
        return list;
    }

    public void setList(List<ReportInfoEntity> list) {
        this.list = list;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public List<PrivateLetter> getMessages() {
        return messages;
    }

    public void setMessages(List<PrivateLetter> messages) {
        this.messages = messages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public PrivateLetterResultEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(PrivateLetterResultEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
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
