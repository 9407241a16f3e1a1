/*
 * Binds the launch activity's layout views to its fields and connects the skip button to
 * onViewClick, in ButterKnife's binder style. The constructor looks up each required view in the
 * given root and stores it in the activity's package-visible fields. unbind reverses this by
 * clearing those fields and the click listener, and a second call throws, because the activity
 * reference is cleared on the first.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class BaseSplashActivity_ViewBinding implements Unbinder {
    private BaseSplashActivity activity;

    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View clickListenerView;

    @UiThread
    public BaseSplashActivity_ViewBinding(final BaseSplashActivity activity, View source) {
        this.activity = activity;

        activity.mRlDynamicLayout = Utils.findRequiredViewAsType(source, R.id.splash_dynamic_rl,
                "field 'mRlDynamicLayout'", ConstraintLayout.class);
        activity.mIvSplashScreen = Utils.findRequiredViewAsType(source, R.id.splash_screen_iv,
                "field 'mIvSplashScreen'", ImageView.class);
        activity.mTvSplashTime = Utils.findRequiredViewAsType(source, R.id.splash_timer_tv,
                "field 'mTvSplashTime'", TextView.class);
        // One lookup serves both the field and the click handler, so a missing view fails with a
        // message naming both.
        View clickView = Utils.findRequiredView(source, R.id.splash_jump_over_tv,
                "field 'mTvSplashJumpOver' and method 'onViewClick'");
        activity.mTvSplashJumpOver = Utils.castView(clickView, R.id.splash_jump_over_tv,
                "field 'mTvSplashJumpOver'", TextView.class);
        clickListenerView = clickView;
        // The debouncing listener collapses rapid repeat taps before forwarding to onViewClick.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });

        activity.mFlSplash = Utils.findRequiredView(source, R.id.fl_splash,
                "field 'mFlSplash'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSplashActivity target = this.activity;
        // A null activity means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.mRlDynamicLayout = null;
        target.mIvSplashScreen = null;
        target.mTvSplashTime = null;
        target.mTvSplashJumpOver = null;
        target.mFlSplash = null;

        // Removing the listener stops late clicks from reaching the activity after unbinding.
        clickListenerView.setOnClickListener(null);
        this.clickListenerView = null;
    }
}
