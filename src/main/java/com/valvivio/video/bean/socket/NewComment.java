/*
 * One chat comment from the socket, filled by Gson from keys that match the field names. Only
 * content, lines, nickname and type have setters, so callers can change those four after parsing.
 * The other private fields have only getters and keep the values the JSON gave, or Java defaults
 * when a key is absent.
 */
package com.valvivio.video.bean.socket;

import com.valvivio.video.bean.UUI;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewComment {

    /**
     * A long rather than an int, so ids above the int range are kept whole.
     */
    private long id;
    private int anchorFanLevel;
    private String anchorFansName;
    private String content;
    private int fgt;
    private int gt;
    /**
     * Gson uses the field name, so the JSON key is isLiveStealth. The getter is isLiveStealth().
     */
    private boolean isLiveStealth;
    private int level;
    private int lines;
    private String name;
    private String nickname;
    private int noble_level;
    private String reply_name;
    private String reply_nickname;
    private int tc;
    private String tn;
    private int type;
    /**
     * Public and without a getter, so callers read the list directly. It is null when the JSON has
     * no uui key.
     */
    public List<UUI> uui;
    private int vip_level;

    public int getAnchorFanLevel() {
        return anchorFanLevel;
    }

    public String getAnchorFansName() {
        return anchorFansName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFgt() {
        return fgt;
    }

    public int getGt() {
        return gt;
    }

    public boolean isLiveStealth() {
        return isLiveStealth;
    }

    public int getLevel() {
        return level;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public String getReply_name() {
        return reply_name;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public int getTc() {
        return tc;
    }

    public String getTn() {
        return tn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVip_level() {
        return vip_level;
    }

    public long getId() {
        return id;
    }
}
