/*
 * Static helpers that turn timestamps, date strings and second counts into display text: relative
 * "ago" labels, countdowns, durations, weekday or calendar dates, ages and star-sign names, most
 * of them read from string resources through a Context. Date strings are parsed with "yyyy-MM-dd
 * HH:mm:ss" or "yyyy-MM-dd" through a ParsePosition, so a failed parse gives null instead of an
 * exception, and each caller picks its own fallback such as "" or the current time. Inputs mix
 * seconds and milliseconds; several methods guess the unit from the digit count, and
 * formatSmartTime and its string wrapper take seconds. formatDuration is the only method that
 * writes the shared static formatter state.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.prirara.renrovia.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Buffer behind formatter; formatDuration empties it before each use, so the returned string
     * holds only that call's text.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    // 一天的秒数
    public static long day = 24 * 60 * 60;
    // 一个月的秒数(粗略)
    public static long month = 30 * day;
    // 一小时的秒数
    public static long hour = 60 * 60;
    // 一分钟的秒数
    public static long minute = 60;

    /**
     * Re-formats a "yyyy-MM-dd HH:mm:ss" string, parsed in the default locale, into pattern,
     * formatted with Locale.CHINA; empty or unparseable input gives "". Text after the seconds
     * field is ignored, because parsing with a ParsePosition does not have to consume the whole
     * string.
     */
    public static String convertDateFormat(String date, String pattern) {
        if (!TextUtils.isEmpty(date)) {
            ParsePosition p = new ParsePosition(0);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date1 = dateFormat.parse(date, p);
            if (date1 != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
                return simpleDateFormat.format(date1);
            } else {
                return "";
            }
        } else
            return "";
    }

    /**
     * millis reaches format(Object) boxed as a Long, which SimpleDateFormat accepts as an
     * epoch-millisecond Number.
     */
    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return dateFormat.format(millis);
    }

    /**
     * Buckets the distance from now: under one minute is just_now, then whole minutes, hours, days
     * under 7, whole weeks under 30 days, else "MM/dd". A future time gives a negative offset and
     * so the just_now text; unparseable input gives "".
     */
    public static String formatRelativeTime(Context context, String dateString) {
        if (TextUtils.isEmpty(dateString)) return "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String trime = dateString.trim();
        // A string with both a slash and a space is read as "yyyy/MM/dd HH:mm:ss"; anything else
        // keeps the dash pattern.
        if (trime.contains("/") && trime.contains(" ")) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        }
        Date date = dateFormat.parse(trime, new ParsePosition(0));
        if (date == null) return "";
        long time = date.getTime();
        long offset = System.currentTimeMillis() - time;
        if (offset < 1 * 60 * 1000) {
            return context.getString(R.string.just_now);
        } else if (offset < 60 * 60 * 1000) {
            return context.getString(R.string.before_minute, String.valueOf(offset / (60 * 1000)));
        } else if (offset < 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_hour, String.valueOf(offset / (60 * 60 * 1000)));
        } else if (offset < 7 * 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_day, String.valueOf(offset / (24 * 60 * 60 * 1000)));
        } else if (offset < 30L * 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_week, String.valueOf(offset / (7 * 24 * 60 * 60 * 1000)));
        } else {
            dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
            return dateFormat.format(date);
        }

    }

    /**
     * Reused argument array for formatDuration; all five slots are overwritten before each format
     * call.
     */
    private static final Object[] formatArgs = new Object[5];

    /**
     * The short pattern is chosen below one hour and the long one otherwise, but both get the same
     * five arguments, so each pattern selects the fields it needs by argument index.
     */
    public static String formatDuration(Context context, long durationMs) {
        long totalSeconds = durationMs / 1000;

        final int stringResId = totalSeconds < (60 * 60) ? R.string.duration_format_short : R.string.duration_format_long;
        String durationPattern = context.getString(stringResId);
        formatBuilder.setLength(0);
        // Slots are hours, total minutes, minute within the hour, total seconds and second within
        // the minute. Example: 5,025,000 ms is 5,025 s, which takes the long pattern with
        // arguments 1, 83, 23, 5025, 45.
        formatArgs[0] = totalSeconds / (60 * 60);
        formatArgs[1] = totalSeconds / 60;
        formatArgs[2] = (totalSeconds / 60) % 60;
        formatArgs[3] = totalSeconds;
        formatArgs[4] = totalSeconds % 60;
        return formatter.format(durationPattern, formatArgs).toString();
    }

    /**
     * Fills the expire_time resource with the date as "yyyy年MM月dd日" in the default locale and time
     * zone.
     */
    public static String formatExpireTime(Context context, long expire) {
        String sign = context.getString(R.string.expire_time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long millis = expire;
        String time = "" + millis;
        // Values with fewer than 13 decimal digits are taken as seconds and scaled to
        // milliseconds; a 10-digit value such as 1,700,000,000 becomes 1,700,000,000,000.
        if (time.length() < 13) {
            millis = millis * 1000;
        }
        String date = simpleDateFormat.format(new Date(millis));
        sign = String.format(sign, date);
        return sign;
    }

    /**
     * 直播计划剩余时间文案格式化
     *
     * @param millis  剩余时间，毫秒为单位
     */
    public static String formatScheduleRemaining(Context context, long millis) {
        // Buckets are strict: above one day shows whole days, above one hour whole hours, above
        // one minute whole minutes, and one minute or less yields "". Example: 90,000,000 ms is
        // above 86,400,000, giving 1 day, passed as a Long format argument.
        if (millis > 24 * 60 * 60 * 1000L) {
            return context.getString(R.string.video_schedule_last_day, millis / (24 * 60 * 60 * 1000L));   // 直播计划还剩xx天
        } else if (millis > 60 * 60 * 1000L) {
            return context.getString(R.string.video_schedule_last_hour, millis / (60 * 60 * 1000L)); // 直播计划还剩xx小时
        } else if (millis > 60 * 1000L) {
            return context.getString(R.string.video_schedule_last_min, millis / (60 * 1000L));    // 直播计划还剩xx分钟
        }
        return "";
    }

    /**
     * Same buckets as formatRelativeTime but for an epoch-millisecond value; past 30 days it
     * prints that instant as "yyyy-MM-dd HH".
     */
    public static String formatTimeAgo(Context context, long millis) {
        long offset = System.currentTimeMillis() - millis;
        if (offset < 60 * 1000) {
            return context.getString(R.string.just_now);
        } else if (offset < 60 * 60 * 1000) {
            return context.getString(R.string.before_minute, String.valueOf(offset / (60 * 1000)));
        } else if (offset < 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_hour, String.valueOf(offset / (60 * 60 * 1000)));
        } else if (offset < 7 * 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_day, String.valueOf(offset / (24 * 60 * 60 * 1000)));
        } else if (offset < 30L * 24 * 60 * 60 * 1000) {
            return context.getString(R.string.before_week, String.valueOf(offset / (7 * 24 * 60 * 60 * 1000)));
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
            return dateFormat.format(millis);
        }
    }

    /**
     * 根据经过的秒数格式化为"多久以前"
     */
    public static String formatSecondsAgo(Context context, long seconds) {
        // Thresholds are tried largest first and are strict, using 365-day years and 30-day
        // months; 60 seconds or less, including zero and negatives, falls through to just_now.
        // Example: 100,000 s is above 86,400, giving 1 day.
        if (seconds > 365 * 24 * 60 * 60L) {
            return context.getString(R.string.before_year, String.valueOf(seconds / (365 * 24 * 60 * 60L)));
        } else if (seconds > 30 * 24 * 60 * 60L) {
            return context.getString(R.string.before_month, String.valueOf(seconds / (30 * 24 * 60 * 60L)));
        } else if (seconds > 7 * 24 * 60 * 60L) {
            return context.getString(R.string.before_week, String.valueOf(seconds / (7 * 24 * 60 * 60L)));
        } else if (seconds > 24 * 60 * 60L) {
            return context.getString(R.string.before_day, String.valueOf(seconds / (24 * 60 * 60L)));
        } else if (seconds > 60 * 60L) {
            return context.getString(R.string.before_hour, String.valueOf(seconds / (60 * 60L)));
        } else if (seconds > 60L) {
            return context.getString(R.string.before_minute, String.valueOf(seconds / 60L));
        }
        return context.getString(R.string.just_now);
    }

    /** formatSecondsAgo for a span of seconds, as number or as the server's text. */
    public static String describeElapsed(Context context, long seconds) {
        return formatSecondsAgo(context, seconds);
    }

    /**
     * Null or unparseable text becomes 0 through parseLongSafe and so reads as just_now.
     */
    public static String describeElapsed(Context context, String seconds) {
        return formatSecondsAgo(context, parseLongSafe(seconds));
    }

    /**
     * Empty or unparseable input yields the current time, because parseDateTime starts from new Date().
     */
    public static long parseDateTimeMillis(String dateTime) {
        return parseDateTime(dateTime).getTime();
    }

    /**
     * 当前时间是否在开始时间与结束时间之间
     */
    public static boolean isNowBetween(String start, String end) {
        // Both ends are exclusive: now must be strictly after start and strictly before end. A
        // string that fails to parse is caught and the result stays false, as it does for an empty
        // argument.
        boolean result = false;
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date startDate = dateFormat.parse(start);
                Date endDate = dateFormat.parse(end);
                if (startDate.before(now) && endDate.after(now)) {
                    result = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Age in whole years from a "yyyy-MM-dd" birthday: the year difference, less one while this
     * year's birthday has not yet come. An unparseable or future birthday is logged and returns 0.
     */
    public static int getAge(String birthDay) {

        Date d = parseDate(birthDay);

        Calendar cal = Calendar.getInstance();

        if (d == null || cal.getTime().before(d)) {
            LogUtils.e("DateTimeUtil", "The birthDay is before Now." + "It's unbelievable!");
            return 0;
        }

        int nowYear, nowMonth, nowDay;
        nowYear = cal.get(Calendar.YEAR);
        nowMonth = cal.get(Calendar.MONTH);
        nowDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(d);
        int birthYear, birthMonth, birthDay1;
        birthYear = cal.get(Calendar.YEAR);
        birthMonth = cal.get(Calendar.MONTH);
        birthDay1 = cal.get(Calendar.DAY_OF_MONTH);

        int age = nowYear - birthYear;

        // Months are 0-based on both sides, so they compare directly. Example: born month 5 day 10
        // and today month 5 day 9 drops the difference by one; today month 5 day 10 keeps it.
        if (nowMonth <= birthMonth) {

            if (nowMonth == birthMonth) {

                if (nowDay < birthDay1) {

                    age--;
                }

            } else

                age--;


        }

        return age;
    }

    /**
     * Any failure, including null, empty, non-numeric or out-of-range text, returns 0, so callers
     * cannot tell a real 0 from bad input.
     */
    public static long parseLongSafe(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns null on failure instead of throwing, and ignores any text after the day; getAge and
     * parseYearMonthDay rely on the null.
     */
    private static Date parseDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ParsePosition p = new ParsePosition(0);
        return dateFormat.parse(date, p);
    }

    /**
     * Compares calendar years in the default time zone; the same Calendar is reused after today's
     * year is read.
     */
    public static boolean isSameYear(long millis) {
        Calendar toDay = Calendar.getInstance();
        int mYear = toDay.get(Calendar.YEAR);

        toDay.setTime(new Date(millis));
        int year = toDay.get(Calendar.YEAR);
        return mYear == year;
    }

    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Gives "" when the birthday does not parse; the month is passed 1-based, as
     * getConstellationName expects.
     */
    public static String getConstellation(Context context, String birthday) {
        String result = "";
        int[] date = parseYearMonthDay(birthday);
        if (date != null && date.length == 3) {
            result = getConstellationName(context, date[1], date[2]);
        }
        return result;
    }

    public static String formatMonthDayTime(String dateTime) {
        try {
            // Only all-digit text is accepted and taken as seconds; it is formatted to "yyyy-MM-dd
            // HH:mm:ss" and then re-parsed into "MM/dd HH:mm". A number too large for a long
            // throws and is caught, giving "".
            if (dateTime != null && !"".equals(dateTime.trim()) && dateTime.matches("^[0-9]*$")) {
                String date = formatDateTime(Long.parseLong(dateTime) * 1000);
                return convertDateFormat(date, "MM/dd HH:mm");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whole days, rounded down, from now to a seconds timestamp; 13 or more digits is taken as
     * milliseconds. Past or current times give 0. Example: 216,000 s ahead gives 216,000 / 86,400
     * = 2.
     */
    public static int daysUntil(long gift_left_time) {
        String tsStr = "" + gift_left_time;
        if (tsStr.length() >= 13) {
            gift_left_time = gift_left_time / 1000;
        }
        int tsNow = (int) (System.currentTimeMillis() / 1000);
        if (gift_left_time > tsNow) {
            int dayLeft = (int) ((gift_left_time - tsNow) / day);
            return dayLeft;
        }
        return 0;
    }

    /**
     * The argument is negated first, so -120 becomes 120. Below 30 shows the about-to-start text,
     * 30 to 60 shows seconds, and above that the first of day, hour or minute that is strictly
     * exceeded picks whole days, hours or minutes through ShareUtils.buildStyledText. Example:
     * 3,600 is not above hour, so it shows 60 minutes.
     */
    public static void setCountdownText(Context context, long tempTimeSec, TextView tvWaitLiveTime) {
        tempTimeSec = -tempTimeSec;
        if (tempTimeSec < 30) { // 小于30秒显示即将开播
            tvWaitLiveTime.setText(context.getString(R.string
                    .video_schedule_will_start_live));

        } else if (tempTimeSec <= 60) {
            tvWaitLiveTime.setText(context.getString(R.string.countdown_second,
                    tempTimeSec));

        } else if (tempTimeSec > day) { //大于1天
            String countdownText = context.getString(R.string.video_schedule_countdown_head) + context.getString(R.string.countdown_day, tempTimeSec / day);
            tvWaitLiveTime.setText(ShareUtils.buildStyledText(context.getString(R.string.video_schedule_countdown_head), context.getString(R.string.countdown_day, tempTimeSec / day), context));

        } else if (tempTimeSec > hour) { //大于1小时
            String countdownText = context.getString(R.string.video_schedule_countdown_head) + context.getString(R.string.countdown_hour, tempTimeSec / hour);
            tvWaitLiveTime.setText(ShareUtils.buildStyledText(context.getString(R.string.video_schedule_countdown_head), context.getString(R.string.countdown_hour, tempTimeSec / hour), context));

        } else if (tempTimeSec > minute) { //大于1分钟
            String countdownText = context.getString(R.string.video_schedule_countdown_head) + context.getString(R.string.countdown_minute, tempTimeSec / minute);
            tvWaitLiveTime.setText(ShareUtils.buildStyledText(context.getString(R.string.video_schedule_countdown_head), context.getString(R.string.countdown_minute, tempTimeSec / minute), context));
        }
    }

    public static boolean isSameMonth(long millis) {
        Calendar toDay = Calendar.getInstance();
        int mYear = toDay.get(Calendar.YEAR);
        int mMonth = toDay.get(Calendar.MONTH);

        toDay.setTime(new Date(millis));
        int year = toDay.get(Calendar.YEAR);
        int month = toDay.get(Calendar.MONTH);
        return mYear == year && mMonth == month;
    }

    /**
     * Weeks match by year, month and WEEK_OF_MONTH, so two days of one calendar week that fall in
     * different months do not count as the same week.
     */
    public static boolean isSameWeek(long millis) {
        Calendar toDay = Calendar.getInstance();
        int mYear = toDay.get(Calendar.YEAR);
        int mMonth = toDay.get(Calendar.MONTH);
        int mWeek = toDay.get(Calendar.WEEK_OF_MONTH);

        toDay.setTime(new Date(millis));
        int year = toDay.get(Calendar.YEAR);
        int month = toDay.get(Calendar.MONTH);
        int week = toDay.get(Calendar.WEEK_OF_MONTH);
        return mYear == year && mMonth == month && mWeek == week;
    }

    /**
     * Returns {year, 1-based month, day}, or null when the string does not parse.
     */
    private static int[] parseYearMonthDay(String date) {
        Date d = parseDate(date);
        if (d == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int[] result = new int[]{year, month, day};
        return result;
    }

    /**
     * Adds a fixed 24 hours and checks for today, so it is true when the moment one day after
     * millis falls on today's date; formatSmartTime uses it for its txt_yestoday label.
     */
    public static boolean isTomorrow(long millis) {
        return isToday(millis + 24 * 60 * 60 * 1000);
    }

    /**
     * Prefixes a day-part label chosen from the 24-hour clock, then appends zero-padded HH:mm with
     * no separator. Hours 0 and 23 both fall to the else branch. Example: 09:05 gives the morning
     * label followed by "09:05".
     */
    public static String formatTimeOfDay(Context context, long millis) {
        StringBuilder builder = new StringBuilder();
        Calendar toDay = Calendar.getInstance();
        toDay.setTime(new Date(millis));
        int mHour = toDay.get(Calendar.HOUR_OF_DAY);
        int mMinute = toDay.get(Calendar.MINUTE);

        if (mHour >= 1 && mHour < 6) {
            builder.append(context.getString(R.string.txt_before_morning));
        } else if (mHour >= 6 && mHour < 12) {
            builder.append(context.getString(R.string.txt_morning));
        } else if (mHour == 12) {
            builder.append(context.getString(R.string.txt_noon));
        } else if (mHour >= 13 && mHour < 18) {
            builder.append(context.getString(R.string.txt_afternoon));
        } else if (mHour >= 18 && mHour < 23) {
            builder.append(context.getString(R.string.txt_night));
        } else {
            builder.append(context.getString(R.string.txt_middle_night));
        }
        if (mHour < 10) {
            builder.append("0");
        }
        builder.append(mHour);
        builder.append(":");
        if (mMinute < 10) {
            builder.append("0");
        }
        builder.append(mMinute);
        return builder.toString();
    }

    public static boolean isToday(long millis) {
        Calendar toDay = Calendar.getInstance();
        int mYear = toDay.get(Calendar.YEAR);
        int mMonth = toDay.get(Calendar.MONTH);
        int mDay = toDay.get(Calendar.DAY_OF_MONTH);

        toDay.setTime(new Date(millis));
        int year = toDay.get(Calendar.YEAR);
        int month = toDay.get(Calendar.MONTH);
        int day = toDay.get(Calendar.DAY_OF_MONTH);
        return mYear == year && mMonth == month && mDay == day;
    }

    /**
     * Falls back to the moment of the call when the string is empty or fails to parse, so callers
     * never get null.
     */
    private static Date parseDateTime(String dateTime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        ParsePosition p = new ParsePosition(0);
        Date parseDate = new Date();
        if (!TextUtils.isEmpty(dateTime)) {
            Date parsed = f.parse(dateTime, p);
            if (parsed != null) {
                parseDate = parsed;
            }
        }
        return parseDate;
    }

    /**
     * Returns the days left as text only when the target is in the future and under seven days
     * away, otherwise null; the digit-count rule is the same as daysUntil. Part days round down
     * and 0 is raised to 1, so 3,600 s gives "1" and 200,000 s gives "2".
     */
    public static String formatDaysLeft(long gift_left_time) {
        String tsStr = "" + gift_left_time;
        if (tsStr.length() >= 13) {
            gift_left_time = gift_left_time / 1000;
        }
        long day = 24 * 60 * 60;
        int tsNow = (int) (System.currentTimeMillis() / 1000);
        if (gift_left_time > tsNow) {
            gift_left_time -= tsNow;
            if (gift_left_time < 7 * day) {
                gift_left_time = (int) gift_left_time / 86400;
                gift_left_time = gift_left_time == 0 ? 1 : gift_left_time;
                return String.valueOf(gift_left_time);
            }
        }
        return null;
    }

    /**
     * millis is a seconds value; it is scaled to milliseconds, then labelled as today's time, the
     * previous day plus time, or the weekday or date plus time, joined by two spaces.
     */
    public static String formatSmartTime(Context context, long millis) {
        long theMillis = millis * 1000;
        String time = "";
        if (isToday(theMillis)) {
            time = formatTimeOfDay(context, theMillis);
        } else if (isTomorrow(theMillis)) {
            time = context.getString(R.string.txt_yestoday) + "  " + formatTimeOfDay(context, theMillis);
        } else {
            time = formatWeekOrDate(context, theMillis) + "  " + formatTimeOfDay(context, theMillis);
        }
        return time;
    }

    /**
     * 每个月中星座分界的日期（1月至12月），早于该日期属于上一个星座
     */
    private final static int[] constellationLastDays = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * 星座名字资源id列表，从水瓶座开始
     */
    private final static int[] constellationNameIds = new int[]{R.string.constellation_aquarius,
            R.string.constellation_pisces, R.string.constellation_aries, R.string.constellation_taurus,
            R.string.constellation_gemini, R.string.constellation_cancer, R.string.constellation_leo,
            R.string.constellation_virgo, R.string.constellation_libra, R.string.constellation_scorpio,
            R.string.constellation_sagittarius, R.string.constellation_capricorn};

    /**
     * 获取 星座 的名字
     *
     * @param context android 上下文
     * @param month   要获取星座的月份
     * @param day     月中日期
     * @return 返回星座名字 eg: “摩羯座”
     */
    public static String getConstellationName(Context context, int month, int day) {
        // 定义返回值
        int name = constellationNameIds[constellationNameIds.length - 1];
        // -1 当前月份引用到一维数组里，是左闭右闭区间（下标从 0-11）,而输入是从 1-12, 所以要 -1，以此来规范要求
        int index = month - 1;
        // A day before its month's boundary belongs to the previous sign. Example: month 3 day 25
        // gives index 2, and 25 is not below 21, so Aries; month 1 day 19 drops the index to -1,
        // which keeps the default last entry, Capricorn.
        if (day < constellationLastDays[index])
            index--;
        if (index >= 0)
            name = constellationNameIds[index];

        return context.getString(name);
    }

    /**
     * Clock text: negatives give "00:00", under an hour "mm:ss", otherwise unpadded hours then
     * ":mm:ss". Example: 3,725 s is 1 hour with 125 s left, so "1:02:05".
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) {
            return "00:00";
        }

        if (seconds < 60) {
            if (seconds < 10) {
                return "00:0" + seconds;
            } else {
                return "00:" + seconds;
            }
        }

        if (seconds >= 60 && seconds < 3600) {
            int minits = seconds / 60;
            int secs = seconds % 60;

            StringBuilder builder = new StringBuilder();
            if (minits < 10) {
                builder.append("0");
                builder.append(minits);
            } else {
                builder.append(minits);
            }

            builder.append(":");

            if (secs < 10) {
                builder.append("0");
                builder.append(secs);
            } else {
                builder.append(secs);
            }

            return builder.toString();
        }

        int hours = seconds / 3600;
        int temp = seconds % 3600;
        int minits = temp / 60;
        int secs = temp % 60;

        StringBuilder builder = new StringBuilder();
        builder.append(hours);

        builder.append(":");

        if (minits < 10) {
            builder.append("0");
            builder.append(minits);
        } else {
            builder.append(minits);
        }

        builder.append(":");

        if (secs < 10) {
            builder.append("0");
            builder.append(secs);
        } else {
            builder.append(secs);
        }

        return builder.toString();
    }

    /**
     * 设定好格式的时间
     */
    public static String formatMillisWithPattern(long timeMillis, String pattern) {
        Date date = new Date(timeMillis);
        return formatDate(date, pattern);
    }

    /** The same for milliseconds the server sends as text. */
    public static String formatMillisWithPattern(String timeMillis, String pattern) {
        // Bad text becomes 0 through parseLongSafe and is formatted as millisecond 0 rather than
        // rejected.
        return formatMillisWithPattern(parseLongSafe(timeMillis), pattern);
    }

    /**
     * 设定好格式的时间
     */
    public static String formatDate(Date date, String pattern) {
        // Formats with Locale.CHINA in the default time zone.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        return f.format(date);
    }


    public static String formatRelativeTimeString(Context context, String millis) {
        // The text is parsed as a number and treated as seconds, since formatSmartTime multiplies
        // it by 1000; bad text becomes 0.
        return DateTimeUtil.formatSmartTime(context, DateTimeUtil.parseLongSafe(millis));
    }

    /**
     * A date in the current week, by WEEK_OF_MONTH, gets a weekday label with Sunday mapped to
     * txt_week_7; otherwise dates in the current month or year show "MM月dd日", and dates in any
     * other year add "yyyy年".
     */
    public static String formatWeekOrDate(Context context, long millis) {

        Calendar todayCal = Calendar.getInstance();
        String dateStr = "";
        Date todayDate = new Date(millis);
        todayCal.setTime(todayDate);
        if (DateTimeUtil.isSameWeek(millis)) {
            int theDay = todayCal.get(Calendar.DAY_OF_WEEK);
            if (theDay == Calendar.SUNDAY) {
                dateStr = context.getString(R.string.txt_week_7);
            } else if (theDay == Calendar.MONDAY) {
                dateStr = context.getString(R.string.txt_week_1);
            } else if (theDay == Calendar.TUESDAY) {
                dateStr = context.getString(R.string.txt_week_2);
            } else if (theDay == Calendar.WEDNESDAY) {
                dateStr = context.getString(R.string.txt_week_3);
            } else if (theDay == Calendar.THURSDAY) {
                dateStr = context.getString(R.string.txt_week_4);
            } else if (theDay == Calendar.FRIDAY) {
                dateStr = context.getString(R.string.txt_week_5);
            } else if (theDay == Calendar.SATURDAY) {
                dateStr = context.getString(R.string.txt_week_6);
            }
        }  else if (DateTimeUtil.isSameMonth(millis)) {
            dateStr = DateTimeUtil.formatMillisWithPattern(millis, "MM月dd日");
        } else if (DateTimeUtil.isSameYear(millis)) {
            dateStr = DateTimeUtil.formatMillisWithPattern(millis, "MM月dd日");
        } else {
            dateStr = DateTimeUtil.formatMillisWithPattern(millis, "yyyy年MM月dd日");
        }
        return dateStr;
    }
}
