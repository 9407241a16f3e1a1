package com.brivatix.video.base.mvp;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivatix.ui.view.EmptyView;
import com.brivatix.video.mvp.presenter.BasePresenterLy;
import com.prirara.renrovia.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import mvp.BaseView;

/**
 * Activity base whose presenter is built from the second type argument and bound to this
 * activity's lifecycle; the layout comes from getLayoutId, then initView runs.
 */
public abstract class MVPBaseActivityLy<V extends BaseView, P extends BasePresenterLy<V>> extends AppCompatActivity {

    public P presenter;

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Runs before the layout is set.
     */
    protected void onPreInit() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this, (V) this);
        }
        onPreInit();
        setContentView(getLayoutId());
        initView();
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (args.length < 2 || !(args[1] instanceof Class)) {
            return null;
        }
        try {
            return (P) ((Class<?>) args[1]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The view a list shows when it has no rows; type 0 is the plain "nothing here" kind, and a
     * null text keeps its default message.
     */
    public View getEmptyView(int type, @Nullable String text) {
        return new EmptyView(this, null, R.drawable.ic_empty_default, text != null ? text : getString(R.string.empty_no_data_title));
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setStatusBarColor(@ColorRes int resId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
