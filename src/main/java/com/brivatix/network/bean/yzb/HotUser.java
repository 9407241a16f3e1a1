/*
 * Holds a user's logo URL, name and nickname as read-only values. The no-arg constructor sets each
 * field to an empty string, and no method in the class changes them.
 */
package com.brivatix.network.bean.yzb;

import java.io.Serializable;

public final class HotUser implements Serializable {

    /**
     * logo URL
     */
    private final String logourl;

    /**
     * user name
     */
    private final String name;

    /**
     * nick name
     */
    private final String nickname;

    /**
     * Empty strings rather than null, so each getter returns a non-null value for an instance
     * built here.
     */
    public HotUser() {
        logourl = "";
        name = "";
        nickname = "";
    }

    public final String getLogourl() {
        return logourl;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return nickname;
    }
}
