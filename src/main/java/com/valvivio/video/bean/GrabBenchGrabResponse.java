/*
 * Carries a bench number and an integer status as plain mutable fields; it has no logic beyond its
 * getters and setters.
 */
package com.valvivio.video.bean;

public class GrabBenchGrabResponse {

    private int benchNo;
    private int status;


    public int getBenchNo() {
        return benchNo;
    }

    public void setBenchNo(int benchNo) {
        this.benchNo = benchNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
