/*
 * Unread counts for the message centre, split into trends, follow and secretary buckets plus an
 * overall unread value, each read by Gson from its named key. All four are strings. The class
 * neither parses nor sums them, so the overall value is whatever the JSON carries.
 */
package com.talteren.network.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageCenterUnreadEntity implements Serializable {

    @SerializedName("trendsUnread")
    private String trendsUnread;

    @SerializedName("followUnread")
    private String followUnread;

    @SerializedName("secretaryUnread")
    private String secretaryUnread;

    @SerializedName("unread")
    private String unread;

    public static final int $stable = 0;

    public final String getFollowUnread() {
        return followUnread;
    }

    public final String getSecretaryUnread() {
        return secretaryUnread;
    }

    public final String getTrendsUnread() {
        return trendsUnread;
    }

    public final String getUnread() {
        return unread;
    }


}
