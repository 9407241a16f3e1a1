/*
 * Gson-mapped call payload in which every field is a String bound by @SerializedName to a JSON key
 * of the same name. Renaming a Java field keeps the JSON mapping, while changing an annotation
 * value changes which key is read and written. It implements Serializable, so it can pass through
 * Java serialization as a whole.
 */
package com.lorvedor.sdk.im.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallEntity implements Serializable {

    @SerializedName("callType")
    private String callType;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("msg")
    private String msg;
    @SerializedName("name")
    private String name;
    /**
     * remainingTime is kept as the String received, so callers must parse it before any
     * arithmetic.
     */
    @SerializedName("remainingTime")
    private String remainingTime;
    @SerializedName("type")
    private String type;

    public final String getCallType() {
        return callType;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getName() {
        return name;
    }

    public final String getRemainingTime() {
        return remainingTime;
    }

    public final String getType() {
        return type;
    }

    public final void setCallType(String callType) {
        this.callType = callType;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Prints every field, null ones as "null", in the order type, callType, channelId, name, msg,
     * remainingTime, which differs from the declaration order.
     */
    @Override
    public String toString() {
        return "CallEntity(" +
                "type=" + type +
                ", callType=" + callType +
                ", channelId=" + channelId +
                ", name=" + name +
                ", msg=" + msg +
                ", remainingTime=" + remainingTime +
                ")";
    }
}
