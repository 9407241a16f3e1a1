/*
 * Holds a game entry's name, icon URL, game URL and two integer hide flags, with plain getters and
 * setters.
 */
package com.valvivio.video.bean.video;

import com.google.gson.annotations.SerializedName;

public class GameInPlayerEntity {
    public static final int NO_SHOW_GAME = 1;

    private int android_hide;
    /**
     * Gson maps the JSON keys gameUrl and iconUrl onto the snake_case fields game_url and
     * icon_url, so field names and wire names differ.
     */
    @SerializedName("gameUrl")
    private String game_url;
    @SerializedName("iconUrl")
    private String icon_url;
    private int is_hide;
    private String name;

    public int getAndroid_hide() {
        return android_hide;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public String getName() {
        return name;
    }

    public void setAndroid_hide(int android_hide) {
        this.android_hide = android_hide;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only name and icon_url; game_url stays null and both hide flags stay 0 until set.
     */
    public GameInPlayerEntity(String name, String icon_url) {
        this.name = name;
        this.icon_url = icon_url;
    }

    /**
     * Leaves every field at its default, for code that fills the object through setters or by
     * reflection.
     */
    public GameInPlayerEntity() {
    }
}
