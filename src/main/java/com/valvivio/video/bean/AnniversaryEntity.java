package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnniversaryEntity {

    private String compareFirst;
    private String compareNext;
    private String comparePrev;
    private int currentRank;
    private String detail;
    private String entrance_pic;
    private String giftIcon;
    private String h5;
    private boolean isDisplay;
    public boolean isShow;
    public String name;
    private int rankScore;
    private String spread_pic;
    public String thumb;
    public String title;

    public String getCompareFirst() {
        return compareFirst;
    }

    public void setCompareFirst(String compareFirst) {
        this.compareFirst = compareFirst;
    }

    public String getCompareNext() {
        return compareNext;
    }

    public void setCompareNext(String compareNext) {
        this.compareNext = compareNext;
    }

    public String getComparePrev() {
        return comparePrev;
    }

    public void setComparePrev(String comparePrev) {
        this.comparePrev = comparePrev;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEntrance_pic() {
        return entrance_pic;
    }

    public void setEntrance_pic(String entrance_pic) {
        this.entrance_pic = entrance_pic;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRankScore() {
        return rankScore;
    }

    public void setRankScore(int rankScore) {
        this.rankScore = rankScore;
    }

    public String getSpread_pic() {
        return spread_pic;
    }

    public void setSpread_pic(String spread_pic) {
        this.spread_pic = spread_pic;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
