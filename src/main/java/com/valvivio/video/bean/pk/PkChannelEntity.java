/*
 * Holds pk connection data: pk id, channel, pk vid, a token, a third-party type string, both
 * sides' logo and name fields, a revenge flag and two expiry times. Every field is a plain mutable
 * value with no validation, so empty or null strings and zero times pass through untouched.
 */
package com.valvivio.video.bean.pk;

/**
 * Description：pk连接对象
 */
public class PkChannelEntity {
    private String pkId;
    private String channel;
    private String pkVid;
    private String ourLogoUrl;
    private String ourNickName;
    /**
     * The name otherLogorUrl is spelled differently from ourLogoUrl, and getOtherLogorUrl and
     * setOtherLogorUrl follow that spelling.
     */
    private String otherLogorUrl;
    /**
     * Our side has only ourNickName, while the other side carries both otherName and
     * otherNickName.
     */
    private String otherName;
    private String otherNickName;
    /**
     * The field is named isRevenge and its getter is isRevenge, but its setter is setRevenge,
     * without the is prefix.
     */
    private boolean isRevenge;
    private String thirdPartType;
    private String agoraToken;

    /**
     * pk连接过期时间
     */
    private long expireTime;

    /**
     * pk延时连接过期时间
     */
    private long delayExpireTime;

    public String getAgoraToken() {
        return agoraToken;
    }

    public String getChannel() {
        return channel;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getOtherLogorUrl() {
        return otherLogorUrl;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public String getOurLogoUrl() {
        return ourLogoUrl;
    }

    public String getOurNickName() {
        return ourNickName;
    }

    public String getPkId() {
        return pkId;
    }

    public String getPkVid() {
        return pkVid;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOtherLogorUrl(String otherLogorUrl) {
        this.otherLogorUrl = otherLogorUrl;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public void setOurLogoUrl(String ourLogoUrl) {
        this.ourLogoUrl = ourLogoUrl;
    }

    public void setOurNickName(String ourNickName) {
        this.ourNickName = ourNickName;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setPkVid(String pkVid) {
        this.pkVid = pkVid;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }
}
