/*
 * Checks user input: the length of mainland phone numbers, and which kind of disallowed character
 * a string holds.
 */
package com.valvivio.video.utils;

import android.text.TextUtils;

import app.net.ApiUrls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheckUtils {

    public static boolean isValidMobile(String phone) {
        // Any area code other than 86_ accepts every value, even empty; for 86_ only a length of
        // 11 is checked, not that the characters are digits.
        if (!ApiUrls.areaCode.equals("86_")) {
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return phone.length() == 11;
    }

    public static int classifyCharType(String str) {
        String text = new String(str.getBytes());

        //1表示含中文，2表示含空格，3表示含*
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+"); //判断中文

        Matcher isChinese = pattern.matcher(text);
        if (isChinese.find()) {
            return 1;
        }

        // By now no CJK character is left in the text, so only whitespace can match; checks run in
        // order and the first hit wins, so "a b*" gives 2.
        Pattern pattern2 = Pattern.compile("[\\s\u4e00-\u9fa5]");//判断空格
        Matcher isSpace = pattern2.matcher(text);
        if (isSpace.find()) {
            return 2;
        }

        Pattern pattern4 = Pattern.compile("\\*"); //转译判断*
        Matcher matcher2 = pattern4.matcher(text);
        if (matcher2.find()) {
            return 3;
        }
        return 0;
    }
}
