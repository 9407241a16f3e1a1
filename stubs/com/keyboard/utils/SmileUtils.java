// Stand-in for the emoticon keyboard module's SmileUtils (com.keyboard, an in-house module not in this
// tree): maps emoticon keys such as "[smile]" to images; the module's emoticon set and its art are not in
// the tree, so the table is empty and text stays as typed.
package com.keyboard.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.Collections;
import java.util.Map;

public class SmileUtils {
    /** emoticon key -> drawable resource */
    static final Map<String, Integer> emoticons = Collections.emptyMap();

    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        EmoticonHelper.getInstance().replaceEmoticons(context, spannable);
        return spannable;
    }
}
