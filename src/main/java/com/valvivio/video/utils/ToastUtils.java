/*
 * Shows toasts from either text or a string resource. Every public method ends in one of two
 * builders: makeToast for a plain toast at the default place, and showIconMessage for a centred
 * toast with an icon above the text. The many alias names only fix the length: the text and
 * resource variants without a duration use Toast.LENGTH_SHORT, and the Long ones use
 * Toast.LENGTH_LONG. A null context or empty text shows nothing, so callers need no checks of
 * their own.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.prirara.renrovia.R;

/**
 * Toasts of the older screens: plain text or a string resource, short or long, and the icon toasts shown
 * in the middle of the screen with the icon above the text.
 */
public class ToastUtils {

    private static void makeToast(Context context, CharSequence text, int duration) {
        // A null context, or null or empty text, is dropped silently; this also covers text()
        // returning null when there is no context.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to the calling screen. The
        // duration goes straight to Toast, which expects LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    /**
     * Resolves a string resource, or gives null without a context. Only the context is guarded, so
     * an unknown id still fails inside getString.
     */
    private static String text(Context context, @StringRes int resId) {
        return context == null ? null : context.getString(resId);
    }

    public static void show(Context context, CharSequence text) {
        makeToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        makeToast(context, text(context, resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        makeToast(context, text, duration);
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        makeToast(context, text(context, resId), duration);
    }

    /**
     * This and the following aliases, up to showMessage, all end in a short toast at the default
     * place.
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToastLong(Context context, CharSequence text) {
        makeToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, @StringRes int resId) {
        makeToast(context, text(context, resId), Toast.LENGTH_LONG);
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        makeToast(context, text, duration);
    }

    /** A toast in the middle of the screen with the icon drawn above the text. */
    public static void showIconMessage(Context context, @DrawableRes int iconRes, CharSequence text, int duration) {
        // Same guard as makeToast, repeated because this path builds its own toast.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The toast's own view may be absent; then the icon is skipped and only the centred text
        // is shown.
        android.view.View view = toast.getView();
        if (view != null) {
            android.widget.TextView textView = view.findViewById(android.R.id.message);
            if (textView != null) {
                // Puts the icon at its intrinsic size in the top slot of the compound drawables,
                // so it sits above the message text.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            }
        }
        toast.show();
    }

    public static void showIconToast(Context context, @DrawableRes int iconRes, @StringRes int resId) {
        showIconMessage(context, iconRes, text(context, resId), Toast.LENGTH_SHORT);
    }

    public static void showIconToast(Context context, @DrawableRes int iconRes, CharSequence text) {
        showIconMessage(context, iconRes, text, Toast.LENGTH_SHORT);
    }

    public static void showIconToastRes(Context context, @DrawableRes int iconRes, @StringRes int resId) {
        showIconToast(context, iconRes, resId);
    }

    public static void showWithIcon(Context context, @DrawableRes int iconRes, @StringRes int resId) {
        showIconToast(context, iconRes, resId);
    }

    public static void showWithIcon(Context context, @DrawableRes int iconRes, CharSequence text) {
        showIconToast(context, iconRes, text);
    }

    public static void showWithIconRes(Context context, @DrawableRes int iconRes, @StringRes int resId) {
        showIconToast(context, iconRes, resId);
    }

    /** Type 1 is a success, 2 a failure, anything else plain text. */
    public static void showWithType(Context context, CharSequence text, int type) {
        // For example, type 1 with the text "Saved" gives a centred short toast with the success
        // icon, while type 0 or 3 gives a plain short toast at the default place.
        if (type == 1) {
            showIconToast(context, R.drawable.icon_tool_operate_success, text);
        } else if (type == 2) {
            showIconToast(context, R.drawable.icon_tool_operate_failed, text);
        } else {
            show(context, text);
        }
    }

    /**
     * Uses the success icon with the bet_success string, shown short and centred.
     */
    public static void showBetSuccess(Context context) {
        showIconToast(context, R.drawable.icon_tool_operate_success, R.string.bet_success);
    }
}
