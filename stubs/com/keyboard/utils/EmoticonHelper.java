// Stand-in for the emoticon keyboard module's EmoticonHelper (com.keyboard, an in-house module not in this
// tree): puts an image span over every emoticon key of SmileUtils' table found in the text.
package com.keyboard.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Map;

public class EmoticonHelper {
    private static final EmoticonHelper instance = new EmoticonHelper();

    public static EmoticonHelper getInstance() {
        return instance;
    }

    public void replaceEmoticons(Context context, Spannable spannable) {
        String text = spannable.toString();
        for (Map.Entry<String, Integer> entry : SmileUtils.emoticons.entrySet()) {
            int index = text.indexOf(entry.getKey());
            while (index >= 0) {
                spannable.setSpan(new ImageSpan(context, entry.getValue()), index, index + entry.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(entry.getKey(), index + entry.getKey().length());
            }
        }
    }
}
