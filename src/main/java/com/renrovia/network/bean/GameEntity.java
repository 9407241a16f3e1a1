/*
 * Holds one game entry: an id, a name, a game URL, an icon URL, a level limit and two int flags,
 * all filled by Gson and editable through setters.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GameEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * The JSON keys android_hide and is_hide use snake case while the fields use camel case. The
     * SerializedName values carry the mapping, so renaming a field leaves parsing unchanged, but
     * changing an annotation value stops that key from being read.
     */
    @com.google.gson.annotations.SerializedName(value = "android_hide")
    private int androidHide;
    @com.google.gson.annotations.SerializedName(value = "gameUrl")
    private java.lang.String gameUrl;
    @com.google.gson.annotations.SerializedName(value = "iconUrl")
    private java.lang.String iconUrl;
    /**
     * is_hide is held as an int, not a boolean, so callers compare it to a number. isHide returns
     * that int, setHide writes it, and a missing key reads as 0.
     */
    @com.google.gson.annotations.SerializedName(value = "is_hide")
    private int isHide;
    /**
     * levelLimit is not checked here, and it reads as 0 when the server omits it.
     */
    @com.google.gson.annotations.SerializedName(value = "levelLimit")
    private int levelLimit;
    @com.google.gson.annotations.SerializedName(value = "id")
    private java.lang.String id;
    @com.google.gson.annotations.SerializedName(value = "name")
    private java.lang.String name;
    
    public GameEntity() {
        super();
    }
    
    public final int getAndroidHide() {
        return androidHide;
    }
    
    public final java.lang.String getGameUrl() {
        return gameUrl;
    }
    
    public final java.lang.String getIconUrl() {
        return iconUrl;
    }
    
    public final java.lang.String getId() {
        return id;
    }
    
    public final int getLevelLimit() {
        return levelLimit;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final int isHide() {
        return isHide;
    }
    
    public final void setAndroidHide(int androidHide) {
        this.androidHide = androidHide;
    }
    
    public final void setGameUrl(java.lang.String gameUrl) {
        this.gameUrl = gameUrl;
    }
    
    public final void setHide(int isHide) {
        this.isHide = isHide;
    }
    
    public final void setIconUrl(java.lang.String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    public final void setId(java.lang.String id) {
        this.id = id;
    }
    
    public final void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }
    
    public final void setName(java.lang.String name) {
        this.name = name;
    }
}
