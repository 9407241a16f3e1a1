/*
 * Connects InterestActivity's annotated fields to views in the inflated layout and routes the back
 * arrow to target.onClick(); unbind reverses this. findRequiredView throws an exception naming the
 * field when an id is absent, and the AsType variant also checks the view's class.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.indicator.MagicIndicator;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  /**
   * The back arrow has no field in the activity, so it is kept here to detach its listener in
   * unbind.
   */
  private View backView;

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    target.mStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'mStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mMagicLayout = null;
    target.mStatusSpace = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
