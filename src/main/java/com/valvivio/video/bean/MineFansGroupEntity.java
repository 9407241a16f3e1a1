/*
 * Describes one fan group entry with its owner, level, experience totals, rank, member count,
 * expiry and display flags, as plain fields with getters and setters that do no checks. The three
 * int constants are distinct values 1, 2 and 3; the class itself never compares any field with
 * them.
 */
package com.valvivio.video.bean;

import java.util.List;

public class MineFansGroupEntity {

    /**
     * MINE_GROUP, COMMON_LIST and EMPTY_DATA are 1, 2 and 3, so an int field left at its default 0
     * matches none of them.
     */
    public static final int MINE_GROUP = 1;
    public static final int COMMON_LIST = 2;
    public static final int EMPTY_DATA = 3;

    private String nickName;
    private long fid;
    private int level;
    private String groupName;
    private String logoUrl;
    private long accompanyDay;
    private String name;
    private boolean followed;
    private boolean stealth;
    /**
     * Named with an is prefix, yet its accessors are getAnchor and setAnchor, so bean tools that
     * derive property names from accessors see the property as anchor.
     */
    private boolean isAnchor;
    /**
     * Stored by reference: setLogoList keeps the list it is given and getLogoList returns that
     * same list, so changes made through either side show in both.
     */
    private List<String> logoList;
    private long expOfMonth;
    private long expOfAll;
    private boolean showRenew;//是否显示续费按钮
    /**
     * A long set and returned as is; the class does no comparison with the current time.
     */
    private long expireAt;
    private int monthRank;
    private long memberCount;
    private long uid;
    private int type;
    private int dataType;
    private long monthTotalExp;

    /**
     * Leaves every field at its Java default: null for strings and the list, 0 for numbers, false
     * for flags.
     */
    public MineFansGroupEntity() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public long getAccompanyDay() {
        return accompanyDay;
    }

    public void setAccompanyDay(long accompanyDay) {
        this.accompanyDay = accompanyDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * getStealth and isStealth both return the same field, so either name reads the same value.
     */
    public boolean getStealth() {
        return stealth;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }


    public boolean getAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * getShowRenew and isShowRenew return the same field; only setShowRenew writes it.
     */
    public boolean getShowRenew() {
        return showRenew;
    }

    public void setShowRenew(boolean showRenew) {
        this.showRenew = showRenew;
    }

    public boolean isShowRenew() {
        return showRenew;
    }

    public List<String> getLogoList() {
        return logoList;
    }

    public void setLogoList(List<String> logoList) {
        this.logoList = logoList;
    }

    public long getExpOfMonth() {
        return expOfMonth;
    }

    public void setExpOfMonth(long expOfMonth) {
        this.expOfMonth = expOfMonth;
    }

    public long getExpOfAll() {
        return expOfAll;
    }

    public void setExpOfAll(long expOfAll) {
        this.expOfAll = expOfAll;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public boolean isStealth() {
        return stealth;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getMonthTotalExp() {
        return monthTotalExp;
    }

    public void setMonthTotalExp(long monthTotalExp) {
        this.monthTotalExp = monthTotalExp;
    }
}
