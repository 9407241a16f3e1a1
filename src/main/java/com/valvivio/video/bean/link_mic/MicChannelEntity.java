/*
 * Holds mic-link channel data read by Gson: channel, mic id, token, assist name, a long start
 * timeout and a third-party type string, each with a plain getter and setter.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

public class MicChannelEntity {
    private String channel;
    /**
     * Gson fills micId from the JSON key "mid"; if that key is missing, micId stays 0.
     */
    @SerializedName("mid")
    private int micId;
    private String token;
    /**
     * Gson reads this field from the key "name"; getAssistName and setAssistName use the
     * capitalised field name as is.
     */
    @SerializedName("name")
    private String AssistName;
    private long startTimeOut;
    private String thirdPartType;

    public String getAssistName() {
        return AssistName;
    }

    public String getChannel() {
        return channel;
    }

    public int getMicId() {
        return micId;
    }

    public long getStartTimeOut() {
        return startTimeOut;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    public String getToken() {
        return token;
    }

    public void setAssistName(String assistName) {
        AssistName = assistName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public void setStartTimeOut(long startTimeOut) {
        this.startTimeOut = startTimeOut;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
