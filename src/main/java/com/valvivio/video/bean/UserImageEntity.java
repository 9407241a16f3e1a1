package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserImageEntity {

    private String ani;
    public int aniType;
    public String animation;
    public String audio;
    public String distance_bottom;
    public String distance_left;
    public String distance_right;
    public String evolveAni;
    public int evolveAniType;
    private int gt;
    public int id;
    private String nickname;
    private int nobleLevel;
    private int tabId;
    private int type;
    public String url;
    private int vipLevel;

    public String getAni() {
        return ani;
    }

    public void setAni(String ani) {
        this.ani = ani;
    }

    public int getAniType() {
        return aniType;
    }

    public void setAniType(int aniType) {
        this.aniType = aniType;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDistance_bottom() {
        return distance_bottom;
    }

    public void setDistance_bottom(String distance_bottom) {
        this.distance_bottom = distance_bottom;
    }

    public String getDistance_left() {
        return distance_left;
    }

    public void setDistance_left(String distance_left) {
        this.distance_left = distance_left;
    }

    public String getDistance_right() {
        return distance_right;
    }

    public void setDistance_right(String distance_right) {
        this.distance_right = distance_right;
    }

    public String getEvolveAni() {
        return evolveAni;
    }

    public void setEvolveAni(String evolveAni) {
        this.evolveAni = evolveAni;
    }

    public int getEvolveAniType() {
        return evolveAniType;
    }

    public void setEvolveAniType(int evolveAniType) {
        this.evolveAniType = evolveAniType;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
