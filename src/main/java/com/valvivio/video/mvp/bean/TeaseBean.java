package com.valvivio.video.mvp.bean;

import com.valvivio.video.bean.userinfo.UserSimpleEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TeaseBean {

    public UserSimpleEntity user;

    public UserSimpleEntity getUser() {
        return user;
    }

    public void setUser(UserSimpleEntity user) {
        this.user = user;
    }
}
