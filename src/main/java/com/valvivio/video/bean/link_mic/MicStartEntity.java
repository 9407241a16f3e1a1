package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicStartEntity {

    private String assistName;
    private String channel;
    private String confirmName;
    private String confirmTimeOut;
    private int heartbeatTime;
    private boolean isStop;
    private int micId;
    private int result;
    private String startTimeOut;
    private String thirdPartType;
    private int token;

    public String getAssistName() {
        return assistName;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getConfirmTimeOut() {
        return confirmTimeOut;
    }

    public void setConfirmTimeOut(String confirmTimeOut) {
        this.confirmTimeOut = confirmTimeOut;
    }

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(int heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getStartTimeOut() {
        return startTimeOut;
    }

    public void setStartTimeOut(String startTimeOut) {
        this.startTimeOut = startTimeOut;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }
}
