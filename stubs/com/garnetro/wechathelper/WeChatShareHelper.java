// Stand-in for the WeChat share and sign-in helper over the WeChat OpenSDK (a sign-in service is not rebuilt, and
// there is no WeChat app on this machine): every share and every sign-in answers onNotInstall, so no one is ever
// signed in through it and nothing is shared.
package com.garnetro.wechathelper;

import android.graphics.Bitmap;

import com.garnetro.wechathelper.enums.Scene;

import java.util.ArrayList;
import java.util.List;

import listener.WeChatShareListener;
import r7.WeChatAuthListener;

public final class WeChatShareHelper {
    private static final List<WeChatShareListener> LISTENERS = new ArrayList<>();

    private WeChatShareHelper() {
    }

    /** Listeners that hear of every share's outcome, beside the share's own listener. */
    public static void addListener(WeChatShareListener listener) {
        LISTENERS.add(listener);
    }

    public static void shareImage(Bitmap bitmap, Scene scene, WeChatShareListener listener) {
        notInstalled(listener);
    }

    public static void shareWebPage(Bitmap thumb, Scene scene, String url, String title, String desc, WeChatShareListener listener) {
        notInstalled(listener);
    }

    public static void login(WeChatAuthListener listener) {
        listener.onNotInstall();
    }

    private static void notInstalled(WeChatShareListener listener) {
        listener.onNotInstall();
        for (WeChatShareListener l : new ArrayList<>(LISTENERS)) {
            l.onNotInstall();
        }
    }
}
