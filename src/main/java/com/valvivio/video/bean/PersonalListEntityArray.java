package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PersonalListEntityArray {

    private List<PersonalListEntity> personal_info;

    public List<PersonalListEntity> getPersonal_info() {
        return personal_info;
    }
}
