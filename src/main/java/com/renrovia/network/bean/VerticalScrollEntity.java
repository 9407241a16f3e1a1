/*
 * Read-only holder for one message about a gift passed from a sender to a receiver, with the
 * gift's name, picture and count plus both users' avatars and nicknames. Gson builds it through
 * the no-arg constructor and writes the private fields by reflection, matching each one to the
 * JSON key in its SerializedName annotation, because the class offers only getters. Any key
 * missing from the JSON leaves its field null.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class VerticalScrollEntity implements Serializable {
    public static final int $stable = 0;

    @SerializedName("type")
    private String type;//消息类型
    @SerializedName("giftName")
    private String giftName;//礼物名称
    @SerializedName("fromLogoUrl")
    private String fromLogoUrl;//用户头像
    @SerializedName("fromNickname")
    private String fromNickname;//用户昵称
    @SerializedName("giftPicture")
    private String giftPicture;//礼物图片url
    /**
     * The count stays as the text that was sent, so parse it before doing arithmetic, and expect
     * null when the key is absent.
     */
    @SerializedName("num")
    private String num;//礼物数量
    @SerializedName("vid")
    private String vid;
    @SerializedName("toLogoUrl")
    private String toLogoUrl;//你的头像
    @SerializedName("toNickname")
    private String toNickname;//你的昵称

    public VerticalScrollEntity() {
        super();
    }

    public final String getFromLogoUrl() {
        return this.fromLogoUrl;
    }

    public final String getFromNickname() {
        return this.fromNickname;
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final String getGiftPicture() {
        return this.giftPicture;
    }

    public final String getNum() {
        return this.num;
    }

    public final String getToLogoUrl() {
        return this.toLogoUrl;
    }

    public final String getToNickname() {
        return this.toNickname;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVid() {
        return this.vid;
    }
}
