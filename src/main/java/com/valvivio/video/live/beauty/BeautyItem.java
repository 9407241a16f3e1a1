/*
 * Holds one entry of a beauty-settings list: a name, a percent value, a type and an id, plus a
 * normal and a selected icon. Each icon is given either as URLs or as resource ids. Each of the
 * three constructors fills a different subset of fields, and fields it skips keep Java defaults
 * (null or 0), apart from type, which defaults to 1. Only percent can be changed after
 * construction.
 */
package com.valvivio.video.live.beauty;

public class BeautyItem {
    private String normalIconUrl;
    private String selectedIconUrl;
    private int normalIconRes;
    private int selectedIconRes;
    private int percent;
    private String name;
    /**
     * Starts at 1 so the five-argument constructor, which never sets type, still yields a type-1
     * item.
     */
    private int type = 1;
    private int id;

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getNormalIconUrl() {
        return normalIconUrl;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public int getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    // the fifth argument is not used
    public BeautyItem(int type, String normalIconUrl, String selectedIconUrl, int percent, int extra, String name) {
        // This form leaves id and both resource ids at 0, so the row's icons come only from the
        // two URLs.
        this.type = type;
        this.normalIconUrl = normalIconUrl;
        this.selectedIconUrl = selectedIconUrl;
        this.percent = percent;
        this.name = name;
    }

    public BeautyItem(int id, int normalIconRes, int selectedIconRes, int percent, String name) {
        // Type stays at its default 1 and both URLs stay null, so the adapter falls back to the
        // resource ids for both icon states.
        this.id = id;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.percent = percent;
        this.name = name;
    }

    public BeautyItem(int id, int type, int normalIconRes, int selectedIconRes, int percent, String name) {
        this.id = id;
        this.type = type;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.percent = percent;
        this.name = name;
    }
}
