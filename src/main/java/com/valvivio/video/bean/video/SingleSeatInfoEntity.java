/*
 * Describes one seat holder: logo URL, name, nickname, several level values, next_ecoin,
 * rice_ranking and a live_stealth flag. LEVEL1 to LEVEL3 are the int constants 1, 2 and 3 for
 * callers to use; the level field is set freely and never compared with them here.
 */
package com.valvivio.video.bean.video;

public class SingleSeatInfoEntity {
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;
    public static final int LEVEL3 = 3;

    private String logourl;
    private String name;
    private String nickname;
    private int gt;
    private int guarding_level;
    private int next_ecoin;
    private int noble_level;
    private int rice_ranking;
    private int vip_level;
    private boolean live_stealth;

    /**
     * Kept apart from guarding_level and the other level fields; nothing in the class links them.
     */
    private int level;

    /**
     * Returns guarding_level rather than the gt field, so getGt and getGuarding_level always give
     * the same value.
     */
    public int getGt() {
        return guarding_level;
    }

    public int getGuarding_level() {
        return guarding_level;
    }

    public int getLevel() {
        return level;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public int getNext_ecoin() {
        return next_ecoin;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public int getRice_ranking() {
        return rice_ranking;
    }

    public int getVip_level() {
        return vip_level;
    }

    public boolean isLive_stealth() {
        return live_stealth;
    }

    /**
     * Writes guarding_level, so setGt and setGuarding_level overwrite each other and whichever
     * runs last wins. For example, setGt(2) followed by setGuarding_level(3) leaves both getters
     * returning 3.
     */
    public void setGt(int gt) {
        this.guarding_level = gt;
    }

    public void setGuarding_level(int guarding_level) {
        this.guarding_level = guarding_level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive_stealth(boolean live_stealth) {
        this.live_stealth = live_stealth;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext_ecoin(int next_ecoin) {
        this.next_ecoin = next_ecoin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public void setRice_ranking(int rice_ranking) {
        this.rice_ranking = rice_ranking;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
