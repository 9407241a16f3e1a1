/*
 * Holds one display entry: title, icon, icon and logo kinds, start and end times and a position,
 * each set and read through plain accessors. The id has no setter; getId rebuilds it from the
 * current title on every call instead of returning a value set from outside.
 */
package com.valvivio.video.bean;

import com.valvivio.video.utils.HashUtil;
import com.valvivio.video.utils.LogUtils;

import java.security.NoSuchAlgorithmException;

public class Bottomico {
    /**
     * Starts as an empty string, not null, so getId hashes a non-null title even before setTitle
     * is called.
     */
    private String title = "";
    private String icon;
    private int iconType;
    private int logoType;
    private long startTime;
    private long endTime;
    private String id;
    private int position;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    /**
     * If the hash algorithm is unavailable, the stack trace is printed and the id from the last
     * successful call is returned, or null if no call has succeeded yet.
     */
    public String getId() {
        try {
            // the id is derived from the title
            id = HashUtil.hash(getTitle());
            LogUtils.d("Bottomico", id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return id;
    }


    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
