/*
 * Carries the parameters for a live session: title, vid, permission, activity and notice ids,
 * location as both a gps string and numeric coordinates, quality, price and two flags. It is a
 * Serializable holder with no logic. activityId and noticeId are ints here, while
 * LivePrepareConfig holds them as Strings, so moving values between the two needs a conversion.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveParams implements Serializable {

    private String title; //标题
    private String vid;//视频ID
    private int permission; //权限
    private int activityId; //哪个活动ID
    private int noticeId; //公告ID
    /**
     * gps and the two coordinates are set separately and nothing keeps them consistent. Unset
     * coordinates are 0.0, which is itself a valid position.
     */
    private String gps;
    private double gpsLongitude;
    private double gpsLatitude;
    private String quality;
    /**
     * An int with no range check; quality, by contrast, is a free-form String.
     */
    private int price;
    /**
     * Read with isSwitch() and written with setSwitch().
     */
    private boolean isSwitch;
    private boolean sendMessage;

    public int getActivityId() {
        return activityId;
    }

    public String getGps() {
        return gps;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public int getPermission() {
        return permission;
    }

    public int getPrice() {
        return price;
    }

    public String getQuality() {
        return quality;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
