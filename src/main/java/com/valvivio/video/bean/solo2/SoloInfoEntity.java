package com.valvivio.video.bean.solo2;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloInfoEntity {

    private String channelId;
    private String token;
    private String chatIp;
    private String chatPort;
    private String vid;

    public String getChannelId() {
        return channelId;
    }

    public String getToken() {
        return token;
    }

    public String getChatIp() {
        return chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public String getVid() {
        return vid;
    }
}
