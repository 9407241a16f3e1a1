package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UsersArrayEntity {

    public int count;
    private List<NearByUsersEntity> users;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NearByUsersEntity> getUsers() {
        return users;
    }

    public void setUsers(List<NearByUsersEntity> users) {
        this.users = users;
    }
}
