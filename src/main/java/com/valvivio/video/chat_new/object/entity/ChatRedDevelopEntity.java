/*
 * Gathers display strings, a list of OpenRedDevelopUserEntity items, a nested
 * RedEnvelopDetailEntity and an int type code, with plain getters and setters and no checks.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.object.entity.OpenRedDevelopUserEntity;
import com.valvivio.video.chat_new.object.entity.RedEnvelopDetailEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatRedDevelopEntity {

    private String content;
    private String icon;
    /**
     * Null, not empty, when the key is absent, so callers must check before iterating; getOpenlist
     * returns this same list object, so changes made through it show here.
     */
    private List<OpenRedDevelopUserEntity> openlist;
    /**
     * Kept as the text received, so it must be parsed before any arithmetic, and parsing a null or
     * non-numeric value fails.
     */
    private String price;
    private RedEnvelopDetailEntity redpackInfo;
    private String soloId;
    private String title;
    /**
     * Defaults to 0 when the key is absent; no values are defined in this class.
     */
    private int type;
    private String url;
    private String vid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<OpenRedDevelopUserEntity> getOpenlist() {
        return openlist;
    }

    public void setOpenlist(List<OpenRedDevelopUserEntity> openlist) {
        this.openlist = openlist;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public RedEnvelopDetailEntity getRedpackInfo() {
        return redpackInfo;
    }

    public void setRedpackInfo(RedEnvelopDetailEntity redpackInfo) {
        this.redpackInfo = redpackInfo;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
