/*
 * Holds how many days remain before expiry and whether to warn early. The class has only getters,
 * so it never changes its own values.
 */
package com.brivatix.network.bean.yzb;

import java.io.Serializable;

public final class NobleExpireInformEntity implements Serializable {

    /**
     * 距离到期还有多少天
     */
    private int expire_day;

    /**
     * 是否提前告警到期
     */
    private boolean inform;

    public final int getExpire_day() {
        return expire_day;
    }

    public final boolean getInform() {
        return inform;
    }
}
