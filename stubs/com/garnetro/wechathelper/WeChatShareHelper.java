// Stand-in for the WeChat share and sign-in helper over the WeChat OpenSDK (the helper is not served; a sign-in
// service is not rebuilt): a share or sign-in leaves its callback in WeChatBase, where WXEntryActivity (which the
// WeChat app answers) reads it, and sends its request through the served OpenSDK. Without the WeChat app (as on this
// machine) every share and every sign-in answers onNotInstall at once, so no one is ever signed in through it.
package com.garnetro.wechathelper;

import android.graphics.Bitmap;

import com.brivatix.social.ShareContext;
import com.garnetro.wechathelper.enums.Scene;
import com.garnetro.wechathelper.net.response.AccessTokenInfo;
import com.garnetro.wechathelper.net.response.WeChatUserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import app.share.wechat.WeChatBase;
import app.share.wechat.WeChatManager;
import listener.WeChatShareListener;
import r7.WeChatAuthListener;
import wechat.listener.WeChatAuthCallback;
import wechat.listener.WeChatShareCallback;

public final class WeChatShareHelper {
    private static final List<WeChatShareListener> LISTENERS = new ArrayList<>();

    private WeChatShareHelper() {
    }

    /** Listeners that hear of every share's outcome, beside the share's own listener. */
    public static void addListener(WeChatShareListener listener) {
        LISTENERS.add(listener);
    }

    public static void shareImage(Bitmap bitmap, Scene scene, WeChatShareListener listener) {
        share(new WXMediaMessage(new WXImageObject(bitmap)), scene, listener);
    }

    public static void shareWebPage(Bitmap thumb, Scene scene, String url, String title, String desc, WeChatShareListener listener) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        message.setThumbImage(thumb);
        share(message, scene, listener);
    }

    public static void login(WeChatAuthListener listener) {
        IWXAPI api = api();
        if (!api.isWXAppInstalled()) {
            listener.onNotInstall();
            return;
        }
        WeChatBase.setAuthCallback(new WeChatAuthCallback() {
            @Override
            public void onSuccess(AccessTokenInfo accessTokenInfo, WeChatUserInfo weChatUserInfo) {
                listener.onSuccess(accessTokenInfo, weChatUserInfo);
            }

            @Override
            public void onError(Integer errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onAuthDenied() {
                listener.onCancel();
            }

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
        listener.onStart();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    private static void share(WXMediaMessage message, Scene scene, WeChatShareListener listener) {
        List<WeChatShareListener> all = new ArrayList<>(LISTENERS);
        all.add(0, listener);
        IWXAPI api = api();
        if (!api.isWXAppInstalled()) {
            for (WeChatShareListener l : all) l.onNotInstall();
            return;
        }
        // WXEntryActivity hands WeChat's answer here: error is a denied share, response a failed send
        WeChatBase.setShareCallback(new WeChatShareCallback() {
            @Override
            public void onStart() {
                for (WeChatShareListener l : all) l.onWeChatShareStart();
            }

            @Override
            public void onResponse(SendMessageToWX.Resp resp) {
                for (WeChatShareListener l : all) l.onWeChatShareSentFailed(resp);
            }

            @Override
            public void onSuccess(SendMessageToWX.Resp resp) {
                for (WeChatShareListener l : all) l.onWeChatShareSuccess(resp);
            }

            @Override
            public void onCancel(SendMessageToWX.Resp resp) {
                for (WeChatShareListener l : all) l.onWeChatShareCancel(resp);
            }

            @Override
            public void onError(SendMessageToWX.Resp resp) {
                for (WeChatShareListener l : all) l.onWeChatShareAuthDenied(resp);
            }

            @Override
            public void onUnsupported(SendMessageToWX.Resp resp) {
                for (WeChatShareListener l : all) l.onWeChatShareError(resp);
            }
        });
        WeChatBase.getShareCallback().onStart();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene.getValue();
        api.sendReq(req);
    }

    private static IWXAPI api() {
        return WeChatManager.getOrCreate(ShareContext.getInstance()).getWeChatApi();
    }
}
