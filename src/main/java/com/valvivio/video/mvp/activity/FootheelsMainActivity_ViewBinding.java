/*
 * Binds six views of FootheelsMainActivity by resource id into its fields in the constructor and
 * releases them in unbind, following Butter Knife's Unbinder contract.
 */
package com.valvivio.video.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.view.NoSlideViewPager;

public class FootheelsMainActivity_ViewBinding implements Unbinder {
  private FootheelsMainActivity target;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, raises an exception
   * naming the quoted field.
   */
  @UiThread
  public FootheelsMainActivity_ViewBinding(FootheelsMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_footheels_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_footheels_view_pager, "field 'viewPager'", NoSlideViewPager.class);
    target.centerButton = Utils.findRequiredViewAsType(source, R.id.activity_footheels_center, "field 'centerButton'", AppCompatImageView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.activity_footheels_cancel_btn, "field 'cancelButton'", AppCompatImageView.class);
    target.liveTip = Utils.findRequiredViewAsType(source, R.id.activity_footheels_live_tip, "field 'liveTip'", AppCompatImageView.class);
    target.mTagMessageUnreadView = Utils.findRequiredView(source, R.id.activity_footheels_message_unread, "field 'mTagMessageUnreadView'");
  }

  /**
   * Can run once only: the target is nulled first, so a second call throws IllegalStateException.
   * Each view field is set to null so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FootheelsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.centerButton = null;
    target.cancelButton = null;
    target.liveTip = null;
    target.mTagMessageUnreadView = null;
  }
}
