/*
 * One video entry of a PkEntityArray page, filled by Gson from JSON keys that match the field
 * names. There are no setters, so it is read only through its getters.
 */
package com.valvivio.video.bean.pk.lorvedor;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkVideoEntity {

    public int certification;
    /**
     * Gson binds by field name, so this reads the JSON key isIs_solo_waiting. Renaming the field
     * would silently leave it false.
     */
    private boolean isIs_solo_waiting;
    private boolean isLiving;
    private String nickname;
    private int permission;
    public String thumb;
    private String vid;
    private int watch_count;

    public int getCertification() {
        return certification;
    }

    public boolean isIs_solo_waiting() {
        return isIs_solo_waiting;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVid() {
        return vid;
    }

    public int getWatch_count() {
        return watch_count;
    }
}
