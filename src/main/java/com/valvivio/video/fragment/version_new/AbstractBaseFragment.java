/*
 * Base fragment that ties view setup and teardown to the fragment lifecycle. onAttach keeps the
 * host activity. onCreateView inflates the subclass layout, binds its views with ButterKnife, then
 * calls initView before initData, so data loading can rely on bound views. onDestroyView cancels
 * OkGo requests tagged with this fragment, leaves EventBus if registered and releases the
 * bindings, and onDetach drops the activity. onResume and onPause report page start and end to
 * Umeng analytics under the concrete class's simple name.
 */
package com.valvivio.video.fragment.version_new;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractBaseFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span; setStatusBarColor3
     * and subclasses read it.
     */
    protected Activity activity;
    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    protected void setStatusBarColor3(@ColorRes int color) {
        // Window.setStatusBarColor exists only from Lollipop (API 21), so on older devices the
        // call is skipped and the bar keeps its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    /**
     * Opt-in: only subclasses that call this are registered, and onDestroyView unregisters them.
     */
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Empty hook for subclasses to override with their own message handling.
     */
    public void onEventMessage(EventBusMessage msg) {
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId is read here, so it must return a valid layout before any view exists.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the OkGo requests tagged with this fragment, so their callbacks are not
        // delivered once the views are released.
        OkGo.getInstance().cancelTag(this);

        // Guarded because only fragments that called registerEventBus are subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // unbinder is still null if onCreateView never ran for this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, keyed by the concrete subclass name, so each screen
        // is reported separately.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
