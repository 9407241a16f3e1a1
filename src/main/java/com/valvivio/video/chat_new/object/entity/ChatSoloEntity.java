/*
 * Carries six text fields with plain getters and setters; keys absent from the JSON leave them
 * null.
 */
package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatSoloEntity {

    private String content;
    private String icon;
    /**
     * Stored as text even if the value looks numeric, so compare it as a String.
     */
    private String soloId;
    private String title;
    /**
     * Public, so direct access and getUrl or setUrl read and write the same field; the other
     * fields are reached only through their accessors.
     */
    public String url;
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
