/*
 * Serializable holder pairing an int endType and an int pkId with a message string; pkId is an int
 * here, while the pk beans carry String pk ids. Unset fields read 0 or null.
 */
package com.valvivio.video.bean.guess;

import java.io.Serializable;

public class PkGuessEndEntity implements Serializable {
    private int endType;
    private String message;
    private int pkId;

    public int getEndType() {
        return endType;
    }

    public String getMessage() {
        return message;
    }

    public int getPkId() {
        return pkId;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }
}
