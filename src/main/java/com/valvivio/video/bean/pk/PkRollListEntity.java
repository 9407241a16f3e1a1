package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkRollListEntity {

    private String guardianLevel;
    private int guardianType;
    private boolean isListStealth;
    public String logoUrl;
    private String nickname;
    private int nobelLevel;
    private String score;
    private int vipLevel;

    public String getGuardianLevel() {
        return guardianLevel;
    }

    public void setGuardianLevel(String guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public boolean isListStealth() {
        return isListStealth;
    }

    public void setListStealth(boolean isListStealth) {
        this.isListStealth = isListStealth;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public void setNobelLevel(int nobelLevel) {
        this.nobelLevel = nobelLevel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
