package com.valvivio.video.bean.serverparam;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CertificationEntity {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
