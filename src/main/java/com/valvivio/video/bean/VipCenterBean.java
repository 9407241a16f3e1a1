package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VipCenterBean {

    private int continued;
    private String noble_end_time;
    private int noble_level;
    private List<Object> noble_list;

    public int getContinued() {
        return continued;
    }

    public void setContinued(int continued) {
        this.continued = continued;
    }

    public String getNoble_end_time() {
        return noble_end_time;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public List<Object> getNoble_list() {
        return noble_list;
    }

    public void setNoble_list(List<Object> noble_list) {
        this.noble_list = noble_list;
    }

    public static class NobleList {

    }
}
