/*
 * Binds the contributor-rank screen's views from a layout root into the activity's fields. It also
 * routes clicks on the spike checkbox, the back button and the three tab containers to the
 * activity's onViewClick. The constructor runs on the UI thread after the layout is inflated. Each
 * lookup throws if its id is absent or the view has another type. The five clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners after it has
 * cleared every activity field it set.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RiceRollContributorView;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class ContributorRankActivity_ViewBinding implements Unbinder {
  private ContributorRankActivity target;

  /**
   * Clickable views are stored here rather than read back from the activity, because the tab
   * containers have no activity field and unbind nulls the activity fields before it detaches
   * listeners.
   */
  private View spikeCheckView;

  private View backView;

  private View tab0View;

  private View tab1View;

  private View tab2View;

  @UiThread
  public ContributorRankActivity_ViewBinding(final ContributorRankActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field or method being bound and is used only in the
    // exception message when the view is missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
    // The checkbox is fetched once as a plain View so the same reference can be cast into spikeCB
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.spikeCheck, "field 'spikeCB' and method 'onViewClick'");
    target.spikeCB = Utils.castView(view, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
    spikeCheckView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.dayTab = Utils.findRequiredViewAsType(source, R.id.tab_day, "field 'dayTab'", AppCompatTextView.class);
    target.weekTab = Utils.findRequiredViewAsType(source, R.id.tab_week, "field 'weekTab'", AppCompatTextView.class);
    target.yearTab = Utils.findRequiredViewAsType(source, R.id.tab_year, "field 'yearTab'", AppCompatTextView.class);
    // index_0 to index_2 are bound as untyped Views to dayView, weekView and yearView, in the same
    // order as the day, week and year tabs bound above.
    target.dayView = Utils.findRequiredView(source, R.id.index_0, "field 'dayView'");
    target.weekView = Utils.findRequiredView(source, R.id.index_1, "field 'weekView'");
    target.yearView = Utils.findRequiredView(source, R.id.index_2, "field 'yearView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", TextView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rl_rank_layout, "field 'rankLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.iv_common_back, "field 'backBtn'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.contribute_rank_content_layout, "field 'rootLayout'");
    target.mRiceRollContributorView = Utils.findRequiredViewAsType(source, R.id.rice_roll_contributor_view, "field 'mRiceRollContributorView'", RiceRollContributorView.class);
    // The three tab containers are bound for clicks only; all share onViewClick, which receives
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onViewClick'");
    tab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onViewClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onViewClick'");
    tab2View = view;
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
    ContributorRankActivity target = this.target;
    // A second unbind call fails here instead of calling methods on listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvRank = null;
    target.tvValue = null;
    target.spikeCB = null;
    target.dayTab = null;
    target.weekTab = null;
    target.yearTab = null;
    target.dayView = null;
    target.weekView = null;
    target.yearView = null;
    target.mTitleTv = null;
    target.rankLayout = null;
    target.titleLayout = null;
    target.backBtn = null;
    target.rootLayout = null;
    target.mRiceRollContributorView = null;

    // Listeners are removed before the views are forgotten, because each anonymous listener holds
    // the activity and would keep it reachable from the view.
    spikeCheckView.setOnClickListener(null);
    spikeCheckView = null;
    backView.setOnClickListener(null);
    backView = null;
    tab0View.setOnClickListener(null);
    tab0View = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
