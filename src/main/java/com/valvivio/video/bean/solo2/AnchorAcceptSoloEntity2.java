package com.valvivio.video.bean.solo2;

import com.lorvedor.module.livestudio.bean.message.TaskMessageEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorAcceptSoloEntity2 {

    private String anchor_mall;
    private String anchor_task;
    private String bench_info;
    private String bench_result;
    private String channelId;
    private String chatIp;
    private String chatPort;
    private String clientName;
    private String expireTime;
    private int heartBtInt;
    private boolean isAllowMic;
    private boolean isAnchor;
    private boolean isFollowed;
    private String mlId;
    private String name;
    private String pushUrl;
    private String refresh_anchor_task;
    private String shareUrl;
    private String soloId;
    private TaskMessageEntity task_complete;
    private String token;
    private int type;
    private String vid;

    public String getAnchor_mall() {
        return anchor_mall;
    }

    public void setAnchor_mall(String anchor_mall) {
        this.anchor_mall = anchor_mall;
    }

    public String getAnchor_task() {
        return anchor_task;
    }

    public void setAnchor_task(String anchor_task) {
        this.anchor_task = anchor_task;
    }

    public String getBench_info() {
        return bench_info;
    }

    public void setBench_info(String bench_info) {
        this.bench_info = bench_info;
    }

    public String getBench_result() {
        return bench_result;
    }

    public void setBench_result(String bench_result) {
        this.bench_result = bench_result;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChatIp() {
        return chatIp;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }

    public boolean isAllowMic() {
        return isAllowMic;
    }

    public void setAllowMic(boolean isAllowMic) {
        this.isAllowMic = isAllowMic;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getMlId() {
        return mlId;
    }

    public void setMlId(String mlId) {
        this.mlId = mlId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRefresh_anchor_task() {
        return refresh_anchor_task;
    }

    public void setRefresh_anchor_task(String refresh_anchor_task) {
        this.refresh_anchor_task = refresh_anchor_task;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
    }

    public TaskMessageEntity getTask_complete() {
        return task_complete;
    }

    public void setTask_complete(TaskMessageEntity task_complete) {
        this.task_complete = task_complete;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
