package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AttentionEntity {

    private boolean isCheck;
    private Living living;
    private String logourl;
    private String name;
    private String nickname;
    private int type;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public Living getLiving() {
        return living;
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

    public int getType() {
        return type;
    }

    /**
     * The user's live room while they are on air: status 1 is live; permission 0 and 7 are
     * rooms others may open.
     */
    public static class Living {
        private int status;
        private int permission;
        private String vid;

        public int getStatus() {
            return status;
        }

        public int getPermission() {
            return permission;
        }

        public String getVid() {
            return vid;
        }
    }
}
