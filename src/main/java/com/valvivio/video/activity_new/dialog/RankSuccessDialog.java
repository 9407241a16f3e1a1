/*
 * Centered, non-cancellable dialog that counts down from three and then closes, or closes at once
 * when its text is tapped. show starts a one-second interval and keeps its Disposable so that
 * dismiss can stop it. dismiss also notifies an optional DismissListener before closing.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RankSuccessDialog extends Dialog {
    private AppCompatTextView countdownText;
    /**
     * The starting value of the countdown in seconds; nothing in the class changes it.
     */
    private long countdownSeconds = 3;
    private Context context;
    private Disposable timer;
    private DismissListener dismissListener;

    public RankSuccessDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        setContentView(R.layout.dialog_surpass_rank_sucess);
        initViews();
    }

    @Override
    public void dismiss() {
        // Stops the interval so that no later tick calls dismiss after the dialog is gone.
        if (timer != null) {
            timer.dispose();
        }
        // Called on every dismiss, whether the countdown or a tap triggered it.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        countdownText.setText(String.format(context.getString(R.string.count_down_sure), countdownSeconds));
        // The first tick arrives at once with value 0. Trace: values 0, 1 and 2 show 3, 2 and 1
        // remaining; value 3 gives 0 and dismisses the dialog about three seconds after show.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored from onSubscribe, before any tick, so that dismiss can dispose
                        // the interval even during the first tick.
                        timer = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        long remaining = countdownSeconds - value;
                        if (remaining > 0) {
                            countdownText.setText(String.format(context.getString(R.string.count_down_sure), remaining));
                        } else {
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

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        // Back presses and outside taps are ignored, so only the countdown or a tap on the text
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        countdownText = (AppCompatTextView) findViewById(R.id.tv_rankSucess);
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
