/*
 * Serializable holder for six string values with plain getters and setters; nothing here validates
 * or converts them, and each stays null until its setter runs.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveStartEntity implements Serializable {
    private String hcsInner;
    private String hcsIp;
    /**
     * The port is kept as text and never parsed in this class, so a caller needing a number must
     * convert it and handle bad input itself.
     */
    private String hcsPort;
    private String shareUrl;
    private String uploadUrl;
    private String vid;

    public String getHcsInner() {
        return hcsInner;
    }

    public String getHcsIp() {
        return hcsIp;
    }

    public String getHcsPort() {
        return hcsPort;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setHcsInner(String hcsInner) {
        this.hcsInner = hcsInner;
    }

    public void setHcsIp(String hcsIp) {
        this.hcsIp = hcsIp;
    }

    public void setHcsPort(String hcsPort) {
        this.hcsPort = hcsPort;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
