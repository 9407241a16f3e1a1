package com.valvivio.video.bean.user;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRiceRollContributorEntityArray {

    public int count;
    private int next;
    private List<NewRankUserEntity> users;

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }

    public List<NewRankUserEntity> getUsers() {
        return users;
    }
}
