/*
 * Activity record that Gson fills from JSON. It inherits the paging fields and user list of
 * BaseEntityArray, so one object carries both the activity's own values and those shared list
 * values. Every field has a public getter and setter, so the object can be built or edited in code
 * as well as parsed. Nothing here checks or converts values: times stay as the strings the server
 * sent, and codes stay as raw ints.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ActivityEntity extends BaseEntityArray {

    /**
     * Each SerializedName repeats the JSON key. Renaming a field or its getter therefore leaves
     * parsing unchanged, while editing the annotation changes which key is read.
     */
    @SerializedName("award")
    private String award;

    /**
     * The time fields are not parsed into dates here, so their format is whatever the response
     * holds.
     */
    @SerializedName("create_time")
    private String create_time;

    @SerializedName("finish_time")
    private String finish_time;

    @SerializedName("h5")
    private String h5;

    /**
     * The int fields default to 0 when their key is missing, so a 0 id, count or flag can't be
     * told apart from an absent key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("participation")
    private String participation;

    @SerializedName("person_count")
    private int person_count;

    /**
     * pinned is an int rather than a boolean, and this class gives no meaning to any particular
     * value.
     */
    @SerializedName("pinned")
    private int pinned;

    @SerializedName("start_time")
    private String start_time;

    /**
     * state and type hold raw codes with no mapping in this class.
     */
    @SerializedName("state")
    private int state;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("video_count")
    private int video_count;

    @SerializedName("video_title")
    private String video_title;

    @SerializedName("vote_url")
    private String vote_url;

    public final String getAward() {
        return award;
    }

    public final String getCreate_time() {
        return create_time;
    }

    public final String getFinish_time() {
        return finish_time;
    }

    public final String getH5() {
        return h5;
    }

    public final int getId() {
        return id;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final String getParticipation() {
        return participation;
    }

    public final int getPerson_count() {
        return person_count;
    }

    public final int getPinned() {
        return pinned;
    }

    public final String getStart_time() {
        return start_time;
    }

    public final int getState() {
        return state;
    }

    public final String getThumb() {
        return thumb;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final int getVideo_count() {
        return video_count;
    }

    public final String getVideo_title() {
        return video_title;
    }

    public final String getVote_url() {
        return vote_url;
    }

    /**
     * Each setter stores the given value as is, null included, without any validation.
     */
    public final void setAward(String award) {
        this.award = award;
    }

    public final void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public final void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public final void setH5(String h5) {
        this.h5 = h5;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final void setParticipation(String participation) {
        this.participation = participation;
    }

    public final void setPerson_count(int person_count) {
        this.person_count = person_count;
    }

    public final void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public final void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public final void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public final void setVote_url(String vote_url) {
        this.vote_url = vote_url;
    }

}
