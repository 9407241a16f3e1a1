/*
 * Shows an incoming PK invitation with the other side's avatar and nickname, plus a 30-second
 * countdown that starts as soon as the dialog is built. The result reaches the caller through
 * InviteCallback. Cancel reports onResult(false), confirm reports onConfirm(), and the countdown
 * running out reports onResult(true). Each of these paths ends in dismiss(), which disposes the
 * countdown so that no later tick can report again.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.pk.pk.PkMatchEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkInviteDialog extends Dialog implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView cancelView;
    private TextView confirmView;
    private Disposable disposable;
    /**
     * May be null; every call through it is guarded.
     */
    private InviteCallback listener;

    public PkInviteDialog(@NonNull final Context context, @NonNull PkMatchEntity entity, InviteCallback callback) {
        super(context, R.style.Dialog_FullScreen);
        listener = callback;
        setContentView(R.layout.dialog_pk_invite_layout);
        Window window = getWindow();
        if (window != null) {
            LayoutParams params = window.getAttributes();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Neither the back key nor an outside touch closes it, so it ends only through a button,
        // the countdown, or a direct dismiss() call from code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        avatarView = (ImageView) findViewById(R.id.iv_pk_icon);
        nameView = (TextView) findViewById(R.id.tv_pk_name);
        cancelView = (TextView) findViewById(R.id.tv_pk_cancel);
        confirmView = (TextView) findViewById(R.id.tv_pk_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (context != null) {
            // Loads the other side's logo URL into the avatar view.
            Glide.with(context).load(entity.getOtherSideLogoUrl()).into(avatarView);
        }
        nameView.setText(entity.getOtherSideNickname());
        // Shows 30 before the first tick; tick values 0 to 29 map to 30 down to 1, and tick 30
        // gives index 0.
        confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), 30));
        // Starts in the constructor rather than in show(), so the 30 seconds are counted from
        // construction.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(final @NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final @NonNull Long aLong) {
                        long index = 30 - aLong;
                        if (index > 0) {
                            confirmView.setText(String.format(context.getString(R.string.count_down_pk_sure), index));
                        } else {
                            // A timeout is reported through the same method that cancel uses, with
                            // true instead of false, so the flag is the only way the callback can
                            // tell them apart.
                            if (listener != null) {
                                listener.onResult(true);
                            }
                            PkInviteDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onError(final @NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void dismiss() {
        // Disposing stops the interval, so a tick after a button press cannot also call
        // onResult(true).
        if (disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The IDs are checked separately; a click from a view with neither ID only dismisses, with
        // no callback.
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
     * onResult(false) means declined, onResult(true) means the countdown ran out, and onConfirm
     * means accepted; one of them is reported when a button or the countdown closes the dialog.
     */
    public interface InviteCallback {
        void onResult(boolean isResult);

        void onConfirm();
    }
}
