/*
 * The Builder stores the context, listener and optional default date, and build gives it to the
 * dialog object, which reads them only when show runs. show parses the default into a Calendar to
 * set the platform DatePickerDialog's starting day. It also converts the platform's zero-based
 * month to 1-12 before calling the listener.
 */
package com.valvivio.video.view_new.pickerview.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker (the birthday row of the sign-up screens): opens at the default date ("yyyy-MM-dd") and hands the
 * picked day back as year, month (1-12), day and its "yyyy-MM-dd" text.
 */
public class DatePickerDialog2 {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, String dateStr);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSelectedListener listener;
        private String defaultDate;

        public Builder(Context context, OnDateSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDefaultDate(String defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public DatePickerDialog2 build() {
            return new DatePickerDialog2(this);
        }
    }

    private final Builder builder;

    private DatePickerDialog2(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        Calendar date = Calendar.getInstance();
        // Without a default date, the picker opens at the current date from Calendar.getInstance.
        if (builder.defaultDate != null) {
            try {
                // Locale.US keeps the parse independent of the device locale; "1990-07-15" opens
                // the picker at year 1990, month index 6, day 15.
                date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(builder.defaultDate));
            } catch (ParseException ignored) {
                // an unreadable default opens at today
            }
        }
        // The month arrives zero-based, so picking 15 July 1990 gives month 6 here, which is
        // passed on as 7 with the text "1990-07-15".
        new DatePickerDialog(activity, (view, year, month, day) -> builder.listener.onDateSelected(year, month + 1, day,
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
