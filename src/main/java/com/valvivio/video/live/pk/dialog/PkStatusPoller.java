/*
 * Sends a PK status request to the server after a configurable delay, passing the isPk flag as a
 * parameter, through one process-wide instance. start() schedules an RxJava timer whose single
 * emission calls requestPkStatus. stop() cancels in-flight requests tagged with this instance and
 * disposes the timer. setFrequency and setEnabled only change fields that the next start() or
 * request reads.
 */
package com.valvivio.video.live.pk.dialog;

import androidx.annotation.NonNull;

import app.net.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import com.lzy.okgo.OkGo;
import json.callback.RetvalCallback;

/*
 * 定时请求pk状态
 */
public class PkStatusPoller {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static PkStatusPoller instance;
    private Disposable disposable;
    /**
     * The delay in seconds before the request; 5 by default.
     */
    private long interval = 5;
    /**
     * Sent as the isPk parameter; false until setEnabled(true) is called.
     */
    private boolean isPk;

    private PkStatusPoller(){

    }

    public static PkStatusPoller getInstance(){
        if (instance == null){
            synchronized (PkStatusPoller.class){
                if (instance == null){
                    instance = new PkStatusPoller();
                }
            }
        }
        return instance;
    }




    /**
     * retryCount(0) means a failed request is not repeated. The response is ignored, so only the
     * request reaching the server matters.
     */
    private void requestPkStatus(){
        OkGo.<String>get(ApiUrls.PK_STATUS_URL)
                .tag(this)
                .retryCount(0)
                .params("isPk",isPk)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                      //不处理返回结果
                    }
                });
    }

    //interval秒后发起请求
    public void start(){
        // For example, after setFrequency(-2), start() waits 5 seconds; a value of 0 passes this
        // check and the request goes out at once.
        if (interval<0){
            interval = 5;
        }
        // timer emits once and completes, so each start() call sends exactly one request.
        Observable.timer(interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(final @NonNull Disposable d) {
                        // Only the most recent timer is kept, and that is the one stop() disposes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(final @NonNull Long aLong) {
                        requestPkStatus();
                    }

                    @Override
                    public void onError(final @NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Exceptions from either step are caught and printed, so stop() never throws. interval and
     * isPk keep their values for the next start().
     */
    public void stop(){
        try {
            OkGo.getInstance().cancelTag(this);
            if (disposable != null){
                disposable.dispose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setFrequency(long interval){
        // No check here; a negative delay is only corrected at the next start().
        this.interval = interval;
    }

    /**
     * Takes effect on the next request, because the value is read when that request is built.
     */
    public void setEnabled(boolean is){
        isPk = is;
    }
}
