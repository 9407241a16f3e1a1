package com.valvivio.video.bean;

import com.talteren.network.bean.PackageRecordEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PackageRecordEntityArray {

    private int count;
    private List<PackageRecordEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<PackageRecordEntity> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
