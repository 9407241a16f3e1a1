/*
 * Gson wrapper for the messages array; getMessages returns the held list itself, or null when the
 * key is absent.
 */
package com.lorvedor.sdk.im.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class HistoryChatMessageListEntity {

    @SerializedName("messages")
    private ArrayList<HistoryChatMessageEntity> messages;

    public final ArrayList<HistoryChatMessageEntity> getMessages() {
        return messages;
    }

}
