/*
 * Holds one entry of a personal list: title, thumbnail, link, type and redirect codes, an unread
 * counter, a share flag and the guarded users shown with it. No constructor or setter writes any
 * field, so values arrive only by reflective filling.
 */
package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PersonalListEntity {

    private List<com.valvivio.video.bean.guard.GuardUserInfoEntity> guarded_peoples;
    private boolean isIs_share;
    private int redirect;
    private String thumb;
    private String title;
    private int type;
    private int unRead;
    private String url;

    /**
     * Returns the stored list itself, not a copy, and null when nothing filled the field.
     */
    public List<com.valvivio.video.bean.guard.GuardUserInfoEntity> getGuarded_peoples() {
        return guarded_peoples;
    }

    public boolean isIs_share() {
        return isIs_share;
    }

    public int getRedirect() {
        return redirect;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getUrl() {
        return url;
    }
}
