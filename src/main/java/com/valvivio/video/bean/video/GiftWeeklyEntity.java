/*
 * Holds one gift's weekly ranking figures: its current rank, a rank score, three compare values
 * and a display flag, plus the gift's id, name and icon. All members are plain getters and
 * setters, with no derived or checked values.
 */
package com.valvivio.video.bean.video;

public class GiftWeeklyEntity {

    /**
     * DISPLAY and NO_DISPLAY are int constants, while the flag stored here is the boolean
     * isDisplay; nothing in this class converts between them.
     */
    public static final int DISPLAY = 1;
    public static final int NO_DISPLAY = 0;

    private int compareFirst;
    private int compareNext;
    private int comparePrev;
    private int currentRank;
    /**
     * The field is named isDisplay, but its accessors are isDisplay and setDisplay. Bean-style
     * tools therefore see a property called display, while field-based mappers use the name
     * isDisplay.
     */
    private boolean isDisplay;
    private String giftIcon;
    private int giftId;
    private String giftName;
    private int rankScore;

    public int getCompareFirst() {
        return compareFirst;
    }

    public int getCompareNext() {
        return compareNext;
    }

    public int getComparePrev() {
        return comparePrev;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getRankScore() {
        return rankScore;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setCompareFirst(int compareFirst) {
        this.compareFirst = compareFirst;
    }

    public void setCompareNext(int compareNext) {
        this.compareNext = compareNext;
    }

    public void setComparePrev(int comparePrev) {
        this.comparePrev = comparePrev;
    }

    public void setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setRankScore(int rankScore) {
        this.rankScore = rankScore;
    }
}
