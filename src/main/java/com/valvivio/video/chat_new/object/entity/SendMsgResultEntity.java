/*
 * Holds a reply wrapper (retval, retinfo and reason) next to list and profile fields that other
 * reply shapes may fill. Gson sets only the keys a reply carries, so the rest stay null, false or
 * 0.
 */
package com.valvivio.video.chat_new.object.entity;

import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.chat_new.object.SendMsgResult;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SendMsgResultEntity {

    private boolean data;
    /**
     * Kept as text even if the value looks numeric; parse it before making any numeric comparison.
     */
    private String gcnt;
    /**
     * gdid, logoUrl and name are public and also have accessors, so both routes reach the same
     * fields.
     */
    public String gdid;
    /**
     * The key keeps the is prefix, while the accessors are isAvailable() and setAvailable();
     * isFollowed works the same way.
     */
    private boolean isAvailable;
    private boolean isFollowed;
    private List<NewMessageItemEntityArray.ItemsEntity> items;
    private List<ReportInfoEntity> list;
    public String logoUrl;
    /**
     * Elements are typed as Object, so Gson gives each one its generic form: a map for a JSON
     * object, a Double for a number, a String for text. Callers must check the type before
     * casting.
     */
    private List<Object> messages;
    public String name;
    private String nickname;
    private String reason;
    /**
     * An object of type SendMsgResult, while retval beside it is a plain string.
     */
    private SendMsgResult retinfo;
    private String retval;
    /**
     * It is 0 when the key is absent; no values are defined in this class.
     */
    private int type;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getGcnt() {
        return gcnt;
    }

    public void setGcnt(String gcnt) {
        this.gcnt = gcnt;
    }

    public String getGdid() {
        return gdid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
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

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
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

    public SendMsgResult getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(SendMsgResult retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
