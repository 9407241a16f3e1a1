/*
 * Base activity that fixes the startup order: work before creation, reading the intent, setting
 * the content view, styling the status bar, building views, then loading data. Subclasses supply
 * the layout id, initViews and loadData. Network requests tagged with the activity are cancelled
 * when it is destroyed.
 */
package com.valvivio.video.activity_new.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import json.OkGoConfig;

public abstract class BaseInjectActivity extends BaseActivity {
    /**
     * 注册EventBus
     */
    @CallSuper
    protected void registerEventBus() {
        // The check prevents a second register, which would fail when a subclass calls this more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so hooks that must act before the base activity sets up go
        // here.
        initPreCreate();
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // Runs before initViews and loadData, so values read from extras are ready when views
            // are built and the first load starts.
            handleIntent(intent);
        }
        setContentView(getLayoutId());
        setStatusBarColor(R.color.white);
        setFullLightStatusBar();
        initViews();
        // Called after initViews, so loading can rely on every view already being found.
        loadData();
    }

    protected void initPreCreate(){

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        OkGoConfig.getInstance().cancelTag(this);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 获取到一些传递没有使用，可以放在这里处理
     *
     * @param intent
     */
    protected void handleIntent(Intent intent) {

    }

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent intent2 = getIntent();
        if (intent2 != null) {
            handleIntent(getIntent());
        }
    }
}
