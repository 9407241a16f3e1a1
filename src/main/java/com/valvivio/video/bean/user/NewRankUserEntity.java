/*
 * One user row of a ranking, as listed by NewRiceRollContributorEntityArray. Only rank has a
 * setter, so every other field keeps the value the JSON gave.
 */
package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRankUserEntity {

    private String gender;
    private int level;
    /**
     * An int here, while PkRollListEntity carries a boolean isListStealth. Callers must compare
     * this number themselves.
     */
    private int list_stealth;
    private String logourl;
    private String name;
    private String nickname;
    private int noble_level;
    private int rank;
    /**
     * A String, so any numeric use needs parsing first.
     */
    private String riceroll;
    private int type;
    private int vip;
    private int vip_level;

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getList_stealth() {
        return list_stealth;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRiceroll() {
        return riceroll;
    }

    public int getType() {
        return type;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_level() {
        return vip_level;
    }
}
