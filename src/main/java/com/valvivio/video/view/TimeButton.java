/*
 * Button that counts down in whole seconds and stays disabled while it runs. startCountdown resets
 * the remaining time, applies the running colour and background, and schedules a Timer task every
 * 1000 ms. Each task only sends a message to TimeHandler. The handler updates the text on its own
 * thread, subtracts a second, and once the time is used up restores the text, colour and
 * background and calls stopCountdown. Styled attributes set the length, suffix, running colour and
 * running background; the defaults are 60000 ms and the original look.
 */
package com.valvivio.video.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.prirara.renrovia.R;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends AppCompatButton {

    private long totalMillis;
    private String countdownSuffix;
    private String originalText;
    private Timer timer;
    private TimerTask timerTask;
    private ColorStateList runningTextColor;
    private ColorStateList finishTextColor;
    private long millisRemaining;
    private int runningBackgroundRes;
    private Drawable originalBackground;
    private TimeHandler handler;

    /**
     * Holds the button through a SoftReference and returns early once it has been cleared. It is
     * created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the button.
     */
    private static class TimeHandler extends Handler {
        private SoftReference<TimeButton> buttonRef;

        public TimeHandler(TimeButton view) {
            super();
            buttonRef = new SoftReference<>(view);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TimeButton view = buttonRef.get();
            if (view == null) {
                return;
            }

            // With 60000 ms, messages show 60, 59 … 1 one second apart. The 61st shows 0, drops
            // the remainder to -1000 and restores the button in the same call.
            view.setText((view.millisRemaining / 1000) + view.countdownSuffix);
            view.millisRemaining -= 1000;
            if (view.millisRemaining < 0) {
                view.setText(view.originalText);
                view.setTextColor(view.finishTextColor);
                // The original background is put back only when a running background resource was
                // configured, matching the check in startCountdown.
                if (view.runningBackgroundRes > 0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(view.originalBackground);
                    } else {
                        view.setBackgroundDrawable(view.originalBackground);
                    }
                }
                view.setEnabled(true);
                view.stopCountdown();
            }
        }
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeButton);
        initAttributes(typedArray);
        typedArray.recycle();
    }

    public TimeButton(Context context) {
        super(context);
        initAttributes(null);
    }

    private void initAttributes(TypedArray typedArray) {
        handler = new TimeHandler(this);

        // These defaults apply when no TypedArray is given. getColorStateList can return null when
        // the attribute is absent, which startCountdown checks.
        totalMillis = 60000;
        runningTextColor = getTextColors();
        finishTextColor = getTextColors();
        runningBackgroundRes = -1;
        originalBackground = getBackground();
        originalText = getText().toString();
        if (typedArray != null) {
            // attribute indices within R.styleable.TimeButton
            totalMillis = typedArray.getInt(1, (int) totalMillis);
            countdownSuffix = typedArray.getString(3);
            runningTextColor = typedArray.getColorStateList(2);
            runningBackgroundRes = typedArray.getResourceId(0, runningBackgroundRes);
        }

        // With no suffix attribute, the button's own text serves as the suffix, e.g. text "Resend"
        // yields "59Resend".
        if (TextUtils.isEmpty(countdownSuffix)) {
            countdownSuffix = getText().toString();
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each start builds a new Timer and task. The
     * task runs on the Timer's thread and only sends message 0.
     */
    private void resetTimer() {
        millisRemaining = totalMillis;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
    }

    public void startCountdown() {
        resetTimer();
        if (runningTextColor != null) {
            setTextColor(runningTextColor);
        }
        if (runningBackgroundRes > 0) {
            setBackgroundResource(runningBackgroundRes);
        }
        // This first text uses originalText as its suffix; the tick at delay 0 overwrites it with
        // countdownSuffix right away.
        setText((millisRemaining / 1000) + originalText);
        setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Can be called at any time, including before any start. It cancels the task and timer, drops
     * both references and re-enables the button, without restoring the text or colour.
     */
    public void stopCountdown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) timer.cancel();
        timer = null;
        setEnabled(true);
    }
}
