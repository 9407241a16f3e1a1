package com.valvivio.video.bean.user;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class WeiboUserEntityArray {

    private List<WeiboUserEntity> users;

    public List<WeiboUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<WeiboUserEntity> users) {
        this.users = users;
    }
}
