/*
 * Builds one parameter map per broadcast event and sends it to the log URL through the shared HTTP
 * config. Each report method starts from base, which puts event, vid, extra and a millisecond
 * timestamp in insertion order, then adds its own keys and calls send. A request that fails puts
 * its map in the static failed list. flush copies and empties that list under its lock, then sends
 * each map again, so a map that fails again is queued again. flush does nothing until init has set
 * appContext.
 */
package com.valvivio.video.utils.statistics;

import android.content.Context;

import com.valvivio.video.bean.statistics.LiveStateParams;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpConfig;
import app.net.ApiCallback;

/**
 * Reports a broadcast's events (start result, errors, stream changes, pauses, stream parameters) to the
 * log server as one GET request each. An event whose request failed is kept until flush sends it again.
 */
public class LiveEventReporter {

    /**
     * Set by init. send prefers it over the caller's context, and flush needs it in order to run.
     */
    private static Context appContext;
    /**
     * Every access locks on this list itself, both in onError and in flush.
     */
    private static final List<Map<String, String>> failed = new ArrayList<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void reportResult(Context context, String vid, String extra, String result) {
        Map<String, String> params = base("live_result", vid, extra);
        params.put("result", result);
        send(context, params);
    }

    public static void reportErrorState(Context context, String vid, String extra, String state) {
        Map<String, String> params = base("live_error", vid, extra);
        params.put("state", state);
        send(context, params);
    }

    public static void reportPauseReason(Context context, String vid, String extra, String reason) {
        Map<String, String> params = base("live_pause", vid, extra);
        params.put("reason", reason);
        send(context, params);
    }

    public static void reportStreamEvent(Context context, String event, String pushUrl, String vid, int videoWidth,
                                         int videoHeight, int encodeWidth, int encodeHeight, String extra) {
        Map<String, String> params = base(event, vid, extra);
        params.put("push_url", pushUrl);
        // Example: a width of 720 and a height of 1280 give "720x1280".
        params.put("video_size", videoWidth + "x" + videoHeight);
        params.put("encode_size", encodeWidth + "x" + encodeHeight);
        send(context, params);
    }

    public static void reportStreamParams(Context context, String vid, String extra, LiveStateParams stateParams,
                                          String finalUrl) {
        Map<String, String> params = base("live_params", vid, extra);
        // The whole stateParams object travels as one JSON string under a single key.
        params.put("params", JsonUtils.toJson(stateParams));
        params.put("final_url", finalUrl);
        send(context, params);
    }

    private static Map<String, String> base(String event, String vid, String extra) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("vid", vid);
        params.put("extra", extra);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /** Sends again the events whose report failed. */
    public static void flush() {
        if (appContext == null) {
            return;
        }
        List<Map<String, String>> retry;
        synchronized (failed) {
            // Copying and then clearing under the lock means sends below that fail again add to
            // failed, not to the list this loop walks.
            retry = new ArrayList<>(failed);
            failed.clear();
        }
        for (Map<String, String> params : retry) {
            send(appContext, params);
        }
    }

    private static void send(Context context, Map<String, String> params) {
        // Uses the application context once init has run, and otherwise the caller's, which must
        // then be non-null.
        Context ctx = appContext != null ? appContext : context.getApplicationContext();
        String url = app.network.host.ApiUrls.getLogUrl(ctx);
        HttpConfig.getInstance(ctx).request(url, params, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String message) {
                LogUtils.d("LiveEventReporter", "report failed: " + message);
                synchronized (failed) {
                    // The same map object is queued, so a retried event keeps its original time
                    // value.
                    failed.add(params);
                }
            }
        });
    }
}
