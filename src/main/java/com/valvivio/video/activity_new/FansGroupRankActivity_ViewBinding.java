/*
 * Connects FansGroupRankActivity's fields to views found in the given layout and routes clicks on
 * the two tab labels and the back button to its onViewClick. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind also nulls the activity's view fields and this
 * binding's target.
 */
package com.valvivio.video.activity_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

/**
 * Created once per bound layout. unbind may be called only once.
 */
public class FansGroupRankActivity_ViewBinding implements Unbinder {
  private FansGroupRankActivity target;

  private View viewMonthRank;

  private View viewTotalRank;

  private View viewCommonBack;

  @UiThread
  public FansGroupRankActivity_ViewBinding(final FansGroupRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'onViewClick'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", AppCompatTextView.class);
    viewMonthRank = view;
    // Uses a debounced listener, so rapid repeated taps do not all reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_rank, "field 'tvTotalRank' and method 'onViewClick'");
    target.tvTotalRank = Utils.castView(view, R.id.tv_total_rank, "field 'tvTotalRank'", AppCompatTextView.class);
    viewTotalRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step, with no listener to clear
    // later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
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
    FansGroupRankActivity target = this.target;
    // A second call throws. target is nulled first so the activity is no longer held by this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthRank = null;
    target.tvTotalRank = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    viewMonthRank.setOnClickListener(null);
    viewMonthRank = null;
    viewTotalRank.setOnClickListener(null);
    viewTotalRank = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
