/*
 * Runs a timed bench grab on the audience side: a five-column grid of occupants, a countdown to
 * the opening time, a grab button during the open window and a result line. Callers store the
 * schedule with setGrabSchedule and then call syncServerTime. syncServerTime fetches the server
 * clock, derives the seconds until opening and starts the pre-start countdown. When that ends, a
 * grab countdown covering close minus open begins, and when it ends the button is hidden and the
 * finish state is shown if no result arrived. Button taps are throttled and each one sends a grab
 * request whose status picks the success or no-bench display. dispose ends all three Rx
 * subscriptions and empties the grid list.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.GrabBenchAudienceViewAdapter;
import com.valvivio.video.bean.GrabBenchGrabResponse;
import com.valvivio.video.bean.SystemTime;
import com.lorvedor.module.livestudio.bean.message.GrabBenchList;
import com.valvivio.video.utils.rx.RxViews;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GrabBenchAudienceDialog extends Dialog {

    private RecyclerView recyclerView;
    private GrabBenchAudienceViewAdapter audienceAdapter;
    private List<GrabBenchList> audienceList;
    private TextView downTimeText;
    /**
     * Compared with server time and divided by 1000 to get seconds, so openTime and closeTime are
     * treated as milliseconds.
     */
    private long openTime;
    private long closeTime;
    private Button grabButton;
    private TextView statusText;
    private long serverTime;
    private TextView startDownTimeText;
    /**
     * Sent as a string in each grab request.
     */
    private int benchId;
    /**
     * These three subscriptions are kept so that dispose can cancel them.
     */
    private Disposable countdownDisposable;
    private Disposable preStartDisposable;
    private Disposable clickDisposable;
    // 显示对话框时置为 false，抢座倒计时结束后恢复为 true
    private boolean readyToGrab = true;
    // 抢座已开始且尚未得到结果
    private boolean grabPending;

    public GrabBenchAudienceDialog(@NonNull Context context) {
        super(context, R.style.OutSide_Translucent_NoTitle_Dialog);
        this.setContentView(R.layout.grab_bench_audience_dialog);
        Window window = getWindow();
        // requireNonNull throws right away if the dialog has no window.
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
        initAudienceList();
    }

    /**
     * readyToGrab stays false from here until a grab countdown completes, and getReadyToGrab
     * exposes it.
     */
    @Override
    public void show() {
        super.show();
        readyToGrab = false;
    }

    private void initAudienceList() {
        this.audienceList = new ArrayList<>();
        // The five columns match the padding to five cells in refreshAudienceList and
        // setAudienceList.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        audienceAdapter = new GrabBenchAudienceViewAdapter();
        audienceAdapter.setList(audienceList);
        recyclerView.setAdapter(audienceAdapter);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        downTimeText = findViewById(R.id.down_time);
        grabButton = findViewById(R.id.grab_bench);
        statusText = findViewById(R.id.status);
        startDownTimeText = findViewById(R.id.start_down_time);
        ImageView closeImage = findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // throttleFirst passes the first click and drops further clicks within 1000 ms, so rapid
        // tapping sends at most one grab request per second.
        RxViews.clicks(grabButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        clickDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        grabBench();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 抢座时间结束时，若仍未得到结果则显示结束状态
    private void showFinishState() {
        // grabPending is set when the pre-start countdown begins and cleared by a status 1, 2 or 3
        // response, so this shows the finish state only when no result has come back.
        if (grabPending) {
            showStatusIcon(R.drawable.grab_bench_finish_emoji);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getContext().getString(R.string.grab_bench_finish));
        }
    }

    private void showNoBenchState() {
        showStatusIcon(R.drawable.grab_bench_no_bench_emoji);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.grab_bench_no_bench));
    }

    private void grabBench() {
        // Sends the value from AppPrefs getName2 together with benchId turned into a string.
        ApiHelper.grabBench(getContext(), AppPrefs.getInstance(getContext()).getName2(), benchId + "",
                new StatusCodeCallback<GrabBenchGrabResponse>() {
                    @Override
                    public void onSuccess(Response<GrabBenchGrabResponse> response) {
                        // Statuses 1 and 3 both show success with the returned bench number, and
                        // status 2 shows no bench. Any other status leaves the button and
                        // grabPending unchanged.
                        if (response != null) {
                            //抢到了，状态为1
                            if (response.body().getStatus() == 1) {
                                showSuccessState(response.body().getBenchNo());
                                grabButton.setVisibility(View.GONE);
                                grabPending = false;
                            } else if (response.body().getStatus() == 2) {
                                //没有抢到，状态为2
                                grabButton.setVisibility(View.GONE);
                                showNoBenchState();
                                grabPending = false;
                            } else if (response.body().getStatus() == 3) {
                                showSuccessState(response.body().getBenchNo());
                                grabButton.setVisibility(View.GONE);
                                grabPending = false;
                            }
                        }
                    }
                });
    }

    public void syncServerTime() {
        ApiHelper.getSystemTime(this, new StatusCodeCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    serverTime = response.body().getSystemTime();
                    // For example, openTime 50,000 and serverTime 42,500 give 7,500 ms, which
                    // becomes 7 s after integer division. If the opening time has already passed,
                    // the interval is forced to 1000 ms, so the countdown runs for about 1 s.
                    long interval = openTime - serverTime;
                    if (interval <= 0) {
                        interval = 1000L;
                    }
                    audienceAdapter.notifyDataSetChanged();
                    startPreCountdown(interval / 1000);
                }
            }
        });
    }

    /**
     * interval emits 0, 1, 2 and so on; take(time + 1) keeps one value per second through zero,
     * and map turns each into the seconds left. For example, a time of 3 shows 3, 2, 1, 0 over
     * about 3 s and then completes.
     */
    private void startGrabCountdown(long time) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(1L + time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The button appears as soon as the countdown subscribes, before the first
                        // tick.
                        countdownDisposable = d;
                        grabButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        startDownTimeText.setText(aLong + "s");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        grabButton.setVisibility(View.GONE);
                        showFinishState();
                        // Re-enables readyToGrab only after the grab window has fully run out.
                        readyToGrab = true;
                    }
                });
    }

    /**
     * Resets the visible views for a new round and stores the schedule. No timer starts here;
     * syncServerTime starts them.
     */
    public void setGrabSchedule(long openTs, long closeTs, int benchId) {
        downTimeText.setVisibility(View.VISIBLE);
        grabButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        openTime = openTs;
        closeTime = closeTs;
        this.benchId = benchId;
    }

    private void showSuccessState(int no) {
        showStatusIcon(R.drawable.grab_bench_success_emoji);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.grab_bench_success, no));
    }


    /**
     * Uses the same countdown shape as startGrabCountdown but updates downTimeText. Its completion
     * chains into the grab countdown.
     */
    private void startPreCountdown(long time) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(1L + time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        preStartDisposable = d;
                        // Puts a placeholder in the grab countdown text and marks a grab as
                        // pending until a response arrives.
                        startDownTimeText.setText("--s");
                        grabPending = true;
                        downTimeText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        downTimeText.setText(String.valueOf(aLong));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        downTimeText.setVisibility(View.GONE);
                        grabButton.setVisibility(View.VISIBLE);
                        // For example, open at 50,000 and close at 80,000 gives a 30 s grab
                        // window.
                        long totalTime = (closeTime - openTime) / 1000;
                        startGrabCountdown(totalTime);
                    }
                });
    }

    public void refreshAudienceList(List<GrabBenchList> list) {
        audienceList.clear();
        audienceList.addAll(list);
        // Pads with empty entries so the grid always has at least five cells. Two entries get
        // three blanks, and seven entries get no padding. The loop starts at list.size(), which
        // equals audienceList.size() after the clear and addAll.
        if (audienceList.size() < 5) {
            for (int i = list.size(); i < 5; i++) {
                audienceList.add(new GrabBenchList());
            }
        }
        audienceAdapter.notifyDataSetChanged();
    }

    public void showStatusIcon(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        statusText.setCompoundDrawables(drawable, null, null, null);
    }

    public boolean getReadyToGrab() {
        return readyToGrab;
    }

    /**
     * Fills and pads the grid the same way as refreshAudienceList.
     */
    public void setAudienceList(List<GrabBenchList> benches) {
        audienceList.clear();
        audienceList.addAll(benches);
        if (audienceList.size() < 5) {
            for (int i = benches.size(); i < 5; i++) {
                audienceList.add(new GrabBenchList());
            }
        }
        audienceAdapter.notifyDataSetChanged();
    }

    /**
     * Each subscription is disposed only if it exists and is still active. The dialog itself is
     * not dismissed here.
     */
    public void dispose() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (preStartDisposable != null && !preStartDisposable.isDisposed()) {
            preStartDisposable.dispose();
        }
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        audienceList.clear();
    }
}
