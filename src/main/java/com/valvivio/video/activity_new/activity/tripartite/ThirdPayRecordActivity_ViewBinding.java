/*
 * Connects ThirdPayRecordActivity's annotated fields to views found by id in source, and routes
 * back-button clicks to onViewClick. unbind reverses this by nulling the fields and detaching the
 * listener. It can run only once, because the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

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

public class ThirdPayRecordActivity_ViewBinding implements Unbinder {
  private ThirdPayRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View backView;

  @UiThread
  public ThirdPayRecordActivity_ViewBinding(final ThirdPayRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the described field if the id is absent or
    // the view has another type. Every field bound here must exist in the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls finish()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the guard above instead
    // of clearing twice.
    this.target = null;

    target.mTvTitle = null;
    target.mEmptyView = null;
    target.vStatusSpace = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the click closure from keeping the activity reachable through
    // the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
