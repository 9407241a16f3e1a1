/*
 * Exposes one shared instance through a private constructor, and its init delegates to
 * WeChatManager.initialize.
 */
package wechat.helper;

import app.share.wechat.WeChatManager;

public final class WeChatInitializer {

    public static final WeChatInitializer instance = new WeChatInitializer();

    private WeChatInitializer() {
    }

    public final void init(String appId) {
        WeChatManager.initialize();
    }

}
