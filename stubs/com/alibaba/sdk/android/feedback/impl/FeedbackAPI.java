// Stand-in for Alibaba Feedback's FeedbackAPI: keeps the settings the app makes and hands out a page where the user
// types a feedback and sends it, with the contact, nickname and card the app gave, to the server stand-in (feedback/send).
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    public static class FeedbackPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            EditText content = new EditText(inflater.getContext());
            content.setHint("Your feedback");
            Button send = new Button(inflater.getContext());
            send.setText("Send");
            TextView status = new TextView(inflater.getContext());
            status.setGravity(Gravity.CENTER);
            send.setOnClickListener(v -> {
                String text = content.getText().toString().trim();
                if (text.isEmpty()) return;
                send.setEnabled(false);
                new Thread(() -> {
                    boolean sent = post(text);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        status.setText(sent ? "Feedback sent" : "Not sent, try again");
                        if (sent) content.setText("");
                        send.setEnabled(true);
                    });
                }).start();
            });
            page.addView(content);
            page.addView(send);
            page.addView(status);
            return page;
        }
    }

    /** The feedback service's request: the text with the user's contact, nickname and name (his card). */
    private static boolean post(String content) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + zeus.ZeusCore.server() + "/feedback/send").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            JSONObject body = new JSONObject().put("content", content).put("contact", contactInfo).put("nick", userNick)
                    .put("name", appExtInfo == null ? null : appExtInfo.optString("name"));
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The app key and secret are ignored in this stub, whereas Alibaba's init sets up the feedback
     * SDK with them.
     */
    public static void init(Application application, String appKey, String appSecret) {
    }

    public static Fragment getFeedbackFragment() {
        if (feedbackFragment == null) {
            feedbackFragment = new FeedbackPage();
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
        // The interrupt is stored but never called in this stub, since its page uses no
        // permission; Alibaba's feedback page calls it before using a permission that is missing.
        interrupts.put(type, interrupt);
    }

    /**
     * This setter does nothing in this stub, and neither do the title-bar height, history text
     * size and translucency setters below; in Alibaba's SDK they change how the feedback page
     * looks.
     */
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
