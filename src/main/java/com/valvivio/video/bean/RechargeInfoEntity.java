package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RechargeInfoEntity {

    public int bindPhone;
    public int certification;
    public int imageVideo;
    private boolean isFirstRcharge;
    private boolean isShow;
    private String updateVersion;

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getImageVideo() {
        return imageVideo;
    }

    public void setImageVideo(int imageVideo) {
        this.imageVideo = imageVideo;
    }

    public boolean isFirstRcharge() {
        return isFirstRcharge;
    }

    public void setFirstRcharge(boolean isFirstRcharge) {
        this.isFirstRcharge = isFirstRcharge;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}
