package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkExeceptionEntity {

    private String content;
    private String delayEndTime;
    private long delayExpireTime;
    private String delayMainEndTime;
    private String heartBeatFrequency;
    private boolean isRevenge;
    private String mainEndTime;
    private String nameOtherSide;
    private String nameYou;
    private String otherLogorUrl;
    private String otherName;
    private String otherNickName;
    private String ourLogoUrl;
    private String ourNickName;
    private String pkId;
    private String reason;
    private String thirdPartType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDelayEndTime() {
        return delayEndTime;
    }

    public void setDelayEndTime(String delayEndTime) {
        this.delayEndTime = delayEndTime;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public String getDelayMainEndTime() {
        return delayMainEndTime;
    }

    public void setDelayMainEndTime(String delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }

    public String getHeartBeatFrequency() {
        return heartBeatFrequency;
    }

    public void setHeartBeatFrequency(String heartBeatFrequency) {
        this.heartBeatFrequency = heartBeatFrequency;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setRevenge(boolean isRevenge) {
        this.isRevenge = isRevenge;
    }

    public String getMainEndTime() {
        return mainEndTime;
    }

    public void setMainEndTime(String mainEndTime) {
        this.mainEndTime = mainEndTime;
    }

    public String getNameOtherSide() {
        return nameOtherSide;
    }

    public void setNameOtherSide(String nameOtherSide) {
        this.nameOtherSide = nameOtherSide;
    }

    public String getNameYou() {
        return nameYou;
    }

    public void setNameYou(String nameYou) {
        this.nameYou = nameYou;
    }

    public String getOtherLogorUrl() {
        return otherLogorUrl;
    }

    public void setOtherLogorUrl(String otherLogorUrl) {
        this.otherLogorUrl = otherLogorUrl;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getOurLogoUrl() {
        return ourLogoUrl;
    }

    public void setOurLogoUrl(String ourLogoUrl) {
        this.ourLogoUrl = ourLogoUrl;
    }

    public String getOurNickName() {
        return ourNickName;
    }

    public void setOurNickName(String ourNickName) {
        this.ourNickName = ourNickName;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }
}
