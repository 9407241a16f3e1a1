/*
 * Bottom dialog that shows a host's name and avatar with a follow button, and closes itself after
 * a timeout. Callers fill it through setAnchorName and loadHeadImage and attach their own click
 * handlers to the avatar and the follow text; the dialog itself only ever closes. A timer starts
 * each time the dialog starts and is disposed when it stops, so hiding the dialog early cancels
 * the pending dismissal.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AttentionDialog extends Dialog {

    TextView attentionText, anchorName;
    /**
     * Bound in initViews, which the constructor calls, so the setters work right after
     * construction.
     */
    ImageView headImage;

    private Disposable timer;

    public AttentionDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.attention_dialog_furong);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
    }

    private void initViews() {
        attentionText = (TextView) findViewById(R.id.attention_text);
        anchorName = (TextView) findViewById(R.id.anchor_name);
        headImage = (ImageView) findViewById(R.id.head_image);
    }

    public void setAnchorName(String name) {
        anchorName.setText(name);
    }

    public void loadHeadImage(String imageUrl) {
        // Shows the somebody drawable as a placeholder while the URL loads.
        GlideImageLoader.INSTANCE.loadUrlWithPlaceholder(headImage, imageUrl, R.drawable.somebody);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dismiss automatically after 10 seconds
        timer = Observable.just("").subscribeOn(Schedulers.io()).delay(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                dismiss();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here drops any pending dismissal, so reopening the dialog starts a fresh wait
        // instead of closing early.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    public void setHeadClickListener(View.OnClickListener listener){
        headImage.setOnClickListener(listener);
    }

    public void setAttentionClickListener(View.OnClickListener listener){
        attentionText.setOnClickListener(listener);
    }
}
