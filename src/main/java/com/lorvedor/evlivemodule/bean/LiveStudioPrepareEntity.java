/*
 * Holds a live room's setup data: play URL, mode, permission, host profile and payment details,
 * all filled by Gson from one JSON object. The nested objects under the owner and payInfo keys
 * become AnchorInfo and PaymentEntity. The getters return the stored references without copying
 * them.
 */
package com.lorvedor.evlivemodule.bean;

import com.google.gson.annotations.SerializedName;

public final class LiveStudioPrepareEntity {

    @SerializedName("horizontal")
    private String horizontal;
    /**
     * A primitive boolean defaults to false when its key is missing, so an absent living or
     * manager key reads as false.
     */
    @SerializedName("living")
    private boolean isLiving;
    @SerializedName("manager")
    private boolean isManager;
    @SerializedName("mode")
    private String mode;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("permission")
    private String permission;
    @SerializedName("owner")
    private AnchorInfo anchorInfo;
    @SerializedName("vid")
    private String vid;

    @SerializedName("payInfo")
    private PaymentEntity payInfo;

    public LiveStudioPrepareEntity() {
    }

    public final AnchorInfo getAnchorInfo() {
        return this.anchorInfo;
    }

    public final String getHorizontal() {
        return this.horizontal;
    }

    public final String getMode() {
        return this.mode;
    }

    public final PaymentEntity getPayInfo() {
        return this.payInfo;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final String getVid() {
        return this.vid;
    }

    public final boolean isLiving() {
        return this.isLiving;
    }

    public final boolean isManager() {
        return this.isManager;
    }
}
