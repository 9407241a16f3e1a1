/*
 * Holds a resource configuration read from JSON, where each private field takes the value of the
 * JSON key named in its @SerializedName annotation. The getters return the stored references as
 * they are, so callers share the same lists and map rather than copies. After reading, only the
 * theme list can be replaced, through setAppTheme. A key absent from the JSON leaves its field
 * null, so every getter may return null.
 */
package com.brivatix.resources.bean;

import android.util.ArrayMap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import entity.AppThemeItem;
import entity.GiftItem;
import entity.UiItem;
import entity.ResourceEntity;

@StabilityInferred(parameters = 0)
public class AppResourcesEntity implements Serializable {
    public static final int $stable = 8;

    public final ArrayList<AppThemeItem> getAppTheme() {
        return this.appTheme;
    }

    public final CanvasBean getCanvas() {
        return this.canvas;
    }

    public final ArrayList<LauncherIcons> getDesktopIcon() {
        return this.desktopIcon;
    }

    /**
     * Maps Integer keys to String values. It is read from the giftMenu key and stays null when
     * that key is missing.
     */
    public final ArrayMap<Integer, String> getGiftMenu() {
        return this.giftMenu;
    }

    public final ArrayList<GiftItem> getGifts() {
        return this.gifts;
    }

    public final String getLevelAni() {
        return this.levelAni;
    }

    public final ArrayList<UiItem> getUi() {
        return this.ui;
    }

    public final ArrayList<ResourceEntity> getUserImages() {
        return this.userImages;
    }

    /**
     * Swaps in a new list reference, so a list obtained earlier from getAppTheme no longer
     * reflects this object.
     */
    public final void setAppTheme(ArrayList<AppThemeItem> appTheme) {
        this.appTheme = appTheme;
    }

    @SerializedName("appTheme")
    private ArrayList<AppThemeItem> appTheme;
    @SerializedName("canvas")
    private CanvasBean canvas;
    @SerializedName("desktopIcon")
    private ArrayList<LauncherIcons> desktopIcon;
    @SerializedName("filters")
    private ArrayList<Object> filters;
    @SerializedName("giftMenu")
    private ArrayMap<Integer, String> giftMenu;
    @SerializedName("gifts")
    private ArrayList<GiftItem> gifts;
    @SerializedName("levelAni")
    private String levelAni;
    @SerializedName("ui")
    private ArrayList<UiItem> ui;
    @SerializedName("userImages")
    private ArrayList<ResourceEntity> userImages;
}
