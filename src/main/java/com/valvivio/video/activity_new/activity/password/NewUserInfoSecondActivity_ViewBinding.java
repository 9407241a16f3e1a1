/*
 * Connects the activity's annotated fields to views in the inflated layout and routes taps to its
 * onViewClick. Each lookup is required, so a layout missing any listed id fails at bind time. Five
 * clickable views get debouncing listeners, and those views are also kept here so that unbind can
 * detach their listeners and null every bound field on the activity.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class NewUserInfoSecondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the binding as already released.
   */
  private NewUserInfoSecondActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View finishView;
  private View uploadView;
  private View skipView;
  private View modifyView;
  private View backView;

  @UiThread
  public NewUserInfoSecondActivity_ViewBinding(NewUserInfoSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onViewClick'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", AppCompatButton.class);
    finishView = view;
    // The debouncing listener drops rapid repeat taps and forwards to onViewClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'headLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'tvSkip' and method 'onViewClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_title_fun, "field 'tvSkip'", AppCompatTextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onViewClick'");
    target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", AppCompatTextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.user_info_second_layout, "field 'rootLayout'");
    target.commonTitleLayout = Utils.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hintLabel = Utils.findRequiredViewAsType(source, R.id.user_info_second_hint, "field 'hintLabel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserInfoSecondActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishBtn = null;
    target.headLayout = null;
    target.tvUpload = null;
    target.tvSkip = null;
    target.vStatusSpace = null;
    target.tv_modify = null;
    target.rootLayout = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.hintLabel = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    finishView.setOnClickListener(null);
    finishView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
