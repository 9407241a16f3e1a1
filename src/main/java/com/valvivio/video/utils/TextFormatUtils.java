/*
 * Small string helpers for counts, distances, integers and underscore-joined values.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prirara.renrovia.R;

public class TextFormatUtils
{
    /**
     * Only null, "" and "0" count; " " or "00" do not.
     */
    public static boolean isEmptyOrZero(String input) {
        return input == null || "".equals(input) || "0".equals(input);
    }

    /**
     * Empty input gives a zero-length array; String.split drops trailing empties, so "a_b_" gives
     * two parts.
     */
    public static String[] splitUnderscore(String input){
        if (TextUtils.isEmpty(input)){
            return new String[0];
        } else if (!input.contains("_")){
            return new String[]{input};
        } else {
            return input.split("_");
        }
    }

    /**
     * Returns the part after the first underscore: "a_b_c" gives "b", while "a" or null gives "".
     */
    public static String secondSegment(String input){
        String[] segments = null;
        if (!TextUtils.isEmpty(input)){
            segments = input.split("_");
        }
        return (segments == null || segments.length < 2) ? "" : segments[1];
    }

    /**
     * 十万及以上转换为以万为单位
     */
    public static String formatCount(Context context, int count) {
        // Zero and negatives show "0"; from 100000 the value is divided by 10000 as a float, so
        // 123456 passes 12.3456 to the unit_100k format.
        if (count <= 0) {
            return "0";
        }
        if (count < 100000) {
            return count + "";
        } else if (count >= 100000) {
            return context.getString(R.string.unit_100k, count / 10000f);
        }
        return "0";
    }

    /**
     * Non-positive gives "". Below 1000 the metres go to unit_m. Below 10000000 the value is
     * divided by 1000, so 2500 gives 2.5. Above that it is divided by 10000000.
     */
    public static String formatDistanceText(Context context, float distance) {
        if (distance <= 0) {
            return "";
        } else if (distance < 1000) {
            return context.getString(R.string.unit_m, distance);
        } else if (distance < 10000000f){
            return context.getString(R.string.unit_km, distance / 1000f);
        } else {
            return context.getString(R.string.unit_10k_km, distance / 10000000f);
        }
    }

    /**
     * Any failure, including null or "12a", returns defaultValue.
     */
    public static int parseIntOrDefault(String num, int defaultValue){
        try {
            defaultValue = Integer.parseInt(num);
        } catch (Exception e){
            e.printStackTrace();
        }

        return defaultValue;
    }
}
