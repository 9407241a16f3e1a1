/*
 * Carries the fields of one media item, all of them Strings. It is built empty for JSON reading or
 * filled from an upload result. Being Serializable, it can travel through Java serialization, for
 * example as an Android Intent extra.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.oss.OssUploadResult;

import java.io.Serializable;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatMediaEntity implements Serializable {

    private String content;
    /**
     * Public, so it can be set directly as well as through setEntity.
     */
    public String entity;
    private String filePath;
    private String icon;
    private String soloId;
    private String url;
    private String vid;

    /**
     * Needed because declaring the upload constructor removes the implicit no-argument one; every
     * field starts null.
     */
    public ChatMediaEntity() {
    }

    /** A media message for a file just uploaded to OSS. */
    public ChatMediaEntity(OssUploadResult uploadResult) {
        // Only url and filePath are filled, from getUrl and getFilename, and the rest stay null
        // until set; a null uploadResult throws NullPointerException here.
        this.url = uploadResult.getUrl();
        this.filePath = uploadResult.getFilename();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
