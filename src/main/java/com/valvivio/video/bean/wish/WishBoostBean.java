/*
 * Plain data holder for nine fields of one wish-boost entry, read and written only through its
 * getters and setters. There is no validation, so the int fields read 0 and the String fields read
 * null until their setters are called.
 */
package com.valvivio.video.bean.wish;

public class WishBoostBean {

    private int anchorLevel;
    private int cost;
    private String gender;
    private int level;
    private String logoUrl;
    private String name;
    private String nickname;
    private int nobleLevel;
    private int vipLevel;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getCost() {
        return cost;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
