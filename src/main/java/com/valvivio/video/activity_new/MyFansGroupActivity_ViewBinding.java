/*
 * Connects MyFansGroupActivity's fields to views in the source layout and routes clicks on the two
 * tab titles and the back icon to its onViewClick. The constructor looks up each id and fails if a
 * required view is missing or has the wrong type. It keeps the clickable views so their listeners
 * can be removed later. unbind clears the activity's view fields and those listeners, and it works
 * only once per binding.
 */
package com.valvivio.video.activity_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class MyFansGroupActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private MyFansGroupActivity target;

    private View joinGroupsView;
    private View mineGroupView;
    private View commonBackView;

    @UiThread
    public MyFansGroupActivity_ViewBinding(final MyFansGroupActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the failure raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_join_groups, "field 'tvJoinGroup' and method 'onViewClick'");
        target.tvJoinGroup = Utils.castView(view, R.id.tv_join_groups, "field 'tvJoinGroup'", AppCompatTextView.class);
        joinGroupsView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap runs onViewClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_group, "field 'tvMineGroup' and method 'onViewClick'");
        target.tvMineGroup = Utils.castView(view, R.id.tv_mine_group, "field 'tvMineGroup'", AppCompatTextView.class);
        mineGroupView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.JoinRecycler_view, "field 'recyclerView'", RecyclerView.class);
        target.MineRecyclerView = Utils.findRequiredViewAsType(source, R.id.MineRecycler_view, "field 'MineRecyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        // The back icon has no field; only its click is bound, and the view is kept so the
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        commonBackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFansGroupActivity target = this.target;
        // A second unbind throws here instead of clearing an already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvJoinGroup = null;
        target.tvMineGroup = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.MineRecyclerView = null;
        target.emptyLayout = null;
        joinGroupsView.setOnClickListener(null);
        this.joinGroupsView = null;
        mineGroupView.setOnClickListener(null);
        this.mineGroupView = null;
        commonBackView.setOnClickListener(null);
        this.commonBackView = null;
    }
}
