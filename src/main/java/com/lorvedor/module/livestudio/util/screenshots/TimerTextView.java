/*
 * Shows a fixed-length countdown as a progress bar. start() runs a CountDownTimerHelper over
 * totalDuration, each tick sets the bar to the elapsed milliseconds, and the registered listener
 * hears of the finish unless stop() or pause() ran first. The bar is looked up in the layout
 * inflated during construction, so start, stop and pause depend on that layout holding the
 * progress id.
 */
package com.lorvedor.module.livestudio.util.screenshots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.renrovia.R;
import com.renrovia.common.util.CountDownTimerHelper;

public class TimerTextView extends ConstraintLayout {
    CountDownTimerHelper countDownTimer=new CountDownTimerHelper();

    /**
     * Countdown length in milliseconds, also used as the bar's max, so progress is counted in
     * milliseconds.
     */
    private int totalDuration=16000;

    ProgressBar progressBar;

    public TimerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }
private boolean stopped=false;
    public void stop(){
        stopped=true;
        countDownTimer.cancel();
        progressBar.setProgress(0);
    }

    public void start(){
        stopped=false;
        progressBar.setProgress(0);
        progressBar.setMax(totalDuration);
        countDownTimer.start(totalDuration, 1, new CountDownTimerHelper.TimerCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, with 12000 ms left the bar shows 4000 of 16000.
                elapsedTime = (int) (totalDuration - millisUntilFinished);
                progressBar.setProgress(elapsedTime);
            }

            @Override
            public void onFinish() {
                // A finish is reported only if a listener is set and stop() or pause() has not set
                // stopped since start().
                if(null!=timeoutListener&&!stopped){
                    timeoutListener.onTimerFinished();
                }
            }

            @Override
            public void onTimeChanged(long startTime, long endTime, long millisInFuture) {

            }
        });

    }

    /**
     * Unlike stop(), this keeps the bar's progress. start() resets it to zero, so there is no
     * resume.
     */
    public void pause(){
        stopped=true;
        countDownTimer.cancel();
    }
    public TimerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public TimerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.time_text_view,this);
        progressBar = findViewById(R.id.progress);
    }
    private int elapsedTime=0;

    /**
     * Returns the elapsed milliseconds from the last tick. Neither stop() nor start() resets it.
     */
    public int getCuTime(){
        return elapsedTime;
    }
    public void setCallBackListener(TimerFinishListener listener){
        this.timeoutListener=listener;
    }
    TimerFinishListener timeoutListener;
    public interface TimerFinishListener{
        void onTimerFinished();
    }
}
