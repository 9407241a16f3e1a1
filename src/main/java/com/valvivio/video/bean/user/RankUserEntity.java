/*
 * One user row of a list as Gson fills it from JSON. Gson sets the private fields by reflection
 * under their own names, so a key missing from the JSON leaves 0, false or null. Most fields have
 * only getters. accumriceroll, index, isCenter, isDefautData, pinned, rank and type also have
 * setters, so code can change those after parsing. RiceRollContributorEntityArray holds a list of
 * these.
 */
package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RankUserEntity {

    /**
     * Kept as a String, as costecoin and riceroll are. Gson turns a JSON number into its text
     * here, so any arithmetic needs a parse first.
     */
    private String accumriceroll;
    private int anchor_level;
    private String costecoin;
    private String gender;
    private int index;
    /**
     * Gson matches the key "isCenter", which is the field name, not the accessor pair
     * isCenter()/setCenter(). The same holds for isDefautData.
     */
    private boolean isCenter;
    private boolean isDefautData;
    private int level;
    private int list_stealth;
    private String logourl;
    private String name;
    private String nickname;
    private int noble_level;
    private int permission;
    /**
     * pinned is an int here but a String in UserEntity, so the same key is read with a different
     * type by the two classes.
     */
    private int pinned;
    private int rank;
    private String riceroll;
    private String type;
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

    public String getCostecoin() {
        return costecoin;
    }

    public String getGender() {
        return gender;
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

    public int getPermission() {
        return permission;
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

    public String getRiceroll() {
        return riceroll;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_level() {
        return vip_level;
    }
}
