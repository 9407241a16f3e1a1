package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkAssignEntity {

    private int anchorLevel;
    private String fansCount;
    private String gender;
    public String logoUrl;
    private String name;
    private String nickname;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getGender() {
        return gender;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
