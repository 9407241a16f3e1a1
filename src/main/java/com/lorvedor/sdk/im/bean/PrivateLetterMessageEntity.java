/*
 * Read-only holder for one private message. The fields are private with getters only, so no code
 * in this class sets them, and every value, ids and time included, is kept as a string.
 */
package com.lorvedor.sdk.im.bean;

import java.io.Serializable;

/**
 * 私信消息: one private message as the socket delivers it (module "privateletter")
 */
public class PrivateLetterMessageEntity implements Serializable {

    private String messageId;

    private String imUser;

    private String toImUser;

    private String messageType;

    private String messageContentType;

    private String messageContent;

    /**
     * Kept as text like the other fields, so a reader that needs a number parses it itself.
     */
    private String messageTime;

    public String getMessageId() {
        return messageId;
    }

    public String getImUser() {
        return imUser;
    }

    public String getToImUser() {
        return toImUser;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }
}
