/*
 * Read-only holder: with no setters and no constructor arguments, Gson's reflective field writes
 * are the only way values get in, and absent keys leave zeros or nulls.
 */
package com.valvivio.video.bean.guard;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GuardUserInfoEntity {

    /**
     * Kept as a long, so a value beyond the int range is not cut short.
     */
    private long expire_time;
    private int guardian_level;
    private int guardian_type;
    /**
     * An int, not a boolean, so callers compare it to a number; it is 0 when the key is missing.
     */
    private int is_followed;
    private int level;
    private String logourl;
    private String name;
    private String nickname;

    public long getExpire_time() {
        return expire_time;
    }

    public int getGuardian_level() {
        return guardian_level;
    }

    public int getGuardian_type() {
        return guardian_type;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public int getLevel() {
        return level;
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
