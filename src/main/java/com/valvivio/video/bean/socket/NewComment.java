package com.valvivio.video.bean.socket;

import com.valvivio.video.bean.UUI;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewComment {

    private int anchorFanLevel;
    private String anchorFansName;
    private String content;
    private int fgt;
    private int gt;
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
    public List<UUI> uui;
    private int vip_level;

    public int getAnchorFanLevel() {
        return anchorFanLevel;
    }

    public void setAnchorFanLevel(int anchorFanLevel) {
        this.anchorFanLevel = anchorFanLevel;
    }

    public String getAnchorFansName() {
        return anchorFansName;
    }

    public void setAnchorFansName(String anchorFansName) {
        this.anchorFansName = anchorFansName;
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

    public void setFgt(int fgt) {
        this.fgt = fgt;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public boolean isLiveStealth() {
        return isLiveStealth;
    }

    public void setLiveStealth(boolean isLiveStealth) {
        this.isLiveStealth = isLiveStealth;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setName(String name) {
        this.name = name;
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

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UUI> getUui() {
        return uui;
    }

    public void setUui(List<UUI> uui) {
        this.uui = uui;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
