/*
 * Gson-mapped result of sending a message, carrying only the returned messageId, which is
 * read-only and null when the key is absent.
 */
package com.lorvedor.sdk.im.net.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SendMessageEntity  implements Serializable {
    public static final int $stable = 0;

    @SerializedName("messageId")
    private String messageId;

    public final String getMessageId() {
        return messageId;
    }
}
