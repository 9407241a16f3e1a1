/*
 * Shows a non-cancelable exit prompt whose tip includes the caller's limit, and runs a 30-second
 * countdown each time it is shown. show() starts an RxJava interval delivered on the main thread
 * whose ticks rewrite the countdown text, and dismiss() disposes that subscription. The confirm
 * button, the cancel button and the countdown therefore all end through the same dismiss path.
 * Confirm passes the click to the listener after closing, while cancel and the timeout only close.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkExitLimitDialog extends Dialog {
    /**
     * Kept so show() can format the countdown string after construction.
     */
    private Context context;
    /**
     * Assigned in onSubscribe during show(); it stays null until the dialog has been shown.
     */
    private Disposable disposable;
    /**
     * A field rather than a local because show() writes the countdown into it, even though the
     * constructor hides it.
     */
    TextView confirmView;

    public PkExitLimitDialog(@NonNull Context context, int limit, View.OnClickListener listener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_exit_pk_layout);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            LayoutParams params = window.getAttributes();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Back and outside touches are blocked, so the dialog closes only through a button, the
        // countdown reaching zero, or a direct dismiss() call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        confirmView = (TextView) findViewById(R.id.tv_pk_confirm);
        TextView confirmView1 = (TextView) findViewById(R.id.tv_pk_confirm1);
        TextView cancelView = (TextView) findViewById(R.id.tv_pk_cancel);
        TextView tipView = (TextView) findViewById(R.id.tv_pk_tip);
        cancelView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);
        confirmView1.setVisibility(View.VISIBLE);
        // limit fills the format argument of the string resource; for example, limit 3 puts 3 into
        // the tip text.
        tipView.setText(context.getString(R.string.exit_pk_limit, limit));
        confirmView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Null if the dialog is dismissed without ever having been shown.
        if(disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        //倒计时30秒
        final long timeout = 30;
        // Puts up the full 30 at once; the first tick, at delay 0, then writes the same value
        // again.
        confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), timeout));
        // Ticks 0, 1, 2 and so on, one per second. With timeout 30, tick 0 shows 30, tick 29 shows
        // 1, and tick 30 gives index 0, which dismisses the dialog about 30 seconds after show.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        long index = timeout - value;
                        if (index > 0) {
                            confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), index));
                        } else {
                            // This dismiss disposes the interval itself, so no further ticks
                            // arrive; the listener is not called on timeout.
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
