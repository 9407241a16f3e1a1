package com.valvivio.video.bean.swipe;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SwipeBean {


    public static class SwipeItemUser {

    }
}
