/*
 * One message group as Gson reads it: identity, title, icon, update time, counters and a nested
 * latest-content entry. Every value is read-only through getters except unread, which setUnread
 * can overwrite after parsing.
 */
package com.talteren.network.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageCenterGroupItemEntity implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("updateTime")
    private String updateTime;

    /**
     * Like total and unread below, this is held as a string, so callers parse it before any
     * arithmetic; a missing key leaves null.
     */
    @SerializedName("readCount")
    private String readCount;

    @SerializedName("latestContent")
    private MessageCenterGroupItemLastContentEntity latestContent;

    @SerializedName("total")
    private String total;

    @SerializedName("unread")
    private String unread;

    public static final int $stable = 8;

    public final String getIcon() {
        return icon;
    }

    public final String getId() {
        return id;
    }

    public final MessageCenterGroupItemLastContentEntity getLatestContent() {
        return latestContent;
    }

    public final String getReadCount() {
        return readCount;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTotal() {
        return total;
    }

    public final String getType() {
        return type;
    }

    public final String getUnread() {
        return unread;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    /**
     * The only setter in the class. It replaces the stored unread string in place, so every holder
     * of this same instance sees the new value.
     */
    public final void setUnread(String str) {
        unread = str;
    }
}
