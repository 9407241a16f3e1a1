package com.valvivio.video.bean.guard;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GuardUserInfoEntity {

    private long expire_time;
    private int guardian_level;
    private int guardian_type;
    private int is_followed;
    private int level;
    private String logourl;
    private String name;
    private String nickname;

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getGuardian_level() {
        return guardian_level;
    }

    public void setGuardian_level(int guardian_level) {
        this.guardian_level = guardian_level;
    }

    public int getGuardian_type() {
        return guardian_type;
    }

    public void setGuardian_type(int guardian_type) {
        this.guardian_type = guardian_type;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
