/*
 * Holds one video search result: nickname, thumb, title, vid, permission, watch count and a living
 * indicator. It does not implement Serializable, so it cannot go through Java serialization as
 * LivePrepareConfig can.
 */
package com.valvivio.video.bean.video;

public class SearchVideoEntity {
    /**
     * living is an int here, not a boolean, and defaults to 0; the class does not map it to a
     * flag.
     */
    private int living;
    private String nickname;
    /**
     * Stored as a raw int with no check on its value.
     */
    private int permission;
    private String thumb;
    private String title;
    private String vid;
    private int watchCount;

    public int getLiving() {
        return living;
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

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

}
