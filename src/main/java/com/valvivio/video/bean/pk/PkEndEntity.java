/*
 * Holds how a pk ended: its id, whether to go to a revenge match and the revenge pk id; nothing
 * ties revengePkId to gotoRevenge.
 */
package com.valvivio.video.bean.pk;

public class PkEndEntity {
    private String pkId;
    private boolean gotoRevenge;
    private String revengePkId;

    public String getPkId() {
        return pkId;
    }

    public String getRevengePkId() {
        return revengePkId;
    }

    public boolean isGotoRevenge() {
        return gotoRevenge;
    }

    public void setGotoRevenge(boolean gotoRevenge) {
        this.gotoRevenge = gotoRevenge;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setRevengePkId(String revengePkId) {
        this.revengePkId = revengePkId;
    }

    @Override
    public String toString() {
        // Puts single quotes around both id strings and prints null fields as null, so a missing
        // id appears as 'null' in quotes.
        return "PkEndEntity{" +
                "pkId='" + pkId + '\'' +
                ", gotoRevenge=" + gotoRevenge +
                ", revengePkId='" + revengePkId + '\'' +
                '}';
    }
}
