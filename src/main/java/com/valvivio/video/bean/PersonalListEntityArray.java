package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PersonalListEntityArray {

    private String personal_info;

    public String getPersonal_info() {
        return personal_info;
    }
}
