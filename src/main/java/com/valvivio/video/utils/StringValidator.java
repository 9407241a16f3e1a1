package com.valvivio.video.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers and passwords typed into the account forms.
 */
public class StringValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Any phone number of 5 to 15 digits. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * What is wrong with a password's characters: 1 a space, 2 a Chinese character, 3 an asterisk, 0 nothing.
     */
    public static int classifyCharType(String password) {
        if (TextUtils.isEmpty(password)) {
            return 0;
        }
        if (password.contains(" ")) {
            return 1;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 0x4e00 && c <= 0x9fa5) {
                return 2;
            }
        }
        if (password.contains("*")) {
            return 3;
        }
        return 0;
    }

    public static int checkPasswordChars(String password) {
        return classifyCharType(password);
    }

    public static int checkPassword(String password) {
        return classifyCharType(password);
    }
}
