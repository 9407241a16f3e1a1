package com.valvivio.video.bean.user;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserEntityArray {

    private int count;
    private String name;
    private int next;
    private List<UserEntity> users;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getNext() {
        return next;
    }

    public List<UserEntity> getUsers() {
        return users;
    }
}
