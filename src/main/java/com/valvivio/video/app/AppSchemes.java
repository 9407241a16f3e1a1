/*
 * Holds the deep-link constants, each the scheme string followed by a route name, and reads the
 * raw URL that a router launch puts in the intent.
 */
package com.valvivio.video.app;

import android.content.Intent;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;

/**
 * The app's deep links: the scheme and the route prefixes the older screens recognise in the raw URL a
 * router launch carries.
 */
public class AppSchemes {

    public static final String SCHEME = "examplelive://";
    /**
     * This and LINK_PREFIX are the same value as SCHEME under other names.
     */
    public static final String SCHEME_YZBVIDEO = SCHEME;
    public static final String LINK_PREFIX = SCHEME;
    public static final String SCHEME_TIMELINE = SCHEME + "timeline";
    public static final String SCHEME_ACTIVITY = SCHEME + "activity";
    public static final String SCHEME_MESSAGE = SCHEME + "message";
    public static final String SCHEME_FIRST_RECHARGE = SCHEME + "recharge";
    public static final String SCHEME_COOPERATION = SCHEME + "cooperation";
    public static final String NOTICE_DETAIL_PREFIX = SCHEME + "notice";
    public static final String ROUTE_MAIN_PAGE = SCHEME + "main/page";
    public static final String ROUTE_MAIN_PAGE_TAB = SCHEME + "main/tab";
    public static final String ROUTE_DISCOVERY = SCHEME + "discovery";
    public static final String ROUTE_MESSAGE = SCHEME + "main/message";

    /** The raw URL a router launch carries, or "". */
    public static String getSchemeUrl(Intent intent) {
        // A null intent and an intent without the extra both give "", so callers need no null
        // check.
        String url = intent == null ? null : intent.getStringExtra(Routers.KEY_RAW_URL);
        return url == null ? "" : url;
    }

    public static boolean isSchemeIntent(Intent intent) {
        // True only when the router put a non-empty URL in the intent; a plain launch gives "" and
        // so false.
        return !TextUtils.isEmpty(getSchemeUrl(intent));
    }

    public static boolean isFromScheme(Intent intent) {
        return isSchemeIntent(intent);
    }
}
