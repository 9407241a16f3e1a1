package com.lorvedor.sdk.viewlibrary.interfaces;

import java.io.Serializable;

/**
 * 用户装扮: one decoration of a user (type 1 is the avatar pendant) and its level.
 */
public class UUI implements Serializable {

    private int type;

    private int level;

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }
}
