package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RechargeInfoEntity {

    private boolean isFirstRcharge;
    private boolean isShow;

    public boolean isFirstRcharge() {
        return isFirstRcharge;
    }

    public boolean isShow() {
        return isShow;
    }

    /** One gift of the first recharge: its picture and name. */
    public static class rechargeGift {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
