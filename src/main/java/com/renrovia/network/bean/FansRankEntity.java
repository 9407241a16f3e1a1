/*
 * Holds one ranking row: rank, exp and level, the fid and group name, a user's uid, name, nickName
 * and logoUrl, and a stealth flag. Gson fills it by JSON key, and every field has a setter, so a
 * row can be changed after parsing.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FansRankEntity implements java.io.Serializable {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName(value = "exp")
    private long exp;
    /**
     * fid is an int here, so a JSON value above 2147483647 makes Gson throw while parsing this
     * row, whereas FansOptionsEntity reads the same key into a long.
     */
    @com.google.gson.annotations.SerializedName(value = "fid")
    private int fid;
    @com.google.gson.annotations.SerializedName(value = "groupName")
    private java.lang.String groupName;
    @com.google.gson.annotations.SerializedName(value = "level")
    private int level;
    @com.google.gson.annotations.SerializedName(value = "logoUrl")
    private java.lang.String logoUrl;
    @com.google.gson.annotations.SerializedName(value = "name")
    private java.lang.String name;
    /**
     * The JSON key is nickName with a capital N, unlike the nickname key in GuardUserEntity and
     * HotUser, so a payload that uses the lowercase spelling leaves this field null.
     */
    @com.google.gson.annotations.SerializedName(value = "nickName")
    private java.lang.String nickName;
    @com.google.gson.annotations.SerializedName(value = "rank")
    private int rank;
    /**
     * getStealth and isStealth both return this same field, so either can be used, and setStealth
     * changes what both return.
     */
    @com.google.gson.annotations.SerializedName(value = "stealth")
    private boolean stealth;
    /**
     * uid is a long while rank, level and fid are ints, so only uid and exp accept values beyond
     * the int range.
     */
    @com.google.gson.annotations.SerializedName(value = "uid")
    private long uid;
    
    public FansRankEntity() {
        super();
    }
    
    public final long getExp() {
        return exp;
    }
    
    public final int getFid() {
        return fid;
    }
    
    public final java.lang.String getGroupName() {
        return groupName;
    }
    
    public final int getLevel() {
        return level;
    }
    
    public final java.lang.String getLogoUrl() {
        return logoUrl;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final java.lang.String getNickName() {
        return nickName;
    }
    
    public final int getRank() {
        return rank;
    }
    
    public final boolean getStealth() {
        return stealth;
    }
    
    public final long getUid() {
        return uid;
    }
    
    public final boolean isStealth() {
        return stealth;
    }
    
    public final void setExp(long exp) {
        this.exp = exp;
    }
    
    public final void setFid(int fid) {
        this.fid = fid;
    }
    
    public final void setGroupName(java.lang.String groupName) {
        this.groupName = groupName;
    }
    
    public final void setLevel(int level) {
        this.level = level;
    }
    
    public final void setLogoUrl(java.lang.String logoUrl) {
        this.logoUrl = logoUrl;
    }
    
    public final void setName(java.lang.String name) {
        this.name = name;
    }
    
    public final void setNickName(java.lang.String nickName) {
        this.nickName = nickName;
    }
    
    public final void setRank(int rank) {
        this.rank = rank;
    }
    
    public final void setStealth(boolean stealth) {
        this.stealth = stealth;
    }
    
    public final void setUid(long uid) {
        this.uid = uid;
    }
}
