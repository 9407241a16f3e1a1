package com.valvivio.video.bean.pay;

import java.io.Serializable;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatRedPackEntity implements Serializable {

    private String code;
    private String name;
    private String value;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
