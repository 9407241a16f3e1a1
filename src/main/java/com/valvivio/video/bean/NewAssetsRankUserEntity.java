/*
 * Holds a user shown in an assets rank list: levels, badges, profile data and, through Live, the
 * room they are live in. Gson fills it from JSON. Only pinned, rank, riceCoin and type have
 * setters, so these are the only fields code can change after parsing.
 */
package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewAssetsRankUserEntity {

    private int anchorLevel;
    private int cert;
    private String gender;
    private int level;
    private Live live;
    private String logoUrl;
    private String name;
    private String nickname;
    private int nobelLevel;
    private int pinned;
    /**
     * rank and riceCoin stay strings exactly as received, so any sorting or arithmetic has to
     * parse them first.
     */
    private String rank;
    private String riceCoin;
    /**
     * Its getter is named getStealth rather than isStealth; the JSON key is still "stealth".
     */
    private boolean stealth;
    /**
     * A string here, unlike the int type fields of the other beans in this package.
     */
    private String type;
    private int userPendant;
    private int vipLevel;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getCert() {
        return cert;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public Live getLive() {
        return live;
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

    public int getNobelLevel() {
        return nobelLevel;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRiceCoin() {
        return riceCoin;
    }

    public void setRiceCoin(String riceCoin) {
        this.riceCoin = riceCoin;
    }

    public boolean getStealth() {
        return stealth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserPendant() {
        return userPendant;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /** The room the user is live in, if any: its video id and permission. */
    public static class Live {

        /**
         * The video id is a string; perm is an int whose values are not given in this class.
         */
        private String vid;
        private int perm;

        public String getVid() {
            return vid;
        }

        public int getPerm() {
            return perm;
        }
    }
}
