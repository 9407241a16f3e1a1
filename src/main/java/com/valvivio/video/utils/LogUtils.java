/*
 * Forwards each call to android.util.Log at a fixed level. It resolves the tag first and turns the
 * message into text with String.valueOf, so a null message logs as "null". Most methods are
 * aliases: d, log, debug and logDebug log at debug level, and v and verbose at verbose. i, info,
 * logInfo, logMessage, logTag, logTagged and logClass log at info. The e, error, logError and
 * logException methods log at error, and so does logForClass.
 */
package com.valvivio.video.utils;

import android.util.Log;

/**
 * Logging of the older screens through android.util.Log. A tag may be a string or a class (its simple
 * name is used); a call without a tag logs under "LogUtils".
 */
public class LogUtils {

    public static final boolean DEBUG = true;
    private static final String DEFAULT_TAG = "LogUtils";

    /**
     * A Class gives its simple name, e.g. MainActivity.class becomes "MainActivity"; null gives
     * the default tag and anything else gives its toString().
     */
    private static String tag(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag == null ? DEFAULT_TAG : tag.toString();
    }

    private static String text(Object message) {
        // String.valueOf never returns null, so Log never receives a null message.
        return String.valueOf(message);
    }

    public static void log(Object message) {
        Log.d(DEFAULT_TAG, text(message));
    }

    public static void log(Object tag, Object message) {
        Log.d(tag(tag), text(message));
    }

    public static void d(Object message) {
        Log.d(DEFAULT_TAG, text(message));
    }

    public static void d(Object tag, Object message) {
        Log.d(tag(tag), text(message));
    }

    public static void debug(Object tag, Object message) {
        Log.d(tag(tag), text(message));
    }

    public static void logDebug(Object tag, Object message) {
        Log.d(tag(tag), text(message));
    }

    public static void v(Object tag, Object message) {
        Log.v(tag(tag), text(message));
    }

    public static void verbose(Object tag, Object message) {
        Log.v(tag(tag), text(message));
    }

    public static void i(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void info(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logInfo(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logMessage(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logTag(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logTagged(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logClass(Object tag, Object message) {
        Log.i(tag(tag), text(message));
    }

    public static void logForClass(Object tag, Object message) {
        // Logs at error level, unlike logClass, which logs at info.
        Log.e(tag(tag), text(message));
    }

    public static void e(Object message) {
        Log.e(DEFAULT_TAG, text(message));
    }

    public static void e(Object tag, Object message) {
        Log.e(tag(tag), text(message));
    }

    public static void e(Object tag, Object message, Throwable throwable) {
        // Log.e adds the throwable's stack trace to the entry.
        Log.e(tag(tag), text(message), throwable);
    }

    public static void error(Object message) {
        Log.e(DEFAULT_TAG, text(message));
    }

    public static void error(Object tag, Object message) {
        Log.e(tag(tag), text(message));
    }

    public static void error(Object tag, Object message, Throwable throwable) {
        Log.e(tag(tag), text(message), throwable);
    }

    public static void logError(Object tag, Object message) {
        Log.e(tag(tag), text(message));
    }

    public static void logError(Object tag, Object message, Throwable throwable) {
        Log.e(tag(tag), text(message), throwable);
    }

    public static void logException(Object tag, Object message, Throwable throwable) {
        Log.e(tag(tag), text(message), throwable);
    }
}
