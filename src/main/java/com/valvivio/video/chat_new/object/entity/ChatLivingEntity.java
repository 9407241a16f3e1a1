/*
 * Holds one record of flat text fields plus one int, each behind a plain getter and setter with no
 * checks, so a key missing from the JSON leaves a String null and permission 0.
 */
package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatLivingEntity {

    private String content;
    private String cover;
    private String icon;
    private String nickname;
    /**
     * Stays 0 when the key is absent, because an int cannot be null, so a caller cannot tell a
     * missing value from a real 0.
     */
    private int permission;
    private String soloId;
    private String title;
    /**
     * Public, unlike its neighbours, so callers may read or write it directly; getUrl and setUrl
     * touch this same field.
     */
    public String url;
    private String vid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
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
