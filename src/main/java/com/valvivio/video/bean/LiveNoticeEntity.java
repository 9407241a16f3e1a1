/*
 * Holds the fields of one live notice entry, such as names, title, thumbnails, live id and start
 * time, share links and subscribe, pin, recommend and living values, as plain getters and setters
 * with no checks. The int constants name values those fields are compared against; the class
 * itself declares them but never reads them. Being Serializable with no declared serialVersionUID,
 * its stream version is computed from the class shape, so adding or removing fields stops earlier
 * serialized instances from being read back.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class LiveNoticeEntity implements Serializable {

    /**
     * Values for subscribe: 1 means subscribed, 0 not; an int field left unset also reads as 0,
     * the same as UN_SUBSCRIBED.
     */
    public static final int SUBSCRIBED = 1;
    public static final int UN_SUBSCRIBED = 0;
    /**
     * IS_RECOMMEND, IS_PINNED, IS_LIVING and IS_USER_CENTER all equal 1, so a value of 1 tells
     * nothing on its own; what it means depends on which field it was read from.
     */
    public static final int IS_RECOMMEND = 1;
    public static final int IS_PINNED = 1;
    /**
     * Differs from IS_PINNED, so an equality check against IS_PINNED does not match 10.
     */
    public static final int IS_PINNED_COMMON = 10;
    public static final int IS_LIVING = 1;
    public static final int IS_USER_CENTER = 1;

    /**
     * 110 and 120 differ from each other and from every other constant in the class, so a
     * comparison against them never matches the 0, 1 or 10 values.
     */
    public static final int IS_PINNED_LIST_HEADER = 110;
    public static final int IS_PINNED_LIST_TITLE_BAR = 120;


    private String nid;
    private String name;
    private String nickname;
    private String title;
    private String desc;
    private String signature;
    private String location;
    private String thumb;
    private String live_id;
    /**
     * Kept as text next to the numeric live_start_time_span; the two are set independently and
     * nothing here keeps them in step.
     */
    private String live_start_time;
    private long live_start_time_span;
    private String vid;
    private int vip;
    private String logourl;
    private int pinned;
    private int subscribe_count;
    /**
     * Holds whatever int is set, with no range check; SUBSCRIBED and UN_SUBSCRIBED are the two
     * values named for it.
     */
    private int subscribe;
    private int recommend;
    private int living;
    private String imuser;
    private int showType;
    private String share_url;

    private String share_thumb_url;


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImuser() {
        return imuser;
    }

    public void setImuser(String imuser) {
        this.imuser = imuser;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public long getLive_start_time_span() {
        return live_start_time_span;
    }

    public void setLive_start_time_span(long live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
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

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getShare_thumb_url() {
        return share_thumb_url;
    }

    public void setShare_thumb_url(String share_thumb_url) {
        this.share_thumb_url = share_thumb_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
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

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

}
