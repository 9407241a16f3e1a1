package com.valvivio.video.bean.pk.lorvedor;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkVideoEntity {

    public int certification;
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

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public boolean isIs_solo_waiting() {
        return isIs_solo_waiting;
    }

    public void setIs_solo_waiting(boolean isIs_solo_waiting) {
        this.isIs_solo_waiting = isIs_solo_waiting;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }
}
