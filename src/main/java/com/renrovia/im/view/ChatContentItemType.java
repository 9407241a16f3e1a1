/*
 * Tags chat rows with integer codes that encode both the sender side and the content kind.
 * Left-side kinds run from 0 to 12, right-side kinds use the same kind plus 2000, and a centred
 * tip sits at 1001.
 */
package com.renrovia.im.view;

/**
 * 聊天消息条目类型
 */
public enum ChatContentItemType {

    /**
     * Unknown content uses negative codes, -1 on the left and -2 on the right, so it never
     * collides with the kinds numbered from 0.
     */
    LEFT_UNKNOWN(-1),

    RIGHT_UNKNOWN(-2),

    LEFT_TEXT(0),
    LEFT_IMAGE(1),
    LEFT_RED_ENVELOPE(2),
    LEFT_PRIVATE_CHAT(3),
    LEFT_VIDEO(4),
    // 礼物
    LEFT_GIFT(5),
    // 直播
    LEFT_LIVE(6),
    // 转账
    LEFT_TRANSFER(7),
    LEFT_HOOK_UP(8),
    LEFT_OPEN_RED_ENVELOPE(9),
    LEFT_CALL(10),
    // 外链组件
    LEFT_WEB(11),
    LEFT_DISCOVER(12),

    // 隐私提示
    CENTER_PRIVACY_TIPS(1001),

    /**
     * Each right code is its left counterpart plus 2000; for example, LEFT_GIFT is 5 and
     * RIGHT_GIFT is 2005.
     */
    RIGHT_TEXT(2000),
    RIGHT_IMAGE(2001),
    RIGHT_RED_ENVELOPE(2002),
    RIGHT_PRIVATE_CHAT(2003),
    RIGHT_VIDEO(2004),
    // 礼物
    RIGHT_GIFT(2005),
    // 直播
    RIGHT_LIVE(2006),
    // 转账
    RIGHT_TRANSFER(2007),
    RIGHT_HOOK_UP(2008),
    RIGHT_OPEN_RED_ENVELOPE(2009),
    RIGHT_CALL(2010),
    // 外链组件
    RIGHT_WEB(2011),
    RIGHT_DISCOVER(2012);

    private final int type;

    ChatContentItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

}
