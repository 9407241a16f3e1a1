/*
 * Maps each in-app navigation target to a fixed triple of scheme, host and path strings, read back
 * through three getters. Every constant except UNKNOWN uses the same scheme. A host with an empty
 * path names a top-level screen or tab, and a non-empty path names a page beneath that host.
 * UNKNOWN holds three empty strings, so matching it against a real target by host or path never
 * succeeds.
 */
package com.renrovia.common.enums;

/**
 * 跳转枚举
 * -------------------------------------------------------------------------------------------------
 */
public enum SchemeType {

    /**
     * 未知
     * -------------------------------------------------------------------------------------------------
     */
    UNKNOWN("", "", ""),

    /**
     * 跳到 Home 主页的指定的 Tab 项
     * -------------------------------------------------------------------------------------------------
     */
    HOME_TAB_HOT("oupai", "hot", ""),
    /**
     * The tab constants share one scheme and differ only by host, so the host string alone tells
     * them apart.
     */
    HOME_TAB_ACCOST("oupai", "accost", ""),
    HOME_TAB_MOMENT("oupai", "moment", ""),
    /**
     * Shares host "moment" with HOME_TAB_MOMENT and MOMENT_DETAILS, so any lookup must compare the
     * path as well to separate the three.
     */
    MOMENT_NOTIFICATION("oupai", "moment", "/message"),
    MOMENT_DETAILS("oupai", "moment", "/details"),
    HOME_TAB_MESSAGE("oupai", "message", ""),
    OPEN_SYSTEM_MESSAGE("oupai", "message", "/secretary"),

    /**
     * 跳转到用户全局的 个人、钱包、设置 页面
     * -------------------------------------------------------------------------------------------------
     */
    USER_TASK("oupai", "user", "/task"),
    USER_CENTER("oupai", "user", "/mainpage"),
    EDIT_USER_INFO("oupai", "user", "/edit/userInfo"),
    EDIT_COVER_WALL("oupai", "user", "/edit/coverWall"),
    EDIT_USER_IMAGE("oupai", "user", "/edit/userImage"),
    OPEN_GUARDIAN("oupai", "user", "/assets/guardian"),
    OPEN_GUARDIAN2("oupai", "user", "/guardian"),
    FEEDBACK("oupai", "user", "/feedback"),
    OPEN_MY_COUPON("oupai", "user", "/coupon"),
    OPEN_NEW_FRIEND("oupai", "user", "/newfriend"),

    /**
     * RECHARGE is resolved by the "recharge" host alone, while RECHARGE_WITH_PRODUCT_ID sits under
     * the "user" host with its own path.
     */
    RECHARGE("oupai", "recharge", ""),
    RECHARGE_WITH_PRODUCT_ID("oupai", "user", "/assets/easycoinpay"),
    /**
     * Two constants with different hosts and paths both lead to the live room, so code that
     * resolves a live room must accept either one.
     */
    LIVE_STUDIO_1("oupai", "video", ""),
    LIVE_STUDIO_2("oupai", "live", "/watch"),
    SHARE_ACTIVITY("oupai", "activity", "/share"),
    PUBLISH_DISCOVER("oupai", "discover", "/publish"),

    /**
     * IM 的单聊页面
     * -------------------------------------------------------------------------------------------------
     */
    CHAT("oupai", "im", "/single"),

    /**
     * 兑换页面
     * -------------------------------------------------------------------------------------------------
     */
    EXCHANGE("oupai", "user", "/assets/exchange"),

    /**
     * 打开H5
     * -------------------------------------------------------------------------------------------------
     */
    OPEN_URL("oupai", "webview", "/preview"),
    /**
     * Unlike OPEN_URL, which routes to the "webview" host with a path, this one carries only the
     * "openURL" host.
     */
    OPEN_URL_BY_BROWSER("oupai", "openURL", ""),

    /**
     * 打开贵族中心页面
     * -------------------------------------------------------------------------------------------------
     */
    OPEN_NOBLE_CENTER("oupai", "noble", ""),

    /**
     * 打开交易记录页面
     * -------------------------------------------------------------------------------------------------
     */
    OPEN_TRANSACTION_RECORDS("oupai", "transaction", "/records");

    /**
     * Fixed per constant at declaration and never changed, since enum constants are shared
     * singletons.
     */
    private final String scheme;
    private final String host;
    private final String path;

    /**
     * Takes the strings exactly as written in the constant list, with no null checks or
     * normalisation.
     */
    SchemeType(String scheme, String host, String path) {

        this.scheme = scheme;
        this.host = host;
        this.path = path;

    }

    public final String getHost() {

        return this.host;

    }

    public final String getPath() {

        return this.path;

    }

    public final String getScheme() {

        return this.scheme;

    }

}
