/*
 * Plain holder of one server reply: Gson fills the private fields by name, and each getter and
 * setter only reads or writes its field, with no check or conversion. Keys absent from the JSON
 * leave Java defaults. For example, a reply without "yourScore" gives getYourScore() == 0, and one
 * without "token" gives null.
 */
package com.valvivio.video.chat_new.base;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class BaseEntity {

    /**
     * The field names are the JSON keys Gson matches on. Renaming a field silently stops it from
     * being filled unless a serialized-name annotation keeps the old key.
     */
    private String content;
    /**
     * This is a primitive boolean, so a missing or null "data" reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean data;
    private int endType;
    /**
     * The key Gson reads is "isCheck", the field's own name, not the "check" that the accessors
     * suggest.
     */
    private boolean isCheck;
    /**
     * The same applies here: the key is "isFollowed".
     */
    private boolean isFollowed;
    private String logoUrl;
    private String message;
    private String name;
    private String nickname;
    /**
     * Ranks are kept as text while scores and win counts are ints, so a rank need not be numeric.
     */
    private String otherSideRank;
    private int otherSideScore;
    private int otherSideWinNum;
    private String pkId;
    private int pkResult;
    private int punishCurrentScore;
    /**
     * punishMaxScore is text while punishCurrentScore is an int, so comparing the two needs a
     * parse on the caller's side.
     */
    private String punishMaxScore;
    private int registered;
    /**
     * reterr and retval are stored exactly as the reply gives them; this class attaches no meaning
     * to them and checks nothing.
     */
    private String reterr;
    private String retval;
    /**
     * The underscore is part of the key Gson matches.
     */
    private String sms_id;
    private String token;
    /**
     * An absent "type" reads as 0, the same as an explicit 0.
     */
    private int type;
    private String yourRank;
    private int yourScore;
    private int yourWinNum;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getOtherSideRank() {
        return otherSideRank;
    }

    public void setOtherSideRank(String otherSideRank) {
        this.otherSideRank = otherSideRank;
    }

    public int getOtherSideScore() {
        return otherSideScore;
    }

    public void setOtherSideScore(int otherSideScore) {
        this.otherSideScore = otherSideScore;
    }

    public int getOtherSideWinNum() {
        return otherSideWinNum;
    }

    public void setOtherSideWinNum(int otherSideWinNum) {
        this.otherSideWinNum = otherSideWinNum;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public int getPunishCurrentScore() {
        return punishCurrentScore;
    }

    public void setPunishCurrentScore(int punishCurrentScore) {
        this.punishCurrentScore = punishCurrentScore;
    }

    public String getPunishMaxScore() {
        return punishMaxScore;
    }

    public void setPunishMaxScore(String punishMaxScore) {
        this.punishMaxScore = punishMaxScore;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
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

    public String getYourRank() {
        return yourRank;
    }

    public void setYourRank(String yourRank) {
        this.yourRank = yourRank;
    }

    public int getYourScore() {
        return yourScore;
    }

    public void setYourScore(int yourScore) {
        this.yourScore = yourScore;
    }

    public int getYourWinNum() {
        return yourWinNum;
    }

    public void setYourWinNum(int yourWinNum) {
        this.yourWinNum = yourWinNum;
    }
}
