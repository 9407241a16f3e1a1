package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys. One
 * decoration of a comment's author: t its type (2 a badge), l its level.
 */
public class UUI {
    public int t;
    public int l;
}
