/*
 * Runs a two-phase countdown against server time. showWaiting fetches the server time, counts
 * whole seconds until endTime in the ready view, then swaps in the list view and counts benchTime
 * minus endTime seconds in the text view. setGrabbing skips the first phase and only counts down
 * to endTime in the text. Lists are pushed in through setBenchList or updateBenchResult, and
 * release stops both timers and drops the views.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.view.grabbench.GrabBenchAnchorReadyView;
import com.valvivio.video.activity_new.view.grabbench.GrabBenchStartView;
import com.valvivio.video.bean.SystemTime;
import com.lorvedor.module.livestudio.bean.message.GrabBenchList;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GrabBenchDialog extends Dialog {

    private GrabBenchAnchorReadyView countDownView;
    private GrabBenchStartView benchListView;
    /**
     * endTime and benchTime are compared with the server time and divided by 1000 to give seconds.
     */
    private long endTime;
    private long serverTime;
    private long benchTime;
    private RelativeLayout groupView;
    private TextView startDownTimeText;
    private Disposable countDownDisposable;
    private Disposable benchDisposable;

    public GrabBenchDialog(@NonNull Context context, long endTime, long benchTime) {
        super(context, R.style.OutSide_Translucent_NoTitle_Dialog);
        setContentView(R.layout.grab_bench_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.endTime = endTime;
        this.benchTime = benchTime;
        initView();
    }

    private void initView() {
        groupView = findViewById(R.id.group_view);
        startDownTimeText = findViewById(R.id.start_down_time);
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());
        countDownView = new GrabBenchAnchorReadyView(getContext());
        benchListView = new GrabBenchStartView(getContext());
    }

    /**
     * endTime minus server time, for example 5500, gives 5 seconds. Zero or less becomes 1000, or
     * 1 second, so the ready view still appears and its completion still swaps in the list.
     */
    private void startCountDownFromServerTime() {
        ApiHelper.getSystemTime(this, new StatusCodeCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    serverTime = response.body().getSystemTime();
                    long countDown = endTime - serverTime;
                    countDown = countDown <= 0 ? 1000L : countDown;
                    runBenchCountDown(countDown / 1000L);
                }
            }
        });
    }

    /**
     * Uses the same server-time arithmetic as the waiting phase, but runs only the text countdown
     * and leaves the group's views unchanged.
     */
    public void setGrabbing() {
        //根据服务器时间来调整定时器
        ApiHelper.getSystemTime(this, new StatusCodeCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    serverTime = response.body().getSystemTime();
                    long countDown = endTime - serverTime;
                    countDown = countDown <= 0 ? 1000 : countDown;
                    runTextCountDown(countDown / 1000L);
                }
            }
        });
    }

    private void runBenchCountDown(long countDown) {
        // The interval emits 0, 1, 2 and so on, take keeps countDown+1 values, and map turns them
        // into countDown down to 0. For example, 3 shows 3, 2, 1, 0, with the first value shown at
        // once.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDown + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countDown - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so release() can stop it. The ready view replaces whatever the
                        // group was showing.
                        benchDisposable = d;
                        groupView.removeAllViews();
                        groupView.addView(countDownView);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // countDownView is null after release.
                        if (countDownView != null) {
                            countDownView.setTime(String.valueOf(aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // At zero the ready view makes way for the list, and the bench phase lasts
                        // (benchTime - endTime)/1000 seconds, for example 30000 gives 30.
                        groupView.removeView(countDownView);
                        groupView.addView(benchListView);
                        runTextCountDown((benchTime - endTime) / 1000L);
                    }
                });
    }

    /**
     * Recreates the list view if release() cleared it.
     */
    public void updateBenchResult(List<GrabBenchList> list) {
        // Clears whatever view the group holds before attaching the list.
        groupView.removeAllViews();
        if (benchListView == null) {
            benchListView = new GrabBenchStartView(getContext());
        }
        groupView.addView(benchListView);
        benchListView.setInfo(list);
    }

    /**
     * Only refreshes an existing list view and never attaches it to the group.
     */
    public void setBenchList(List<GrabBenchList> list) {
        if (benchListView != null) {
            benchListView.setInfo(list);
        }
    }

    /**
     * Shows the same countdown-to-zero sequence as "Ns" text. Each call replaces
     * countDownDisposable, so release stops only the most recent text countdown.
     */
    private void runTextCountDown(long countDown) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDown + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countDown - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        startDownTimeText.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts the first phase, the ready-view countdown to endTime.
     */
    public void showWaiting() {
        startCountDownFromServerTime();
    }

    /**
     * Stops both timers and drops the views. setBenchList then does nothing until updateBenchResult
     * recreates the list view.
     */
    public void release() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (benchDisposable != null && !benchDisposable.isDisposed()) {
            benchDisposable.dispose();
        }
        if (benchListView != null) {
            benchListView.clearList();
        }
        benchListView = null;
        countDownView = null;
    }
}
