package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NearByUsersEntity {

    private Integer distance;
    private String gender;
    private int level;
    private String location;
    private String logourl;
    private String name;
    private String nickname;

    public Integer getDistance() {
        return distance;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
