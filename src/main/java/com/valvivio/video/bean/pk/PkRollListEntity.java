/*
 * One row of a PK roll list, filled by Gson through reflection on the field names. There are no
 * setters, so outside code reads values through the getters or the public logoUrl field.
 */
package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkRollListEntity {

    private String guardianLevel;
    private int guardianType;
    private boolean isListStealth;
    public String logoUrl;
    private String nickname;
    private int nobelLevel;
    /**
     * Typed as a String, not a number, so callers that need arithmetic must parse it themselves.
     */
    private String score;
    private int vipLevel;

    public String getGuardianLevel() {
        return guardianLevel;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public boolean isListStealth() {
        return isListStealth;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public String getScore() {
        return score;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
