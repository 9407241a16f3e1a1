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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
