package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PersonalListEntity {

    private List<com.valvivio.video.bean.guard.GuardUserInfoEntity> guarded_peoples;
    private boolean isIs_share;
    private String personal_info;
    private int redirect;
    private String thumb;
    private String title;
    private int type;
    private int unRead;
    private String url;

    public List<com.valvivio.video.bean.guard.GuardUserInfoEntity> getGuarded_peoples() {
        return guarded_peoples;
    }

    public void setGuarded_peoples(List<com.valvivio.video.bean.guard.GuardUserInfoEntity> guarded_peoples) {
        this.guarded_peoples = guarded_peoples;
    }

    public boolean isIs_share() {
        return isIs_share;
    }

    public void setIs_share(boolean isIs_share) {
        this.isIs_share = isIs_share;
    }

    public String getPersonal_info() {
        return personal_info;
    }

    public void setPersonal_info(String personal_info) {
        this.personal_info = personal_info;
    }

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
