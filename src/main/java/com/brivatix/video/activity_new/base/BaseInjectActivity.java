/*
 * Gives every screen built on it one fixed startup order. onCreate runs initBeforeCreate, then the
 * platform's onCreate, then handleIntent with the launch intent, then the layout from getLayoutId,
 * a white light status bar, initViews and finally initData2. Subclasses fill these hooks, and
 * views exist only after setContentView. onCreate never calls registerEventBus, so a subclass that
 * wants onEventMessage on the main thread must call it itself.
 */
package com.brivatix.video.activity_new.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.brivatix.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.just.agentweb.R;


import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
public abstract class BaseInjectActivity extends BaseActivity {

    @CallSuper
    protected void registerEventBus() {
        // Repeated calls register only once, because EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so work placed here happens before the window exists and
        // before saved state is restored.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        Intent argumentIntent = getIntent();
        if (argumentIntent != null) {
            handleIntent(argumentIntent);
        }
        setContentView(getLayoutId());
        setStatusBarColor(R.color.white);
        setLightStatusBar();
        initViews();
        initData2();
    }

    protected void initBeforeCreate(){}

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData2();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent argumentIntent = getIntent();
        if (argumentIntent != null) {
            handleIntent(argumentIntent);
        }
    }

    protected void handleIntent(Intent argumentIntent){}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {}
}
