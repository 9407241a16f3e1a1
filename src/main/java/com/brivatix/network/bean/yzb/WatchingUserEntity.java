/*
 * Carries one watching user's fgt value, logo URL, name, nickname and uiid as a serializable
 * record with getters only. The numbers start at 0 and the strings at null until something fills
 * them.
 */
package com.brivatix.network.bean.yzb;

import java.io.Serializable;

public final class WatchingUserEntity implements Serializable {

    private int fgt;

    private String logourl;

    private String name;

    private String nickname;

    /**
     * user id
     */
    private int uiid;

    public final int getFgt() {
        return fgt;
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

    public final int getUiid() {
        return uiid;
    }
}
