package com.valvivio.video.bean.pk;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PunishScoreEntity {

    private String content;
    private boolean data;
    private String delayEndTime;
    private long delayExpireTime;
    private String delayMainEndTime;
    private String endTime;
    private int endType;
    private String fromGuess;
    private List<Object> fromRank;
    private int fromScore;
    public String guess;
    private String heartBeatFrequency;
    private boolean isFollowed;
    private boolean isRevenge;
    private String logoUrl;
    private String mainEndTime;
    public String message;
    private String nameOtherSide;
    private String nameYou;
    private String nickname;
    private String otherLogorUrl;
    private String otherName;
    private String otherNickName;
    private String otherSideRank;
    private int otherSideScore;
    private String otherSideVid;
    private int otherSideWinNum;
    private String ourLogoUrl;
    private String ourNickName;
    public String pk;
    private String pkGuessEndTime;
    private String pkId;
    private int pkResult;
    private int punishCurrentScore;
    private int punishMaxScore;
    private String reason;
    private String reterr;
    private String retval;
    private String thirdPartType;
    private String toGuess;
    private List<Object> toRank;
    private int toScore;
    public String userinfo;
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

    public String getDelayEndTime() {
        return delayEndTime;
    }

    public void setDelayEndTime(String delayEndTime) {
        this.delayEndTime = delayEndTime;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public String getDelayMainEndTime() {
        return delayMainEndTime;
    }

    public void setDelayMainEndTime(String delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public String getFromGuess() {
        return fromGuess;
    }

    public void setFromGuess(String fromGuess) {
        this.fromGuess = fromGuess;
    }

    public List<Object> getFromRank() {
        return fromRank;
    }

    public void setFromRank(List<Object> fromRank) {
        this.fromRank = fromRank;
    }

    public int getFromScore() {
        return fromScore;
    }

    public void setFromScore(int fromScore) {
        this.fromScore = fromScore;
    }

    public String getGuess() {
        return guess;
    }

    public void setGuess(String guess) {
        this.guess = guess;
    }

    public String getHeartBeatFrequency() {
        return heartBeatFrequency;
    }

    public void setHeartBeatFrequency(String heartBeatFrequency) {
        this.heartBeatFrequency = heartBeatFrequency;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setRevenge(boolean isRevenge) {
        this.isRevenge = isRevenge;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMainEndTime() {
        return mainEndTime;
    }

    public void setMainEndTime(String mainEndTime) {
        this.mainEndTime = mainEndTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNameOtherSide() {
        return nameOtherSide;
    }

    public void setNameOtherSide(String nameOtherSide) {
        this.nameOtherSide = nameOtherSide;
    }

    public String getNameYou() {
        return nameYou;
    }

    public void setNameYou(String nameYou) {
        this.nameYou = nameYou;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOtherLogorUrl() {
        return otherLogorUrl;
    }

    public void setOtherLogorUrl(String otherLogorUrl) {
        this.otherLogorUrl = otherLogorUrl;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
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

    public String getOtherSideVid() {
        return otherSideVid;
    }

    public void setOtherSideVid(String otherSideVid) {
        this.otherSideVid = otherSideVid;
    }

    public int getOtherSideWinNum() {
        return otherSideWinNum;
    }

    public void setOtherSideWinNum(int otherSideWinNum) {
        this.otherSideWinNum = otherSideWinNum;
    }

    public String getOurLogoUrl() {
        return ourLogoUrl;
    }

    public void setOurLogoUrl(String ourLogoUrl) {
        this.ourLogoUrl = ourLogoUrl;
    }

    public String getOurNickName() {
        return ourNickName;
    }

    public void setOurNickName(String ourNickName) {
        this.ourNickName = ourNickName;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPkGuessEndTime() {
        return pkGuessEndTime;
    }

    public void setPkGuessEndTime(String pkGuessEndTime) {
        this.pkGuessEndTime = pkGuessEndTime;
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

    public int getPunishMaxScore() {
        return punishMaxScore;
    }

    public void setPunishMaxScore(int punishMaxScore) {
        this.punishMaxScore = punishMaxScore;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getThirdPartType() {
        return thirdPartType;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public String getToGuess() {
        return toGuess;
    }

    public void setToGuess(String toGuess) {
        this.toGuess = toGuess;
    }

    public List<Object> getToRank() {
        return toRank;
    }

    public void setToRank(List<Object> toRank) {
        this.toRank = toRank;
    }

    public int getToScore() {
        return toScore;
    }

    public void setToScore(int toScore) {
        this.toScore = toScore;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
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
