/*
 * Builds a WebViewActivity intent from a BrowserParams value and starts it; launch and start are
 * aliases of open. Callers fill in the params (create, setters, addFlags, setFromPush) and pass
 * them. open does nothing if the context is null, the params are null or the URL is empty.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvivio.video.activity.WebViewActivity;

/**
 * Opens a web page of the app in WebViewActivity.
 */
public class BrowserLauncher {

    public static void open(Context context, BrowserParams params) {
        if (context == null || params == null || TextUtils.isEmpty(params.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_KEY_URL, params.getUrl());
        intent.putExtra(WebViewActivity.EXTRA_TITLE, params.getTitle());
        intent.putExtra(WebViewActivity.EXTRA_KEY_TYPE, params.getType());
        intent.putExtra(WebViewActivity.EXTRA_KEY_SHOW_SHARE, params.isShare());
        // This extra uses a raw key, unlike the others, which use WebViewActivity constants. The
        // receiving screen must read exactly this string.
        intent.putExtra("extra_special_type", params.getSpecialType());
        // Adds the flags accumulated in the params; a value of zero adds none.
        intent.addFlags(params.getFlags());
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, BrowserParams params) {
        open(context, params);
    }

    public static void start(Context context, BrowserParams params) {
        open(context, params);
    }

    /** The page to open: its URL, title, page type and mode, and whether it offers sharing. */
    public static class BrowserParams {
        private String url;
        private String title;
        private int type;
        /**
         * mode has a getter, but open does not put it into the intent.
         */
        private int mode;
        private boolean isShare;
        private int specialType;
        private int flags;

        public static BrowserParams create() {
            return new BrowserParams();
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public boolean isShare() {
            return isShare;
        }

        public void setShare(boolean share) {
            isShare = share;
        }

        /** The kind of entry the page was opened from (the personal list's specialType). */
        public int getSpecialType() {
            return specialType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        /** Intent flags to start the page with. */
        public void addFlags(int flags) {
            // Flags are OR-ed in, so repeated calls accumulate and a flag set twice is kept once.
            // There is no method that clears a flag.
            this.flags |= flags;
        }

        public int getFlags() {
            return flags;
        }

        /** A page opened from a push notification starts in a task of its own. */
        public void setFromPush(boolean fromPush) {
            // Passing false leaves the flags unchanged; it does not remove a NEW_TASK flag that
            // was already added.
            if (fromPush) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }
}
