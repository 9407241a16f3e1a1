package com.valvivio.video.bean;

import com.valvivio.video.bean.user.UserEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CooperationEntity implements java.io.Serializable {

    private int coid;
    private String description;
    private int pinned;
    private String thumb;
    private String title;
    private List<UserEntity> users;

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPinned() {
        return pinned;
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

    public List<UserEntity> getUsers() {
        return users;
    }
}
