package com.valvivio.video.bean.serverparam;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CertificationEntity {

    public int id;
    public String name;

    public int getId() {
        return id;
    }
}
