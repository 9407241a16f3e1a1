package com.valvivio.video.bean.pk.lorvedor;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkEntityArray {

    public int count;
    private List<PkVideoEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<PkVideoEntity> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
