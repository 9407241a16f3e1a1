/*
 * Shows a centered dialog that cannot be cancelled and holds two content groups. Stage 1 shows an
 * entry group whose button opens TeenagerStartActivity, and stages 2 and 3 show a time group with
 * a message. show() always resets to stage 1, while showStage picks a stage, and the submit button
 * starts TeenagerCsActivity for a result only in stage 2. The dialog observes the given lifecycle,
 * drops its activity when that lifecycle is destroyed, and notifies dismissListener on every
 * dismissal.
 */
package com.brivatix.video.mvp.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;

import com.brivatix.video.mvp.activity.TeenagerCsActivity;
import com.brivatix.video.mvp.activity.TeenagerStartActivity;
import com.renrovia.common.lifecycle.ImpLifeCycleObserver;
import com.renrovia.common.lifecycle.LifecycleObserverAdapter;
import com.prirara.renrovia.R;

import android.app.Dialog;

public class TeenagersDView extends Dialog implements ImpLifeCycleObserver {
    private Activity activity;
    private Group timeGroup, enterGroup;
    private TextView infoText;
    /**
     * Package-visible and set by callers; while it is null, a dismissal notifies nobody.
     */
    DismissListener dismissListener;

    /**
     * 1: 显示入口；2、3: 显示时间提示
     */
    private int stage = 1;

    /**
     * super.show() must come first because the first showing runs onCreate, which finds the groups
     * that refreshStage changes; in the reverse order the first call would reach views not yet
     * looked up.
     */
    public void showStage(int stage) {
        super.show();
        this.stage = stage;
        refreshStage(stage);
    }

    public interface DismissListener {
        void dismiss();
    }

    public TeenagersDView(Activity context, LifecycleOwner lifecycleOwner) {
        // Theme 0 makes the dialog use the default dialog theme.
        super(context, 0);
        this.activity = context;
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserverAdapter(lifecycleOwner, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_teenagers_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Neither the back key nor an outside tap closes the dialog, so it closes only through its
        // two buttons, and both of them dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        enterGroup = findViewById(R.id.enterLayout);
        infoText = findViewById(R.id.infoTime);
        timeGroup = findViewById(R.id.timeLayout);
        findViewById(R.id.goTv).setOnClickListener(v -> onGoClick(v));
        findViewById(R.id.submit).setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    private void refreshStage(int tage) {

        // Stage values other than 1, 2 and 3 leave both groups as they were.
        switch (tage) {
            case 1:
                enterGroup.setVisibility(View.VISIBLE);
                timeGroup.setVisibility(View.GONE);
                break;
            case 2:
                enterGroup.setVisibility(View.GONE);
                timeGroup.setVisibility(View.VISIBLE);
                // Stage 2 takes its message from a string resource, while stage 3 shows a fixed
                // message about the nightly 22:00 to 06:00 block.
                infoText.setText(getContext().getResources().getString(R.string.qsn_info_cs));
                break;
            case 3:
                enterGroup.setVisibility(View.GONE);
                timeGroup.setVisibility(View.VISIBLE);
                infoText.setText("为保障充足的休息时间\n您在每日22:00-06:00期间无法使用");
                break;
        }
    }

    private void onGoClick(View view) {
        Intent intent = new Intent(getContext(), TeenagerStartActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }

    private void onSubmitClick(View view) {
        if (stage == 2) {
            Intent intent = new Intent(getContext(), TeenagerCsActivity.class);
            // Started from the stored activity so that the result, with request code 123, is
            // delivered to that activity.
            activity.startActivityForResult(intent, 123);
        }
        // Runs in every stage, so in stage 3 the button only closes the dialog.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // A plain show() always means the entry stage, whatever stage was shown last.
        stage = 1;
        refreshStage(stage);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // Releases the activity so the dialog stops holding it once the owner is destroyed.
        activity = null;
    }
}
