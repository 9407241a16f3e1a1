/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and subscribes
 * itself to EventBus for AppEvent posts on the main thread. The presenter is created in
 * MVPBaseFragment.onCreate, which runs before the EventBus registration here. onCreateView
 * inflates, binds, makes sure the fragment is registered, then calls initViews. onDestroyView
 * unbinds and unregisters, so a fragment whose view is rebuilt registers again in onCreateView.
 * Options menus come from getMenuResId when it is nonzero, with hooks for after inflation and for
 * item clicks.
 */
package com.valvivio.video.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivio.video.mvp.event.AppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsMVPFragment<V extends BaseView, T extends BasePresenter<V>> extends MVPBaseFragment<V, T> {
    private View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    private void setupViews() {

    }

    /**
     * Zero means no menu, and onCreateOptionsMenu then skips inflation, so a subclass returns a
     * menu resource to get one.
     */
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        int resId = getMenuResId();
        if (resId != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        // Runs even when nothing was inflated, so an override must cope with an empty menu.
        onMenuInflated(menu);
    }

    protected void onMenuInflated(Menu menu) {

    }

    protected void onMenuItemClicked(MenuItem item) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        // onCreate registers once but onDestroyView unregisters, so a view recreated from the back
        // stack needs to register here; the check avoids a second registration, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViews();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ThreadMode.MAIN delivers each AppEvent on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadlogin(AppEvent event) {
        handleAppEvent(event);
    }

    private void handleAppEvent(AppEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onMenuItemClicked(item);
        return super.onOptionsItemSelected(item);
    }
}
