/*
 * Carries one record decoded from JSON by Gson, with each field mapped to the key in its
 * SerializedName. Getters and setters read and write the fields directly and do no checks. Every
 * value except mIsRecording and data is a String, so callers convert number, level or any other
 * field themselves if they need another type. toString prints every field for logging.
 */
package com.brivatix.ui.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RunwayEntity implements Serializable {
    @SerializedName("run_type")
    private String runType;
    @SerializedName("run_msg")
    private String runMsg;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("goodsid")
    private String goodsId;
    @SerializedName("number")
    private String number;
    @SerializedName("level")
    private String level;
    @SerializedName("vid")
    private String vid;
    @SerializedName("isroom")
    private String isRoom;
    @SerializedName("run_msg_format")
    private String runMsgFormat;
    @SerializedName("type")
    private String type;
    @SerializedName("video_permission")
    private String videoPermission;
    /**
     * The nested object is kept as a SurpassEntity, and Java serialization of this class also
     * writes it, so that type must be serializable whenever data is non-null.
     */
    @SerializedName("data")
    private SurpassEntity data;

    @SerializedName("hide_app_list")
    private String hideAppList;

    /**
     * It has no SerializedName, so Gson uses the field name mIsRecording as the JSON key, and a
     * missing key leaves the primitive at false.
     */
    private boolean mIsRecording;

    /**
     * Also unannotated, so its JSON key is the field name svid.
     */
    private String svid;

    public SurpassEntity getData() {
        return data;
    }

    public void setData(SurpassEntity data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoPermission() {
        return videoPermission;
    }

    public void setVideoPermission(String videoPermission) {
        this.videoPermission = videoPermission;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getRunMsg() {
        return runMsg;
    }

    public void setRunMsg(String runMsg) {
        this.runMsg = runMsg;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getHideAppList() {
        return hideAppList;
    }

    public void setHideAppList(String hideAppList) {
        this.hideAppList = hideAppList;
    }

    /**
     * The setter is named setRoom and the getter isRoom rather than following the field name,
     * although the value is a String and not a boolean.
     */
    public void setRoom(String room) {
        isRoom = room;
    }

    public String isRoom() {
        return isRoom;
    }

    public boolean getMIsRecording() {
        return mIsRecording;
    }

    public void setMIsRecording(boolean mIsRecording) {
        this.mIsRecording = mIsRecording;
    }

    public String getSvid() {
        return svid;
    }

    public void setSvid(String svid) {
        this.svid = svid;
    }

    public String getRunMsgFormat() {
        return runMsgFormat;
    }

    public void setRunMsgFormat(String runMsgFormat) {
        this.runMsgFormat = runMsgFormat;
    }

    /**
     * String concatenation prints absent fields as null and uses data's own toString, so that part
     * is only as detailed as SurpassEntity makes it.
     */
    @Override
    public String toString() {
        return "RunwayEntity(" +
            "runType=" + runType +
            ", runMsg=" + runMsg +
            ", from=" + from +
            ", to=" + to +
            ", goodsId=" + goodsId +
            ", number=" + number +
            ", level=" + level +
            ", vid=" + vid +
            ", isRoom=" + isRoom +
            ", runMsgFormat=" + runMsgFormat +
            ", type=" + type +
            ", videoPermission=" + videoPermission +
            ", data=" + data +
            ", hideAppList=" + hideAppList +
            ", mIsRecording=" + mIsRecording +
            ", svid=" + svid +
            ")";
    }
}
