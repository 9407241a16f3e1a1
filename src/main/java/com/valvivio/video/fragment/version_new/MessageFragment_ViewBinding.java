/*
 * Binds MessageFragment's view fields from an inflated layout and routes clicks on three of those
 * views to the fragment's onClick. The constructor looks up each required view by id through
 * ButterKnife's Utils, assigns it to the fragment and wraps the clickable ones in debouncing
 * listeners. It also keeps its own references to the clickable views so that unbind can clear
 * their listeners. unbind empties every bound field, detaches the listeners and may be called once
 * per binding.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view_new.EmptyLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and uses that null to detect a repeated call.
     */
    private MessageFragment target;

    /**
     * The clickable views are kept here, apart from the fragment's fields, so that unbind can
     * remove their listeners.
     */
    private View ivCommonBackView;
    private View ivTitleFunView;
    private View ivTitleFriendsView;

    /**
     * Every lookup here is required: if an id is missing from the layout, Utils throws, and the
     * quoted description names the field or method in that error. Must run on the UI thread.
     */
    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The back image needs both a field and a click handler, so it is found as a plain View
        // first, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'onClick'");
        target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", AppCompatImageView.class);
        ivCommonBackView = view;
        // All three clickable views forward to the same target.onClick, so that method must tell
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'iv_title_fun' and method 'onClick'");
        target.iv_title_fun = Utils.castView(view, R.id.iv_title_fun, "field 'iv_title_fun'", AppCompatImageView.class);
        ivTitleFunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
        target.fl_common_title = Utils.findRequiredViewAsType(source, R.id.fl_common_title, "field 'fl_common_title'", FrameLayout.class);
        // iv_title_friends only gets a listener; the fragment has no field for it, so unbind has
        // no field to clear for it.
        view = Utils.findRequiredView(source, R.id.iv_title_friends, "method 'onClick'");
        ivTitleFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears state in a fixed order: it takes the target and nulls it first, so a second call
     * throws instead of acting on a half-cleared binding; then it nulls the fragment's view fields
     * and finally detaches the three click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.smartRefreshLayout = null;
        target.ivCommonBack = null;
        target.iv_title_fun = null;
        target.tvMessage = null;
        target.view_space = null;
        target.fl_common_title = null;


        // Removing the listener drops the anonymous class's hold on the target fragment, so a view
        // that outlives the binding does not keep the fragment reachable.
        ivCommonBackView.setOnClickListener(null);
        ivCommonBackView = null;

        ivTitleFunView.setOnClickListener(null);
        ivTitleFunView = null;

        ivTitleFriendsView.setOnClickListener(null);
        ivTitleFriendsView = null;
    }
}
