/*
 * Binds BankSearchActivity. The constructor looks up the status space, search field, recycler,
 * refresh layout and empty view into the activity's fields. It wires the clear icon, back icon and
 * search button to onViewClick through debouncing listeners. It keeps its own references to those
 * three clickable views. unbind nulls the activity fields, detaches the listeners and clears those
 * references. A missing id or a view of the wrong type throws during construction.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.EmptyView;

public class BankSearchActivity_ViewBinding implements Unbinder {
    private BankSearchActivity target;

    private View viewSearchClean;

    private View viewBack;

    private View viewSearchBtn;

    @UiThread
    public BankSearchActivity_ViewBinding(final BankSearchActivity target, View source) {
        this.target = target;

        View view;
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        // Found untyped so the same View can both be cast into the field and be kept for the
        // listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_search_clean, "field 'mIvSearchClean' and method 'onViewClick'");
        // castView throws IllegalStateException if the view at this id is not an ImageView.
        target.mIvSearchClean = Utils.castView(view, R.id.iv_search_clean, "field 'mIvSearchClean'", ImageView.class);
        viewSearchClean = view;
        // Each tap goes to the activity's onViewClick. The debounce ignores a second click that
        // arrives before the first is released, so a double tap on search starts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        // Back and search have no activity fields. Only their listeners and the binding's
        // references are set.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onViewClick'");
        viewSearchBtn = view;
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
        BankSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of detaching listeners twice.
        this.target = null;

        target.vStatusSpace = null;
        target.mIvSearchClean = null;
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;

        // Listeners are detached through the binding's own references, which are still set after
        // the activity fields are nulled.
        viewSearchClean.setOnClickListener(null);
        viewSearchClean = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
