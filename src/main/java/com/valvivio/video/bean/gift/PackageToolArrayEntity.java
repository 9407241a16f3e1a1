package com.valvivio.video.bean.gift;

import com.valvivio.video.bean.gift.PackageToolEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PackageToolArrayEntity {

    private List<PackageToolEntity> list;
    private String reward;

    public List<PackageToolEntity> getList() {
        return list;
    }

    public void setList(List<PackageToolEntity> list) {
        this.list = list;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
