/*
 * Base activity that adds layout setup, ButterKnife binding and EventBus subscription on top of
 * MVPBaseActivity, which has already created the presenter before this onCreate body runs. The
 * order is register, the beforeSetContentView hook, set the layout, bind, store context, then
 * initView and initData, so both abstract hooks see bound views.
 */
package com.valvivio.video.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivio.video.mvp.event.AppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsMvpBaseActivity<V extends BaseView, T extends BasePresenter<V>> extends MVPBaseActivity<V, T> {

    private Unbinder unbinder;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        beforeSetContentView();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        context = this;
        activity = this;
        initView();
        initData();
    }

    protected void beforeSetContentView() {
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering happen before super.onDestroy, where the presenter is
        // detached.
        if (null != unbinder) {
            unbinder.unbind();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * ThreadMode.MAIN delivers each AppEvent on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        handleAppEvent(event);
    }


    private void handleAppEvent(AppEvent event) {

    }

}
