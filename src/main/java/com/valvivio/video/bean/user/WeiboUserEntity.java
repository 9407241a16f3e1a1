/*
 * One user of the list held by WeiboUserEntityArray, as Gson fills it from JSON. Every field has
 * only a getter, so values come from parsing alone, except name, which is public and can be
 * written directly.
 */
package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class WeiboUserEntity {

    private String gender;
    private String logourl;
    public String name;
    private String remarks;
    private String signature;
    private int type;
    private String weibo_logo;
    private String weibo_nick;

    public String getGender() {
        return gender;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSignature() {
        return signature;
    }

    public int getType() {
        return type;
    }

    public String getWeibo_logo() {
        return weibo_logo;
    }

    public String getWeibo_nick() {
        return weibo_nick;
    }
}
