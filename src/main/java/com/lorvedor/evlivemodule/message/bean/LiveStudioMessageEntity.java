/*
 * Holds one message from a live room, which Gson decodes from compact JSON keys into named fields.
 * These cover comment, gift, join, leave, watching and shut-up user lists, red envelopes, topic,
 * title, real-time info and a self-permission update. A key absent from the message leaves its
 * field null, so any getter may return null. The getters hand back the stored lists themselves, so
 * changing a returned list changes this entity.
 */
package com.lorvedor.evlivemodule.message.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo;
import com.lorvedor.evlivemodule.message.bean.message.STI;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable. Writing an instance with Java serialization also writes its nested
 * objects and list elements, so each of those types must be Serializable as well.
 */
@StabilityInferred(parameters = 0)
public final class LiveStudioMessageEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("aid")
    private String aid;
    @SerializedName("cid")
    private String cid;

    /**
     * Each short key maps to one field. Only the annotation value has to match the payload, so the
     * Java field name can change without affecting decoding.
     */
    @SerializedName("cl")
    private ArrayList<LiveStudioCommentInfo> commentList;

    @SerializedName("gd")
    private ArrayList<LiveStudioGiftInfo> giftList;

    @SerializedName("hid")
    private String hid;

    /**
     * The join, leave, watching and shut-up lists all use LiveStudioUserInfo, so one user type
     * decodes under four different keys.
     */
    @SerializedName("jl")
    private ArrayList<LiveStudioUserInfo> joinUserList;

    @SerializedName("ll")
    private ArrayList<LiveStudioUserInfo> leaveUserList;

    /**
     * This is a single nested object rather than a list, so it is null unless the vi key is
     * present.
     */
    @SerializedName("vi")
    private LiveStudioRealTimeInfo liveStudioRealTimeInfo;

    @SerializedName("tl")
    private String liveTitle;

    @SerializedName("hb")
    private ArrayList<LiveStudioRedEnvelopeInfo> redEnvelopeList;

    @SerializedName("ui")
    private LiveStudioSelfPermissionUpdateInfo selfPermissionUpdateInfo;

    @SerializedName("sul")
    private ArrayList<LiveStudioUserInfo> shutUpUserList;

    @SerializedName("st")
    private String st;

    @SerializedName("ti")
    private LiveStudioTopicInfo topic;

    @SerializedName("ut")
    private String ut;

    @SerializedName("wl")
    private ArrayList<LiveStudioUserInfo> watchingUserList;

    @SerializedName("sti")
    private STI sti;

    @SerializedName("tivl")
    private String tivl;

    /**
     * The list is declared as ArrayList<Object>, so Gson has no element type to decode into. It
     * turns each JSON object into a generic map and each number into a Double, not into
     * CustomMessage. Turning an element into a typed object needs a separate conversion.
     */
    @SerializedName("ml")
    private ArrayList<Object> customMessage;
    @SerializedName("city")
    private String city;
    @SerializedName("lg_prex")
    private String lg_prex;
    @SerializedName("lg_sufx")
    private String lg_sufx;
    @SerializedName("gid")
    private String gid;

    public LiveStudioMessageEntity() {
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getCid() {
        return this.cid;
    }

    /**
     * Returns the stored list, not a copy, and returns null when the cl key was absent.
     */
    public final ArrayList<LiveStudioCommentInfo> getCommentList() {
        return this.commentList;
    }

    public final ArrayList<Object> getCustomMessage() {
        return this.customMessage;
    }

    public final String getGid() {
        return this.gid;
    }

    public final ArrayList<LiveStudioGiftInfo> getGiftList() {
        return this.giftList;
    }

    public final String getHid() {
        return this.hid;
    }

    public final ArrayList<LiveStudioUserInfo> getJoinUserList() {
        return this.joinUserList;
    }

    public final ArrayList<LiveStudioUserInfo> getLeaveUserList() {
        return this.leaveUserList;
    }

    public final LiveStudioRealTimeInfo getLiveStudioRealTimeInfo() {
        return this.liveStudioRealTimeInfo;
    }

    public final String getLiveTitle() {
        return this.liveTitle;
    }

    public final ArrayList<LiveStudioRedEnvelopeInfo> getRedEnvelopeList() {
        return this.redEnvelopeList;
    }

    public final LiveStudioSelfPermissionUpdateInfo getSelfPermissionUpdateInfo() {
        return this.selfPermissionUpdateInfo;
    }

    public final ArrayList<LiveStudioUserInfo> getShutUpUserList() {
        return this.shutUpUserList;
    }

    public final String getSt() {
        return this.st;
    }

    public final STI getSti() {
        return this.sti;
    }

    public final String getTivl() {
        return this.tivl;
    }

    public final LiveStudioTopicInfo getTopic() {
        return this.topic;
    }

    public final String getUt() {
        return this.ut;
    }

    public final ArrayList<LiveStudioUserInfo> getWatchingUserList() {
        return this.watchingUserList;
    }
}
