/*
 * Extends BaseEntity with two int values, conflicted and registered, both typed int rather than
 * boolean and 0 until set; anything else it carries comes from BaseEntity.
 */
package com.valvivio.video.bean.phone;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.io.Serializable;

public class VerifyCodeEntity extends BaseEntity implements Serializable {

    private int conflicted;
    private int registered;

    public int getConflicted() {
        return conflicted;
    }

    public int getRegistered() {
        return registered;
    }

    public void setConflicted(int conflicted) {
        this.conflicted = conflicted;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }
}
