/*
 * Offers a rematch after a PK result, with a countdown whose length comes from the result entity.
 * The constructor wires the buttons but sets no callback. showResult shows the dialog, stores the
 * callback and, when the timeout is positive, starts an interval that updates the confirm label
 * and reports onResult(true) when it reaches zero. Cancel reports onResult(false) and confirm
 * reports onConfirm(), and dismiss() disposes the countdown on every path.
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
import com.renrovia.network.bean.pk.pk.PkResultEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkRevengeDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by showResult; if the dialog is opened with plain show(), the buttons just close
     * it.
     */
    private RevengeCallback listener;
    private Disposable disposable;
    private Context context;
    TextView confirmView;

    public PkRevengeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_pk_revenge_layout);

        Window window = getWindow();
        if (window != null) {
            LayoutParams params = window.getAttributes();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Back and outside touches are ignored, so the dialog ends only through a button, the
        // countdown, or code calling dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView cancelView = (TextView) findViewById(R.id.tv_pk_cancel);
        confirmView = (TextView) findViewById(R.id.tv_pk_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Null when showResult received a timeout of zero or less, because no interval was
        // started.
        if (disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_pk_cancel == v.getId()) {
            if (listener != null) {
                listener.onResult(false);
            }
        }
        if (R.id.tv_pk_confirm == v.getId()) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }

    /**
     * The dialog is shown first, and only then are the callback stored and the countdown set up.
     */
    public void showResult(@NonNull PkResultEntity resultEntity, RevengeCallback callback) {
        super.show();
        listener = callback;
        final long timeout = resultEntity.getRevengeApplyTimeout();
        // A timeout of zero or less skips the countdown entirely: the confirm label keeps its
        // layout text and the dialog waits for a button.
        if (timeout > 0) {
            confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), timeout));
            // Ticks once per second starting at 0. With timeout 10, the label reads 10 (set above
            // and again at tick 0), then 9 down to 1, and tick 10 gives index 0, which triggers
            // the timeout.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable1) {
                            disposable = disposable1;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            long index = timeout - aLong;
                            if (index > 0) {
                                confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), index));
                            } else {
                                // Expiry is reported through the same onResult method as a
                                // decline, with true instead of false.
                                if (listener != null) {
                                    listener.onResult(true);
                                }
                                PkRevengeDialog.this.dismiss();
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

    /**
     * Has the same shape as PkInviteDialog.InviteCallback but is a separate type, so one listener
     * class must implement both to serve both dialogs.
     */
    public interface RevengeCallback {
        void onResult(boolean isResult);

        void onConfirm();
    }
}
