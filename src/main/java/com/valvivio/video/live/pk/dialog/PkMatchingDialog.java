package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.ui.dialog.CustomCenterDialogKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import app.net.ApiUrls;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import json.callback.RetvalCallback;

/**
 * The anchor's wait for a PK opponent: each show asks the server for a match (a revenge match against the
 * last opponent when revenge is set) and counts the seconds waited. Cancel stops the matching on the server;
 * PkManager finishes the dialog when a channel is ready or the match is refused.
 */
public class PkMatchingDialog extends Dialog {

    private final PkManager pkManager;
    private final boolean revenge;
    private final TextView timeView;
    private Disposable timer;

    public PkMatchingDialog(@NonNull Context context, PkManager pkManager, boolean revenge) {
        super(context, R.style.Dialog_FullScreen);
        this.pkManager = pkManager;
        this.revenge = revenge;
        setContentView(R.layout.dialog_pk_matching);
        Window window = getWindow();
        if (window != null) {
            CustomCenterDialogKt.placeCentered(window, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Only the cancel button ends the wait, so the server never matches an anchor who closed it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_pk_matching_title)).setText(revenge ? R.string.gena_pk_matching_revenge : R.string.gena_pk_matching);
        timeView = findViewById(R.id.tv_pk_matching_time);
        findViewById(R.id.tv_pk_matching_cancel).setOnClickListener(v -> {
            stopTimer();
            PkMatchingDialog.this.pkManager.stopMatching();
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        startTimer();
        OkGo.<String>post(ApiUrls.URL_PK_MATCH)
                .tag(getContext())
                .params("revenge", revenge)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(getContext(), R.string.Network_error);
                        finishMatching();
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(getContext(), errtips);
                        finishMatching();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    private void startTimer() {
        stopTimer();
        timeView.setText(getContext().getString(R.string.gena_pk_matching_seconds, 0));
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> timeView.setText(getContext().getString(R.string.gena_pk_matching_seconds, seconds + 1)));
    }

    public void stopTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    /** The wait is over (matched, refused or failed): the count stops and the dialog closes. */
    public void finishMatching() {
        stopTimer();
        if (isShowing()) {
            dismiss();
        }
    }
}
