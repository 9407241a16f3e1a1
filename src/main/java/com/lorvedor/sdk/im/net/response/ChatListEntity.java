package com.lorvedor.sdk.im.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 会话列表 (retinfo of the chat list request)
 */
public class ChatListEntity {

    @SerializedName("messages")
    private ArrayList<ChatListItemEntity> messages;

    public ArrayList<ChatListItemEntity> getMessages() {
        return messages;
    }
}
