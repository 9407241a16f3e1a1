/*
 * Call details for a solo session: channelId, token, chatIp, chatPort, pushUrl, soloId, vid, two
 * flags and a type. It implements Serializable, so besides being filled by Gson it can be written
 * and rebuilt by Java serialization. Every field is a String, int or boolean, so nothing blocks
 * that.
 */
package com.valvivio.video.bean.solo2;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorAcceptSoloEntity2 implements java.io.Serializable {

    private String channelId;
    private String chatIp;
    /**
     * A String, so callers must parse it before using it as a port number. A non-numeric value
     * fails there, not while parsing the JSON.
     */
    private String chatPort;
    private String clientName;
    /**
     * Gson fills this from the key isAnchor. The accessors isAnchor() and setAnchor() drop the is
     * prefix.
     */
    private boolean isAnchor;
    private boolean isFollowed;
    private String name;
    /**
     * The only field here with a getter and no setter, so its value comes only from the JSON or
     * from Java deserialization.
     */
    private String pushUrl;
    private String soloId;
    private String token;
    private int type;
    private String vid;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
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
