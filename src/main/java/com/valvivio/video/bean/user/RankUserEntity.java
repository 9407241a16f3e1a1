package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RankUserEntity {

    private String accumriceroll;
    private int anchor_level;
    private String costecoin;
    private String gender;
    private int index;
    private boolean isCenter;
    private boolean isDefautData;
    private int level;
    private int list_stealth;
    private String listener;
    private String logourl;
    private String name;
    private String nickname;
    private int noble_level;
    private int permission;
    private int pinned;
    private int rank;
    private String rankTabListener;
    private String riceroll;
    private String tabListener;
    private int type;
    private String vid;
    private int vip;
    private int vip_level;

    public String getAccumriceroll() {
        return accumriceroll;
    }

    public void setAccumriceroll(String accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getCostecoin() {
        return costecoin;
    }

    public void setCostecoin(String costecoin) {
        this.costecoin = costecoin;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public void setCenter(boolean isCenter) {
        this.isCenter = isCenter;
    }

    public boolean isDefautData() {
        return isDefautData;
    }

    public void setDefautData(boolean isDefautData) {
        this.isDefautData = isDefautData;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getList_stealth() {
        return list_stealth;
    }

    public void setList_stealth(int list_stealth) {
        this.list_stealth = list_stealth;
    }

    public String getListener() {
        return listener;
    }

    public void setListener(String listener) {
        this.listener = listener;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRankTabListener() {
        return rankTabListener;
    }

    public void setRankTabListener(String rankTabListener) {
        this.rankTabListener = rankTabListener;
    }

    public String getRiceroll() {
        return riceroll;
    }

    public void setRiceroll(String riceroll) {
        this.riceroll = riceroll;
    }

    public String getTabListener() {
        return tabListener;
    }

    public void setTabListener(String tabListener) {
        this.tabListener = tabListener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
