/*
 * Named date-time pattern strings, each read through getFormat.
 */
package com.renrovia.common.util;

/**
 * 时间格式
 */
public enum TimeFormat {

    YY_MM_DD("yy-MM-dd"),

    YYYY_MM_DD("yyyy-MM-dd"),

    /**
     * Despite its name, this pattern ends with minutes and has no seconds and no year.
     */
    MM_DD_HH_ss("MM/dd HH:mm"),

    yyyy_MM_dd_HH_mm_ss("yyyy/MM/dd HH:mm:ss"),

    yyyy_MM_dd_HH_mm_ss2("yyyy-MM-dd HH:mm:ss");

    TimeFormat(String format) {
        this.format = format;
    }

    private final String format;

    public final String getFormat() {
        return format;
    }
}
