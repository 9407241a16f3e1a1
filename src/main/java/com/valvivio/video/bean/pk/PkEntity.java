/*
 * Holds a serializable snapshot of a pk between your side and the other side. For each side it
 * keeps ids, names, logos, scores, win counts, rank lists and guess scores. It also keeps the pk
 * id, status, result, punish scores and a set of start and end times. Each your-prefixed field has
 * an otherSide-prefixed counterpart of the same type, so the two sides read the same way. Fields
 * are set one by one through setters with no checks, and toString prints all of them.
 */
package com.valvivio.video.bean.pk;

import com.renrovia.network.bean.pk.pk.User;

import com.renrovia.network.bean.pk.pk.PkGuessScoreEntity;

import java.io.Serializable;
import java.util.List;

public class PkEntity implements Serializable {
    /**
     * 隐藏pk标识
     */
    private boolean hidePk;

    /**
     * Each side's guess score is a PkGuessScoreEntity that stays null until set, unlike the int
     * scores, which default to 0.
     */
    private PkGuessScoreEntity otherSideGuess;
    private String otherSideLogourl;
    private String otherSideName;
    private String otherSideNickname;
    /**
     * setOtherSideRank and setYourRank store the list they are given, and the getters return that
     * same list, so changes made through any of these references are shared with this object.
     */
    private List<User> otherSideRank;
    /**
     * Scores and win counts of both sides are ints that default to 0 and are stored without range
     * checks.
     */
    private int otherSideScore;
    private String otherSideVid;
    private int otherSideWinNum;
    /**
     * The delay, main end, end, start and punish times are boxed Longs that stay null until set;
     * reading one into a long before it is set, as in long t = getPkEndTime(), throws
     * NullPointerException.
     */
    private Long pkDelayEndTime;
    private Long pkDelayMainEndTime;
    private Long pkEndTime;
    /**
     * Unlike the other times, this one is a primitive long, so an unset value reads 0 rather than
     * null and cannot be told apart from a real 0.
     */
    private long pkGuessEndTime;
    /**
     * pkId is a String here, while PkGuessEndEntity holds pkId as an int, so the two must be
     * converted before they are compared.
     */
    private String pkId;
    private Long pkMainEndTime;
    /**
     * Boxed, so an unset result is null rather than 0; unboxing getPkResult() before it is set
     * throws NullPointerException.
     */
    private Integer pkResult;
    private Long pkStartTime;
    /**
     * A primitive int, so an unset status reads 0; the class does not limit it to any set of
     * values.
     */
    private int pkStatus;
    /**
     * punishCurrentScore and punishMaxScore are independent ints; nothing keeps the current score
     * at or below the maximum.
     */
    private int punishCurrentScore;
    private Long punishEndTime;
    private int punishMaxScore;
    private PkGuessScoreEntity yourGuess;
    private String yourLogourl;
    private String yourName;
    private String yourNickname;
    private List<User> yourRank;
    private int yourScore;
    private String yourVid;
    private int yourWinNum;

    public PkGuessScoreEntity getOtherSideGuess() {
        return otherSideGuess;
    }

    public String getOtherSideLogourl() {
        return otherSideLogourl;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public String getOtherSideNickname() {
        return otherSideNickname;
    }

    public List<User> getOtherSideRank() {
        return otherSideRank;
    }

    public int getOtherSideScore() {
        return otherSideScore;
    }

    public String getOtherSideVid() {
        return otherSideVid;
    }

    public int getOtherSideWinNum() {
        return otherSideWinNum;
    }

    public Long getPkDelayEndTime() {
        return pkDelayEndTime;
    }

    public Long getPkDelayMainEndTime() {
        return pkDelayMainEndTime;
    }

    /**
     * Returns the stored Long, which may be null, so callers needing a number must check it first.
     */
    public Long getPkEndTime() {
        return pkEndTime;
    }

    public long getPkGuessEndTime() {
        return pkGuessEndTime;
    }

    public String getPkId() {
        return pkId;
    }

    public Long getPkMainEndTime() {
        return pkMainEndTime;
    }

    public Integer getPkResult() {
        return pkResult;
    }

    public Long getPkStartTime() {
        return pkStartTime;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public int getPunishCurrentScore() {
        return punishCurrentScore;
    }

    public Long getPunishEndTime() {
        return punishEndTime;
    }

    public int getPunishMaxScore() {
        return punishMaxScore;
    }

    public PkGuessScoreEntity getYourGuess() {
        return yourGuess;
    }

    public String getYourLogourl() {
        return yourLogourl;
    }

    public String getYourName() {
        return yourName;
    }

    public String getYourNickname() {
        return yourNickname;
    }

    public List<User> getYourRank() {
        return yourRank;
    }

    public int getYourScore() {
        return yourScore;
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

    public void setHidePk(boolean hidePk) {
        this.hidePk = hidePk;
    }

    public void setOtherSideGuess(PkGuessScoreEntity otherSideGuess) {
        this.otherSideGuess = otherSideGuess;
    }

    public void setOtherSideLogourl(String otherSideLogourl) {
        this.otherSideLogourl = otherSideLogourl;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public void setOtherSideNickname(String otherSideNickname) {
        this.otherSideNickname = otherSideNickname;
    }

    public void setOtherSideRank(List<User> otherSideRank) {
        this.otherSideRank = otherSideRank;
    }

    public void setOtherSideScore(int otherSideScore) {
        this.otherSideScore = otherSideScore;
    }

    public void setOtherSideVid(String otherSideVid) {
        this.otherSideVid = otherSideVid;
    }

    public void setOtherSideWinNum(int otherSideWinNum) {
        this.otherSideWinNum = otherSideWinNum;
    }

    public void setPkDelayEndTime(Long pkDelayEndTime) {
        this.pkDelayEndTime = pkDelayEndTime;
    }

    public void setPkDelayMainEndTime(Long pkDelayMainEndTime) {
        this.pkDelayMainEndTime = pkDelayMainEndTime;
    }

    public void setPkEndTime(Long pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public void setPkGuessEndTime(long pkGuessEndTime) {
        this.pkGuessEndTime = pkGuessEndTime;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setPkMainEndTime(Long pkMainEndTime) {
        this.pkMainEndTime = pkMainEndTime;
    }

    public void setPkResult(Integer pkResult) {
        this.pkResult = pkResult;
    }

    public void setPkStartTime(Long pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPunishCurrentScore(int punishCurrentScore) {
        this.punishCurrentScore = punishCurrentScore;
    }

    public void setPunishEndTime(Long punishEndTime) {
        this.punishEndTime = punishEndTime;
    }

    public void setPunishMaxScore(int punishMaxScore) {
        this.punishMaxScore = punishMaxScore;
    }

    public void setYourGuess(PkGuessScoreEntity yourGuess) {
        this.yourGuess = yourGuess;
    }

    public void setYourLogourl(String yourLogourl) {
        this.yourLogourl = yourLogourl;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public void setYourNickname(String yourNickname) {
        this.yourNickname = yourNickname;
    }

    public void setYourRank(List<User> yourRank) {
        this.yourRank = yourRank;
    }

    public void setYourScore(int yourScore) {
        this.yourScore = yourScore;
    }

    public void setYourVid(String yourVid) {
        this.yourVid = yourVid;
    }

    public void setYourWinNum(int yourWinNum) {
        this.yourWinNum = yourWinNum;
    }

    @Override
    public String toString() {
        // Prints every field, in an order that differs from the declarations; String fields are
        // single-quoted, null values print as null, and the rank lists and guess objects print
        // through their own toString.
        return "PkEntity{" +
                "hidePk=" + hidePk +
                ", pkId='" + pkId + '\'' +
                ", pkStatus=" + pkStatus +
                ", yourName='" + yourName + '\'' +
                ", yourVid='" + yourVid + '\'' +
                ", yourScore=" + yourScore +
                ", otherSideName='" + otherSideName + '\'' +
                ", otherSideNickname='" + otherSideNickname + '\'' +
                ", otherSideLogourl='" + otherSideLogourl + '\'' +
                ", yourNickname='" + yourNickname + '\'' +
                ", yourLogourl='" + yourLogourl + '\'' +
                ", otherSideVid='" + otherSideVid + '\'' +
                ", otherSideScore=" + otherSideScore +
                ", pkStartTime=" + pkStartTime +
                ", pkMainEndTime=" + pkMainEndTime +
                ", pkEndTime=" + pkEndTime +
                ", pkResult=" + pkResult +
                ", punishEndTime=" + punishEndTime +
                ", otherSideRank=" + otherSideRank +
                ", yourRank=" + yourRank +
                ", pkDelayEndTime=" + pkDelayEndTime +
                ", pkDelayMainEndTime=" + pkDelayMainEndTime +
                ", pkGuessEndTime=" + pkGuessEndTime +
                ", punishCurrentScore=" + punishCurrentScore +
                ", punishMaxScore=" + punishMaxScore +
                ", yourWinNum=" + yourWinNum +
                ", otherSideWinNum=" + otherSideWinNum +
                ", yourGuess=" + yourGuess +
                ", otherSideGuess=" + otherSideGuess +
                '}';
    }
}
