/*
 * Carries one live notice as parsed from JSON: Gson maps each key named in @SerializedName onto
 * the field below, and the getters and setters only read or replace that field. Nothing here
 * validates or converts values, and a key missing from the JSON leaves its field at the Java
 * default, null for strings and 0 for numbers. Every field is a String or a primitive, so the
 * whole object can go through Java serialization.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LiveNoticeEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("desc")
    private String desc;
    @SerializedName("imuser")
    private String imuser;
    @SerializedName("live_id")
    private String live_id;
    /**
     * The start time arrives twice, as a String under "live_start_time" and as a long under
     * "live_start_time_span". The class keeps the two side by side and never derives one from the
     * other, so a caller that sets one must set the other itself.
     */
    @SerializedName("live_start_time")
    private String live_start_time;
    @SerializedName("live_start_time_span")
    private long live_start_time_span;
    /**
     * living, pinned, recommend, subscribe and vip are ints, not booleans, so the JSON must send
     * numbers for them. A JSON true or false under these keys fails the Gson parse instead of
     * becoming 1 or 0.
     */
    @SerializedName("living")
    private int living;
    @SerializedName("location")
    private String location;
    @SerializedName("logourl")
    private String logourl;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("nid")
    private String nid;
    @SerializedName("pinned")
    private int pinned;
    @SerializedName("recommend")
    private int recommend;
    /**
     * share_thumb_url and share_url are plain Strings, like thumb and logourl, and no URL parsing
     * or checking happens here.
     */
    @SerializedName("share_thumb_url")
    private String share_thumb_url;
    @SerializedName("share_url")
    private String share_url;
    /**
     * This key is camelCase while most keys here use underscores. The annotation alone decides the
     * key, so the field can be renamed, but the value must stay exactly "showType".
     */
    @SerializedName("showType")
    private int showType;
    @SerializedName("signature")
    private String signature;
    @SerializedName("subscribe")
    private int subscribe;
    /**
     * subscribe_count is an int, so a count above 2147483647 in the JSON fails the parse rather
     * than wrapping.
     */
    @SerializedName("subscribe_count")
    private int subscribe_count;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("title")
    private String title;
    @SerializedName("vid")
    private String vid;
    @SerializedName("vip")
    private int vip;

    public final String getDesc() {
        return this.desc;
    }

    public final String getImuser() {
        return this.imuser;
    }

    public final String getLive_id() {
        return this.live_id;
    }

    public final String getLive_start_time() {
        return this.live_start_time;
    }

    public final long getLive_start_time_span() {
        return this.live_start_time_span;
    }

    public final int getLiving() {
        return this.living;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getNid() {
        return this.nid;
    }

    public final int getPinned() {
        return this.pinned;
    }

    public final int getRecommend() {
        return this.recommend;
    }

    public final String getShare_thumb_url() {
        return this.share_thumb_url;
    }

    public final String getShare_url() {
        return this.share_url;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final int getSubscribe() {
        return this.subscribe;
    }

    public final int getSubscribe_count() {
        return this.subscribe_count;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVid() {
        return this.vid;
    }

    public final int getVip() {
        return this.vip;
    }

    /**
     * Setters store their argument without checks, so a null passed in is kept and later returned
     * by the matching getter.
     */
    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setImuser(String imuser) {
        this.imuser = imuser;
    }

    public final void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public final void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public final void setLive_start_time_span(long live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }

    public final void setLiving(int living) {
        this.living = living;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNid(String nid) {
        this.nid = nid;
    }

    public final void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public final void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public final void setShare_thumb_url(String share_thumb_url) {
        this.share_thumb_url = share_thumb_url;
    }

    public final void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public final void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }
}
