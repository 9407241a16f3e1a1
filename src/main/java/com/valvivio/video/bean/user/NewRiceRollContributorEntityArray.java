package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRiceRollContributorEntityArray {

    public int count;
    private int next;
    private String users;

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }

    public String getUsers() {
        return users;
    }
}
