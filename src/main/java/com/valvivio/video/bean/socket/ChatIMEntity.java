package com.valvivio.video.bean.socket;

import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.chat_new.object.SendMsgResult;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatIMEntity {

    private boolean data;
    private boolean isAvailable;
    private boolean isFollowed;
    private List<NewMessageItemEntityArray.ItemsEntity> items;
    private List<ReportInfoEntity> list;
    public String logoUrl;
    private List<Object> messages;
    private String name;
    private String needEcoin;
    private String nickname;
    private String reason;
    private SendMsgResult retinfo;
    private String retval;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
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

    public String getNeedEcoin() {
        return needEcoin;
    }

    public void setNeedEcoin(String needEcoin) {
        this.needEcoin = needEcoin;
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
}
