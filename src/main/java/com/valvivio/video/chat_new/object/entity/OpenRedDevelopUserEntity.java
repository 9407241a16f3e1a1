package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OpenRedDevelopUserEntity {
}
