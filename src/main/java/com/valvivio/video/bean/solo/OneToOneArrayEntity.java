package com.valvivio.video.bean.solo;

import com.talteren.network.bean.OneToOneEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OneToOneArrayEntity {

    private int count;
    private List<OneToOneEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<OneToOneEntity> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
