/*
 * Holds one user entry: a name, a nickname, a logo URL and a level, along with a guardian id,
 * level and type, an expire time, and followed and manager flags. Gson fills every field by key,
 * and each field has a setter, so flags such as followed can be changed on a parsed instance
 * without reparsing.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GuardUserEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * expireTime is a long with no unit conversion here, so compare it only with values in the
     * unit the server uses.
     */
    @com.google.gson.annotations.SerializedName(value = "expireTime")
    private long expireTime;
    /**
     * followed and manager use the get-prefixed accessors getFollowed and getManager rather than
     * is-prefixed ones, and both default to false when absent.
     */
    @com.google.gson.annotations.SerializedName(value = "followed")
    private boolean followed;
    /**
     * guardianId, guardianLevel and guardianType are plain ints with no validation. Each reads as
     * 0 when its key is missing, which callers cannot tell apart from a 0 the server sent.
     */
    @com.google.gson.annotations.SerializedName(value = "guardianId")
    private int guardianId;
    @com.google.gson.annotations.SerializedName(value = "guardianLevel")
    private int guardianLevel;
    @com.google.gson.annotations.SerializedName(value = "guardianType")
    private int guardianType;
    @com.google.gson.annotations.SerializedName(value = "level")
    private int level;
    @com.google.gson.annotations.SerializedName(value = "logoUrl")
    private java.lang.String logoUrl;
    @com.google.gson.annotations.SerializedName(value = "manager")
    private boolean manager;
    /**
     * name and nickname come from separate keys and may differ, and each stays null if the payload
     * omits it.
     */
    @com.google.gson.annotations.SerializedName(value = "name")
    private java.lang.String name;
    @com.google.gson.annotations.SerializedName(value = "nickname")
    private java.lang.String nickname;
    
    public GuardUserEntity() {
        super();
    }
    
    public final long getExpireTime() {
        return expireTime;
    }
    
    public final boolean getFollowed() {
        return followed;
    }
    
    public final int getGuardianId() {
        return guardianId;
    }
    
    public final int getGuardianLevel() {
        return guardianLevel;
    }
    
    public final int getGuardianType() {
        return guardianType;
    }
    
    public final int getLevel() {
        return level;
    }
    
    public final java.lang.String getLogoUrl() {
        return logoUrl;
    }
    
    public final boolean getManager() {
        return manager;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final java.lang.String getNickname() {
        return nickname;
    }
    
    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
    
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }
    
    public final void setGuardianId(int guardianId) {
        this.guardianId = guardianId;
    }
    
    public final void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }
    
    public final void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }
    
    public final void setLevel(int level) {
        this.level = level;
    }
    
    public final void setLogoUrl(java.lang.String logoUrl) {
        this.logoUrl = logoUrl;
    }
    
    public final void setManager(boolean manager) {
        this.manager = manager;
    }
    
    public final void setName(java.lang.String name) {
        this.name = name;
    }
    
    public final void setNickname(java.lang.String nickname) {
        this.nickname = nickname;
    }
}
