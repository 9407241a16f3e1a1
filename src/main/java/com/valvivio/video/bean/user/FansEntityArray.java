package com.valvivio.video.bean.user;

import com.renrovia.network.bean.NewUserEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class FansEntityArray {

    public int count;
    private List<NewUserEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<NewUserEntity> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
