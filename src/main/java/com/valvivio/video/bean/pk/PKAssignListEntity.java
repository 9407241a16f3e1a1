package com.valvivio.video.bean.pk;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PKAssignListEntity {

    public int count;
    private List<PkAssignEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<PkAssignEntity> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
