package com.valvivio.video.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Spells Chinese text in pinyin (Latin letters, upper case) for sorting and letter indexes; other text is
 * kept as it is.
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /** The pinyin of the text, upper case; "#" for empty text. */
    public String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        return transliterator.transliterate(text).replace(" ", "").toUpperCase();
    }

    public String getPinyin(String text) {
        return toPinyin(text);
    }
}
