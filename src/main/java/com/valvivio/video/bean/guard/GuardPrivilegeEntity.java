package com.valvivio.video.bean.guard;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GuardPrivilegeEntity {

    private int iconRes;
    private String stringRes;

    public GuardPrivilegeEntity(String stringRes, int iconRes) {
        this.stringRes = stringRes;
        this.iconRes = iconRes;
    }


    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getStringRes() {
        return stringRes;
    }

    public void setStringRes(String stringRes) {
        this.stringRes = stringRes;
    }
}
