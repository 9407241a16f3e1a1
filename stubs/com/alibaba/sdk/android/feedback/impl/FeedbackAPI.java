// Stand-in for Alibaba Feedback's FeedbackAPI (not served; a customer-feedback service that is not rebuilt):
// keeps the settings the app makes and hands out a page that says the feedback service is unavailable.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FeedbackAPI {
    public static Activity activity;

    private static final Map<String, PermissionInterrupt> interrupts = new HashMap<>();
    private static Fragment feedbackFragment;
    private static String contactInfo;
    private static String userNick;
    private static JSONObject appExtInfo;

    public static class UnavailableFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Feedback service unavailable");
            return text;
        }
    }

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static Fragment getFeedbackFragment() {
        if (feedbackFragment == null) {
            feedbackFragment = new UnavailableFragment();
        }
        return feedbackFragment;
    }

    /** the page is ready at once: the open callback runs on the main thread */
    public static void setFeedbackFragment(Callable<?> onOpen, Callable<?> onClose) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                onOpen.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void setPermissionInterrupt(String type, PermissionInterrupt interrupt) {
        interrupts.put(type, interrupt);
    }

    public static void setBackIcon(int resId) {
    }

    public static void setTitleBarHeight(int height) {
    }

    public static void setHistoryTextSize(float size) {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setDefaultUserContactInfo(String contact) {
        contactInfo = contact;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void cleanFeedbackFragment() {
        feedbackFragment = null;
    }

    public static void cleanActivity() {
        activity = null;
    }
}
