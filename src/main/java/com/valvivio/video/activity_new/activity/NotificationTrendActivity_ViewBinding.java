/*
 * Binds the four view fields of NotificationTrendActivity from a source view and sends clicks on
 * the back and clear-up views to onViewClick through debouncing listeners. The constructor does
 * every lookup and fails when a required view is missing. unbind later clears those fields and
 * detaches the listeners, and it may run only once.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.EmptyView;

public class NotificationTrendActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private NotificationTrendActivity target;

    /**
     * Kept so that unbind can remove the click listener set on each view.
     */
    private View backView;
    private View clearUpView;

    @UiThread
    public NotificationTrendActivity_ViewBinding(final NotificationTrendActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when the view is missing or has the wrong
        // type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_up, "method 'onViewClick'");
        clearUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationTrendActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.mTitleTv = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        clearUpView.setOnClickListener(null);
        clearUpView = null;
    }
}
