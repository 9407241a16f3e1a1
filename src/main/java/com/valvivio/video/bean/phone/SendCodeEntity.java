/*
 * Serializable pair of ints, registered and sms_id, each 0 until set; registered is typed int, not
 * boolean.
 */
package com.valvivio.video.bean.phone;

import java.io.Serializable;

public class SendCodeEntity implements Serializable {
    private int registered;
    private int sms_id;

    public int getRegistered() {
        return registered;
    }

    public int getSms_id() {
        return sms_id;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public void setSms_id(int sms_id) {
        this.sms_id = sms_id;
    }
}
