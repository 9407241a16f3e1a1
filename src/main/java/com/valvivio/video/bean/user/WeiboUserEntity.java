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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeibo_logo() {
        return weibo_logo;
    }

    public void setWeibo_logo(String weibo_logo) {
        this.weibo_logo = weibo_logo;
    }

    public String getWeibo_nick() {
        return weibo_nick;
    }

    public void setWeibo_nick(String weibo_nick) {
        this.weibo_nick = weibo_nick;
    }
}
