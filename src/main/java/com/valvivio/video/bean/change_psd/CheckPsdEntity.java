package com.valvivio.video.bean.change_psd;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CheckPsdEntity {

    private boolean init;

    public boolean getInit() {
        return init;
    }
}
