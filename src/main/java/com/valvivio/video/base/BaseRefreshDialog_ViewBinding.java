/*
 * ButterKnife binding for BaseRefreshDialog. The constructor fills the dialog's four view fields
 * from the source view, and unbind sets them back to null.
 */
package com.valvivio.video.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class BaseRefreshDialog_ViewBinding implements Unbinder {

    private BaseRefreshDialog target;

    @UiThread
    public BaseRefreshDialog_ViewBinding(final BaseRefreshDialog target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the id is missing or its view has
        // another type, so the dialog layout must contain all four ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseRefreshDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw rather than work on a released
        // dialog.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyLayout = null;
        target.mTvTitle = null;
    }
}
