/*
 * Serializable gift message for chat, holding the sender, the gift, its count, image and animation
 * addresses, and display fields for noble level, stealth, entry animation and combo timing. The
 * int constants give names to gift category numbers, but they do not run in sequence: 0, 3, 2, 6,
 * 7, 8, 9 in declaration order. An object is built either empty and filled through setters, or
 * from the ten-argument constructor, whose fields are exactly the ones toString prints.
 */
package com.lorvedor.module.livestudio.bean.message;

import java.io.Serializable;

public class ChatGiftEntity implements Serializable {

    /**
     * 表情
     */
    public static final int GIFT_TYPE_EXPRESSION = 0;

    /**
     * 游戏礼物
     */
    public static final int GIFT_GAME = 3;

    /**
     * 其他礼物
     */
    public static final int GIFT_TYPE_GIFT = 2;
    /**
     * 工具类类型
     */
    public static final int GIFT_TOOL = 6;
    /**
     * 贵族
     */
    public static final int GIFT_TYPE_NOBLE = 7;
    /**
     * 守护特效
     */
    public static final int GIFT_TYPE_GUARD = 8;
    /**
     * 游戏
     */
    public static final int GIFT_TYPE_GAME = 9;



    /** 消息 */
    private String gm;
    /** 昵称 */
    private String nk;

    private String ulg;

    /**
     * gdid is public and has no getter or setter, so callers read and write the field directly; it
     * is set by the full constructor and printed by toString.
     */
    public int gdid;


    /** gtp (礼物类型，爆点礼物，自定义发消息等) */
    private int gtp;

    private String gnm;

    /** gcnt (数量) */
    private int gcnt;

    private String goodsPicUrl;

    /** 图片动画地址 */
    private String goodsAniUrl;

    /** 贵族等级 */
    private int nobleLevel;


    /** 消息类型 */
    private int type;

    /** 礼物名称 */
    private String nm;

    /** 动画类型 */
    private int anitype;

    /** 礼物消息子类型 */
    private int gt;

    /** 贵族等级 */
    private int level;

    /** 是否隐身 */
    private boolean ls;


    /** 用户动画进场 */
    private boolean isjj;
    /** 用户动画进场 */
    private int distance_left;

    /** 用户动画进场 */
    private int distance_right;

    /** 用户动画进场 */
    private int distance_bottom;

    /** 过场文字 */
    private String gcm;

    /**
     * aud, cost and costtype are not constructor parameters, so they stay null or 0 unless set
     * through their setters.
     */
    private String aud;

    private int cost;

    private int costtype;

    /** 连击间隔时间 */
    private long gintvl;
    /** 连击按钮展示时间 */
    private long gcple;

    /**
     * Fills only the ten fields it names; every other field keeps its default of null, 0 or false,
     * so gm, type, level and the timing fields stay unset.
     */
    public ChatGiftEntity(String nm, int anitype, String nk, String ulg, int gdid, int gtp, String gnm, int gcnt,String goodsPicUrl,String goodsAniUrl) {
        this.nm = nm;
        this.anitype = anitype;
        this.nk = nk;
        this.ulg = ulg;
        this.gdid = gdid;
        this.gtp = gtp;
        this.gnm = gnm;
        this.gcnt = gcnt;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsAniUrl = goodsAniUrl;
    }

    /**
     * Leaves every field at its default so it can be filled through the setters.
     */
    public ChatGiftEntity() {

    }

    public int getAnitype() {
        return anitype;
    }

    public String getAud() {
        return aud;
    }

    public int getCost() {
        return cost;
    }

    public int getCosttype() {
        return costtype;
    }

    public int getDistance_bottom() {
        return distance_bottom;
    }

    public int getDistance_left() {
        return distance_left;
    }

    public int getDistance_right() {
        return distance_right;
    }

    public String getGcm() {
        return gcm;
    }

    public int getGcnt() {
        return gcnt;
    }

    public long getGcple() {
        return gcple;
    }

    public long getGintvl() {
        return gintvl;
    }

    public String getGm() {
        return gm;
    }

    public String getGnm() {
        return gnm;
    }

    public String getGoodsAniUrl() {
        return goodsAniUrl;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public int getGt() {
        return gt;
    }

    public int getGtp() {
        return gtp;
    }

    public int getLevel() {
        return level;
    }

    public String getNk() {
        return nk;
    }

    public String getNm() {
        return nm;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getType() {
        return type;
    }

    public String getUlg() {
        return ulg;
    }

    /**
     * The getter adds an is prefix to the field name isjj, which is why the prefix appears twice.
     */
    public boolean isIsjj() {
        return isjj;
    }

    public boolean isLs() {
        return ls;
    }

    public void setAnitype(int anitype) {
        this.anitype = anitype;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCosttype(int costtype) {
        this.costtype = costtype;
    }

    public void setDistance_bottom(int distance_bottom) {
        this.distance_bottom = distance_bottom;
    }

    public void setDistance_left(int distance_left) {
        this.distance_left = distance_left;
    }

    public void setDistance_right(int distance_right) {
        this.distance_right = distance_right;
    }

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

    public void setGcnt(int gcnt) {
        this.gcnt = gcnt;
    }

    public void setGcple(long gcple) {
        this.gcple = gcple;
    }

    public void setGintvl(long gintvl) {
        this.gintvl = gintvl;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    public void setGoodsAniUrl(String goodsAniUrl) {
        this.goodsAniUrl = goodsAniUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public void setIsjj(boolean isjj) {
        this.isjj = isjj;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUlg(String ulg) {
        this.ulg = ulg;
    }

    @Override
    public String toString() {
        // Prints the ten constructor fields under the label ChatGiftTypeEntity, leaving out gm,
        // type, level, the distance fields, the timing fields and the rest. Two objects that
        // differ only in those fields print the same.
        return "ChatGiftTypeEntity{" +
                "nm='" + nm + '\'' +
                ", nk='" + nk + '\'' +
                ", ulg='" + ulg + '\'' +
                ", gdid=" + gdid +
                ", gtp=" + gtp +
                ", gnm='" + gnm + '\'' +
                ", gcnt=" + gcnt +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsAniUrl='" + goodsAniUrl + '\'' +
                ", anitype=" + anitype +
                '}';
    }
}
