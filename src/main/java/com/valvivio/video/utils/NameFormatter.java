package com.valvivio.video.utils;

import android.text.TextUtils;

/**
 * Parses the numbers users and forms give as text: user numbers, ids, amounts. Text that is not a number
 * reads as 0.
 */
public class NameFormatter {

    public static int parseId(String text) {
        return toInt(text);
    }

    /** A user's number as the numeric uid the RTC channels use. */
    public static int toUid(String name) {
        return toInt(name);
    }

    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int toAmount(String text) {
        return toInt(text);
    }

    public static int parseAmount(String text) {
        return toInt(text);
    }

    /** A stable non-negative number of a name, e.g. to pick a colour for it. */
    public static int nameHash(String name) {
        return name == null ? 0 : name.hashCode() & 0x7fffffff;
    }

    /** A name for display: null reads as "". */
    public static String format(String name) {
        return name == null ? "" : name.trim();
    }
}
