package com.lorvedor.sdk.im.annotation;

/**
 * Match on the string codes, not ordinals. Declaration order differs from code order: PRIVACY_TIPS
 * "9999" comes before IMAGE "1".
 */
public enum MessageType {
    /** 未知消息类型 */
    UNKNOWN("-1"),
    /** 文本消息 */
    TEXT("0"),
    /** 安全提示消息 */
    PRIVACY_TIPS("9999"),
    /** 图片消息 */
    IMAGE("1"),
    /** 红包消息 */
    RED_ENVELOPE("2"),
    /** 私聊消息 */
    PRIVATE_CHAT("3"),
    /** 发送视频 */
    VIDEO("4"),
    /** 礼物消息 5 */
    GIFT("5"),
    /** 直播消息 6 */
    LIVE("6"),
    /** 转账消息 7 */
    TRANSFER("7"),
    /** 约会消息 8 */
    HOOK_UP("8"),
    /** 开启红包消息 9 */
    OPEN_RED_ENVELOPE("9"),
    /** 搭讪消息 100 */
    ACCOST("100"),
    /** 视频通话 */
    CALL("101"),

    WEB("102"),
    /** 发现页动作消息 103 */
    DISCOVER("103");
    private final String type;
    MessageType(String type) { this.type = type; }
    /**
     * Returns the string code, such as "5" for GIFT.
     */
    public final String getType() { return type; }
}
