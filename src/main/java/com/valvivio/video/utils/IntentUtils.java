/*
 * Reads an int stored in an intent as a decimal string extra, falling back to a default.
 */
package com.valvivio.video.utils;

import android.content.Intent;
import android.text.TextUtils;

public class IntentUtils {

    public static Integer getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null || TextUtils.isEmpty(key)) return defaultValue;
        String value = intent.getStringExtra(key);
        // Digits only, so "-5" or "1.0" give the default; "99999999999" overflows int and also
        // gives the default.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }
}
