/*
 * Turns URLs and @-mentions inside text into clickable spans. Each method scans with a regex and
 * adds a span for each non-empty match. It returns a SpannableString only if something matched,
 * and otherwise returns the original text. When the input is already a SpannableString, the spans
 * are added to that same object, so the caller's text changes in place.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkUtils {

    /**
     * 将含有http://,ftp://,https://,www开头的文本转化为可跳转的文本
     *
     * @param text        目标文本
     * @param clickDisabled 是否禁用点击
     * @return 处理后的文本
     */
    public static CharSequence linkifyUrls(@NonNull final Context context, @NonNull CharSequence text, final boolean clickDisabled) {
        Pattern p = Pattern.compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr|php)[^\u4e00-\u9fa5\\s]*");
        Matcher matcher = p.matcher(text);
        SpannableString spannableString;
        if (text instanceof SpannableString) {
            spannableString = (SpannableString) text;
        } else {
            spannableString = new SpannableString(text);
        }
        boolean foundUrl = false;
        try {
            while (matcher.find()) {
                System.out.println(matcher.group());
                final String url = matcher.group();
                if (!TextUtils.isEmpty(url)) {
                    foundUrl = true;
                    // The text before the match becomes the page title, "see " in the example
                    // above.
                    String title = TextUtils.substring(text, 0, matcher.start());
                    try {
                        // Opens the web page with the matched url unless clicks are disabled, in
                        // which case only a hint toast is shown; the link stays underlined.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (!clickDisabled) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("extra_key_url", url);
                                    intent.putExtra("extra_title", title);
                                    intent.putExtra("extra_key_type", 14);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.showToast(context, R.string.anchor_secretaire_link_can_not_click_hint);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                            }
                        }, matcher.start(), matcher.start() + matcher.group().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IndexOutOfBoundsException e) {
                        // A span that cannot be placed is logged and skipped, and scanning goes
                        // on.
                        LogUtils.logMessage("", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (foundUrl) {
            return spannableString;
        } else {
            return text;
        }
    }


    public static CharSequence linkifyMentions(@NonNull final Context context, @NonNull CharSequence text, final boolean clickDisabled) {
        // Matches @ followed by exactly eight digits with word boundaries around them:
        // "@12345678!" matches, "@123456789" does not.
        Pattern p = Pattern.compile("@\\b(\\d{8})\\b");
        Matcher matcher = p.matcher(text);
        SpannableString spannableString;
        if (text instanceof SpannableString) {
            spannableString = (SpannableString) text;
        } else {
            spannableString = new SpannableString(text);
        }
        boolean foundUrl = false;

        try {
            while (matcher.find()) {
                System.out.println(matcher.group());
                final String match = matcher.group();
                if (!TextUtils.isEmpty(match)) {
                    foundUrl = true;
                    // The digits without the @ become the name MentionSpan looks up.
                    final String nickname = match.replace("@", "");
                    try {
                        spannableString.setSpan(new MentionSpan(clickDisabled, context, nickname), matcher.start(),
                                matcher.start() + matcher.group().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IndexOutOfBoundsException e) {
                        LogUtils.logMessage("", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (foundUrl) {
            return spannableString;
        } else {
            return text;
        }
    }
}
