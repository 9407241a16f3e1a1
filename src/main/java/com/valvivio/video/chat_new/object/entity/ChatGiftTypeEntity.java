/*
 * Holds one gift entry's fields as Gson reads them from JSON. Every field is a String, so
 * numeric-looking values such as number stay text and the caller must parse them. Each accessor
 * only returns or stores its field.
 */
package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatGiftTypeEntity {

    /**
     * A key missing from the JSON leaves the matching field null, so every getter here can return
     * null.
     */
    private String content;
    private String icon;
    private String name;
    private String number;
    private String receiver;
    /**
     * soloId and vid are held as plain text with no format check here.
     */
    private String soloId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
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
