/*
 * Mutable holder for one message: its local row id, message id, sender, time and type, plus one
 * content field for each kind of message. Every getter returns exactly what its setter stored, and
 * nothing here validates or converts a value. A reader picks the content getter that matches the
 * message type.
 */
package com.lorvedor.sdk.im.entity;

import com.lorvedor.sdk.im.annotation.MessageType;

/**
 * 一条私聊消息, as the chat screens show it; one content field is set, after messageType
 */
public class EVIMMessageEntity {

    /**
     * Stays 0 until set, which is the default for a long that was never assigned.
     */
    private long rowId;
    private String messageId;
    private String from;
    /**
     * Kept as text, not as a number.
     */
    private String time;
    /**
     * The key a reader uses to pick the content getter to read. It stays null until set.
     */
    private MessageType messageType;
    /**
     * Text messages carry a plain string; every other kind carries its own typed content object
     * below.
     */
    private String messageTextContent;
    /**
     * Each content field stays null until its setter is called. Setting one content leaves the
     * others as they are, so keeping to a single content per message is up to whoever fills the
     * object.
     */
    private MessageImageContent messageImageContent;
    private MessageRedEnvelopeContent messageRedEnvelopeContent;
    private MessagePrivateChatContent messagePrivateChatContent;
    private MessageVideoContent messageVideoContent;
    private MessageGiftContent messageGiftContent;
    private MessageLiveContent messageLiveContent;
    private MessageTransferContent messageTransferContent;
    private MessageHookUpContent messageHookUpContent;
    private MessageOpenRedEnvelopContent messageOpenRedEnvelopContent;
    private MessageCallContent messageCallContent;
    private MessageWebLinkContent messageWebLinkContent;
    private MessageShareDiscoverContent messageShareDiscoverContent;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getMessageTextContent() {
        return messageTextContent;
    }

    public void setMessageTextContent(String messageTextContent) {
        this.messageTextContent = messageTextContent;
    }

    public MessageImageContent getMessageImageContent() {
        return messageImageContent;
    }

    public void setMessageImageContent(MessageImageContent messageImageContent) {
        this.messageImageContent = messageImageContent;
    }

    public MessageRedEnvelopeContent getMessageRedEnvelopeContent() {
        return messageRedEnvelopeContent;
    }

    public void setMessageRedEnvelopeContent(MessageRedEnvelopeContent messageRedEnvelopeContent) {
        this.messageRedEnvelopeContent = messageRedEnvelopeContent;
    }

    public MessagePrivateChatContent getMessagePrivateChatContent() {
        return messagePrivateChatContent;
    }

    public void setMessagePrivateChatContent(MessagePrivateChatContent messagePrivateChatContent) {
        this.messagePrivateChatContent = messagePrivateChatContent;
    }

    public MessageVideoContent getMessageVideoContent() {
        return messageVideoContent;
    }

    public void setMessageVideoContent(MessageVideoContent messageVideoContent) {
        this.messageVideoContent = messageVideoContent;
    }

    public MessageGiftContent getMessageGiftContent() {
        return messageGiftContent;
    }

    public void setMessageGiftContent(MessageGiftContent messageGiftContent) {
        this.messageGiftContent = messageGiftContent;
    }

    public MessageLiveContent getMessageLiveContent() {
        return messageLiveContent;
    }

    public void setMessageLiveContent(MessageLiveContent messageLiveContent) {
        this.messageLiveContent = messageLiveContent;
    }

    public MessageTransferContent getMessageTransferContent() {
        return messageTransferContent;
    }

    public void setMessageTransferContent(MessageTransferContent messageTransferContent) {
        this.messageTransferContent = messageTransferContent;
    }

    public MessageHookUpContent getMessageHookUpContent() {
        return messageHookUpContent;
    }

    public void setMessageHookUpContent(MessageHookUpContent messageHookUpContent) {
        this.messageHookUpContent = messageHookUpContent;
    }

    public MessageOpenRedEnvelopContent getMessageOpenRedEnvelopContent() {
        return messageOpenRedEnvelopContent;
    }

    public void setMessageOpenRedEnvelopContent(MessageOpenRedEnvelopContent messageOpenRedEnvelopContent) {
        this.messageOpenRedEnvelopContent = messageOpenRedEnvelopContent;
    }

    public MessageCallContent getMessageCallContent() {
        return messageCallContent;
    }

    public void setMessageCallContent(MessageCallContent messageCallContent) {
        this.messageCallContent = messageCallContent;
    }

    public MessageWebLinkContent getMessageWebLinkContent() {
        return messageWebLinkContent;
    }

    public void setMessageWebLinkContent(MessageWebLinkContent messageWebLinkContent) {
        this.messageWebLinkContent = messageWebLinkContent;
    }

    public MessageShareDiscoverContent getMessageShareDiscoverContent() {
        return messageShareDiscoverContent;
    }

    public void setMessageShareDiscoverContent(MessageShareDiscoverContent messageShareDiscoverContent) {
        this.messageShareDiscoverContent = messageShareDiscoverContent;
    }
}
