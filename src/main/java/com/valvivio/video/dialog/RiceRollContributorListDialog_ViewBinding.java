/*
 * The constructor looks up every view the dialog uses and stores each in its field. It routes
 * clicks from tab_0, tab_1, tab_2 and spikeCheck to the dialog's single onClick. Views that carry
 * listeners are also kept here so that unbind() can detach them, and unbind() then nulls each
 * field it set. A view missing from the layout, or of the wrong type, stops binding with an
 * exception.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RiceRollContributorView;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the RiceRollContributorListDialog views and sends its clicks to onClick; unbind() clears
 * them and may run only once.
 */
public class RiceRollContributorListDialog_ViewBinding implements Unbinder {
  private RiceRollContributorListDialog target;

  private View viewTab0;

  private View viewTab1;

  private View viewTab2;

  private View viewSpikecheck;

  /**
   * Must run on the main thread; the dialog's view fields stay null until it finishes.
   */
  @UiThread
  public RiceRollContributorListDialog_ViewBinding(final RiceRollContributorListDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTab_0 = Utils.findRequiredViewAsType(source, R.id.tab_text_0, "field 'mTvTab_0'", TextView.class);
    target.mTvTab_1 = Utils.findRequiredViewAsType(source, R.id.tab_text_1, "field 'mTvTab_1'", TextView.class);
    target.mTvTab_2 = Utils.findRequiredViewAsType(source, R.id.tab_text_2, "field 'mTvTab_2'", TextView.class);
    target.mViewIndex_0 = Utils.findRequiredViewAsType(source, R.id.index_0, "field 'mViewIndex_0'", View.class);
    target.mViewIndex_1 = Utils.findRequiredViewAsType(source, R.id.index_1, "field 'mViewIndex_1'", View.class);
    target.mViewIndex_2 = Utils.findRequiredViewAsType(source, R.id.index_2, "field 'mViewIndex_2'", View.class);
    // The type check covers custom views too, so rice_roll_contributor_view must be declared as a
    // RiceRollContributorView in the layout.
    target.mRiceRollContributorView = Utils.findRequiredViewAsType(source, R.id.rice_roll_contributor_view, "field 'mRiceRollContributorView'", RiceRollContributorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pulltoloadview, "field 'mPullToLoadView'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", View.class);
    target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank_layout, "field 'mRlRank'", View.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
    // spikeCheck serves as both a field and a click source, so it is found once as a plain View,
    // then cast for the field and kept in viewSpikecheck for unbind.
    view = Utils.findRequiredView(source, R.id.spikeCheck, "field 'spikeCB' and method 'onClick'");
    // castView throws if the found view is not an AppCompatCheckBox.
    target.spikeCB = Utils.castView(view, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
    viewSpikecheck = view;
    // On a CheckBox the click listener runs after the checked state has toggled, so onClick sees
    // the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zgxTv = Utils.findRequiredViewAsType(source, R.id.zgxTv, "field 'zgxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onClick'");
    viewTab0 = view;
    // All three tab listeners pass the tapped view, so onClick gets the same call for every tab,
    // and only the view argument tells the tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onClick'");
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onClick'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiceRollContributorListDialog target = this.target;
    // A second unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the dialog holds no views
    // after unbinding.
    target.mTvTab_0 = null;
    target.mTvTab_1 = null;
    target.mTvTab_2 = null;
    target.mViewIndex_0 = null;
    target.mViewIndex_1 = null;
    target.mViewIndex_2 = null;
    target.mRiceRollContributorView = null;
    target.recyclerView = null;
    target.mPullToLoadView = null;
    target.emptyView = null;
    target.mRlRank = null;
    target.rankLayout = null;
    target.tvRank = null;
    target.tvValue = null;
    target.spikeCB = null;
    target.zgxTv = null;

    // Detaching listeners matters because each anonymous listener holds the final target
    // parameter, which the field reset above does not reach.
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewSpikecheck.setOnClickListener(null);
    viewSpikecheck = null;
  }
}
