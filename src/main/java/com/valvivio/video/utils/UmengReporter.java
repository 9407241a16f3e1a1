/*
 * Sends analytics through Umeng's MobclickAgent, using the application instance as context. Error
 * reports pass either a Throwable or a text prefixed with CATCH_INFO and the tag. reportEvent and
 * trackEvent make the same onEvent call. reportSocialShare reports a share only for a logged-in
 * user with auth entries and a recognised platform.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;

public class UmengReporter {

    /**
     * The message reads as "CATCH_INFO tag: info".
     */
    public static void reportCatchInfo(String tag, String info) {
        MobclickAgent.reportError(YZBApplication.getInstance(),
                "CATCH_INFO " + tag + ": " + info);
    }

    public static void reportEvent(String tag) {
        MobclickAgent.onEvent(YZBApplication.getInstance(), tag);
    }

    public static void reportError(Throwable e) {
        MobclickAgent.reportError(YZBApplication.getInstance(), e);
    }

    public static void reportSocialShare(Context context, String platType, String platformId) {
        UMPlatformData.UMedia media = null;
        final User user = YZBApplication.getCurrentUser();
        // With no user or no auth list, nothing is reported.
        if (user != null && user.getAuth() != null) {
            String uid = "";
            // Takes the token of the first auth entry of the matching kind: weibo uses sina, both
            // weixin and weixin_circle use weixin, and qq uses qq. An unknown platType leaves uid
            // empty.
            for (User.AuthEntity authEntity : user.getAuth()) {
                if ("weibo".equals(platType)) {
                    if (authEntity.getType().equals("sina")) {
                        uid = authEntity.getToken();
                        break;
                    }
                } else if ("weixin".equals(platType) || "weixin_circle".equals(platType)) {
                    if (authEntity.getType().equals("weixin")) {
                        uid = authEntity.getToken();
                        break;
                    }
                } else if ("qq".equals(platType)) {
                    if (authEntity.getType().equals("qq")) {
                        uid = authEntity.getToken();
                        break;
                    }
                }
            }
            if ("weibo".equals(platType)) {
                media = UMPlatformData.UMedia.SINA_WEIBO;
            } else if ("weixin".equals(platType)) {
                media = UMPlatformData.UMedia.WEIXIN_FRIENDS;
            } else if ("weixin_circle".equals(platType)) {
                media = UMPlatformData.UMedia.WEIXIN_CIRCLE;
            } else if ("qq".equals(platType)) {
                media = UMPlatformData.UMedia.TENCENT_QQ;
            }
            // Needs both a known media and a non-empty token; gender is set only for exact
            // "female" or "male".
            if (media != null && !TextUtils.isEmpty(uid)) {
                UMPlatformData umPlatformData = new UMPlatformData(media, uid);
                if ("female".equals(user.getGender())) {
                    umPlatformData.setGender(UMPlatformData.GENDER.FEMALE);
                } else if ("male".equals(user.getGender())) {
                    umPlatformData.setGender(UMPlatformData.GENDER.MALE);
                }
                MobclickAgent.onSocialEvent(context, umPlatformData);
            }

        }
    }

    public static void trackEvent(String eventId) {
        MobclickAgent.onEvent(YZBApplication.getInstance(), eventId);
    }
}
