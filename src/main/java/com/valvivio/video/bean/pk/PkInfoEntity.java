/*
 * Holds the state of one PK match as a plain mutable bean: its id, a set of time points, the
 * heartbeat interval, the names, vids and win counts of both sides, and two guess-score objects.
 * Every field is read and written through a getter and setter with no checks, so callers keep
 * related values such as startTime and endTime consistent. The delayMainEndTime pair differs in
 * type: it is exposed as a boxed Long and can be set from either a long or a Long. toString prints
 * every field in declaration order.
 */
package com.valvivio.video.bean.pk;

import com.renrovia.network.bean.pk.pk.PkGuessScoreEntity;

/**
 * PK信息实体类
 */

public class PkInfoEntity {
    //是否隐藏Pk分数和计时器
    private boolean hidePk;
    //是否是复仇
    private boolean isRevenge;
    /**
     * Identifier of the match; it stays null until setPkId is called, since no constructor sets
     * it.
     */
    private String pkId;
    //开始时间 时间戳
    private long startTime;
    //竞猜结束
    private long pkGuessEndTime;
    //主播pk结束
    private long mainEndTime;
    //服务器延迟下发主播pk结束
    private long delayMainEndTime;
    //pk结束
    private long endTime;
    //服务器延迟下发pk结束
    private long delayEndTime;
    //心跳包传送时间间隔
    private long heartBeatFrequency;
    /**
     * The fields from here on come in pairs for the two sides: those named with you or your
     * describe this side, and those named with other or otherSide describe the opposing side.
     */
    private String otherName;
    private String otherNickName;
    private String nameOtherSide;
    private String nameYou;
    private String yourVid;
    private String otherSideVid;
    /**
     * Win counts stay 0 when never set.
     */
    private int yourWinNum;
    private int otherSideWinNum;
    private String nickNameYou;
    /**
     * Guess-score objects are stored and returned by reference, so changes made through an object
     * returned by a getter show up in this entity.
     */
    private PkGuessScoreEntity fromGuess;
    private PkGuessScoreEntity toGuess;

    public long getDelayEndTime() {
        return delayEndTime;
    }

    /**
     * Boxes the primitive field on each call, so the result is never null; if the setter was never
     * called it is a Long holding 0.
     */
    public Long getDelayMainEndTime() {
        return delayMainEndTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public PkGuessScoreEntity getFromGuess() {
        return fromGuess;
    }

    public long getHeartBeatFrequency() {
        return heartBeatFrequency;
    }

    public long getMainEndTime() {
        return mainEndTime;
    }

    public String getNameOtherSide() {
        return nameOtherSide;
    }

    public String getNameYou() {
        return nameYou;
    }

    public String getNickNameYou() {
        return nickNameYou;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public String getOtherSideVid() {
        return otherSideVid;
    }

    public int getOtherSideWinNum() {
        return otherSideWinNum;
    }

    public long getPkGuessEndTime() {
        return pkGuessEndTime;
    }

    public String getPkId() {
        return pkId;
    }

    public long getStartTime() {
        return startTime;
    }

    public PkGuessScoreEntity getToGuess() {
        return toGuess;
    }

    public String getYourVid() {
        return yourVid;
    }

    public int getYourWinNum() {
        return yourWinNum;
    }

    public boolean isHidePk() {
        return hidePk;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setDelayEndTime(long delayEndTime) {
        this.delayEndTime = delayEndTime;
    }

    /**
     * Overload for a primitive argument; a plain long at the call site selects this one.
     */
    public void setDelayMainEndTime(long delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException;
     * a Long object at the call site selects this overload instead of the long one.
     */
    public void setDelayMainEndTime(Long delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFromGuess(PkGuessScoreEntity fromGuess) {
        this.fromGuess = fromGuess;
    }

    public void setHeartBeatFrequency(long heartBeatFrequency) {
        this.heartBeatFrequency = heartBeatFrequency;
    }

    public void setHidePk(boolean hidePk) {
        this.hidePk = hidePk;
    }

    public void setMainEndTime(long mainEndTime) {
        this.mainEndTime = mainEndTime;
    }

    public void setNameOtherSide(String nameOtherSide) {
        this.nameOtherSide = nameOtherSide;
    }

    public void setNameYou(String nameYou) {
        this.nameYou = nameYou;
    }

    public void setNickNameYou(String nickNameYou) {
        this.nickNameYou = nickNameYou;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public void setOtherSideVid(String otherSideVid) {
        this.otherSideVid = otherSideVid;
    }

    public void setOtherSideWinNum(int otherSideWinNum) {
        this.otherSideWinNum = otherSideWinNum;
    }

    public void setPkGuessEndTime(long pkGuessEndTime) {
        this.pkGuessEndTime = pkGuessEndTime;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setToGuess(PkGuessScoreEntity toGuess) {
        this.toGuess = toGuess;
    }

    public void setYourVid(String yourVid) {
        this.yourVid = yourVid;
    }

    public void setYourWinNum(int yourWinNum) {
        this.yourWinNum = yourWinNum;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset one prints as 'null'; fromGuess
        // and toGuess print through their own toString, or as null when unset.
        return "PkInfoEntity{" +
                "hidePk=" + hidePk +
                ", isRevenge=" + isRevenge +
                ", pkId='" + pkId + '\'' +
                ", startTime=" + startTime +
                ", pkGuessEndTime=" + pkGuessEndTime +
                ", mainEndTime=" + mainEndTime +
                ", delayMainEndTime=" + delayMainEndTime +
                ", endTime=" + endTime +
                ", delayEndTime=" + delayEndTime +
                ", heartBeatFrequency=" + heartBeatFrequency +
                ", otherName='" + otherName + '\'' +
                ", otherNickName='" + otherNickName + '\'' +
                ", nameOtherSide='" + nameOtherSide + '\'' +
                ", nameYou='" + nameYou + '\'' +
                ", yourVid='" + yourVid + '\'' +
                ", otherSideVid='" + otherSideVid + '\'' +
                ", yourWinNum=" + yourWinNum +
                ", otherSideWinNum=" + otherSideWinNum +
                ", nickNameYou='" + nickNameYou + '\'' +
                ", fromGuess=" + fromGuess +
                ", toGuess=" + toGuess +
                '}';
    }
}
