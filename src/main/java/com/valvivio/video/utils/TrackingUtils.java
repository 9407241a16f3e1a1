package com.valvivio.video.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Registers the app with the tracking service once per installation: the app key and channel are kept,
 * URL-encoded, for the tracking requests.
 */
public class TrackingUtils {

    private static final String PREFS = "tracking_prefs";

    public void integrateApp(Context context, String appKey) throws UnsupportedEncodingException {
        String query = "appkey=" + URLEncoder.encode(appKey, "UTF-8")
                + "&channel=" + URLEncoder.encode(ChannelUtils.getChannelName(context), "UTF-8");
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("integrate_query", query).apply();
    }
}
