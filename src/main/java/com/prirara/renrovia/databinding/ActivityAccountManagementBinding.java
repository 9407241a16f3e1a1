/*
 * Binds the activity_account_management layout to an object with non-null fields for its root and
 * twenty-three child views: a toolbar, four image views, a ScrollView, an XConstraintLayout, text
 * views of two kinds and four constraint layouts. Both inflate overloads delegate to bind, which
 * looks up every child id in one fixed sequence and throws on the first missing one, so the
 * constructor only ever sees complete sets. Callers read the fields directly; the object keeps no
 * other state and does no further work.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.garnetro.view.XTextView;
import com.garnetro.view.layout.XConstraintLayout;
import com.prirara.renrovia.R;

/**
 * Instances exist only through bind, so every field below is known to be non-null.
 */
public final class ActivityAccountManagementBinding implements ViewBinding {
  /**
   * Set from a cast in bind; a layout whose root is not a FitsSystemWindowsConstraintLayout throws
   * a ClassCastException there.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatImageView ivLogOff;

  @NonNull
  public final AppCompatImageView ivQq;

  @NonNull
  public final AppCompatImageView ivSina;

  @NonNull
  public final AppCompatImageView ivWechat;

  /**
   * Declared as a ScrollView, so the view under refresh_view in this layout must be a ScrollView
   * or the lookup's assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ScrollView refreshView;

  @NonNull
  public final XConstraintLayout sclLogOff;

  @NonNull
  public final XTextView tvActionQq;

  @NonNull
  public final XTextView tvActionSina;

  @NonNull
  public final XTextView tvActionWechat;

  @NonNull
  public final AppCompatTextView tvLogOffTip;

  @NonNull
  public final AppCompatTextView tvLogOffTitle;

  @NonNull
  public final XTextView tvPhoneChange;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  @NonNull
  public final AppCompatTextView tvQqTitle;

  @NonNull
  public final AppCompatTextView tvSinaTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvWechatTitle;

  @NonNull
  public final ConstraintLayout viewPhone;

  @NonNull
  public final ConstraintLayout viewQq;

  @NonNull
  public final ConstraintLayout viewSina;

  @NonNull
  public final ConstraintLayout viewWechat;

  /**
   * Receives twenty-four views, root first, in the order bind passes them; it stores them without
   * checks.
   */
  private ActivityAccountManagementBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatImageView ivLogOff,
      @NonNull AppCompatImageView ivQq, @NonNull AppCompatImageView ivSina,
      @NonNull AppCompatImageView ivWechat, @NonNull ScrollView refreshView,
      @NonNull XConstraintLayout sclLogOff, @NonNull XTextView tvActionQq,
      @NonNull XTextView tvActionSina, @NonNull XTextView tvActionWechat,
      @NonNull AppCompatTextView tvLogOffTip, @NonNull AppCompatTextView tvLogOffTitle,
      @NonNull XTextView tvPhoneChange, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull AppCompatTextView tvPhoneTitle, @NonNull AppCompatTextView tvQqTitle,
      @NonNull AppCompatTextView tvSinaTitle, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvWechatTitle, @NonNull ConstraintLayout viewPhone,
      @NonNull ConstraintLayout viewQq, @NonNull ConstraintLayout viewSina,
      @NonNull ConstraintLayout viewWechat) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.ivLogOff = ivLogOff;
    this.ivQq = ivQq;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
    this.refreshView = refreshView;
    this.sclLogOff = sclLogOff;
    this.tvActionQq = tvActionQq;
    this.tvActionSina = tvActionSina;
    this.tvActionWechat = tvActionWechat;
    this.tvLogOffTip = tvLogOffTip;
    this.tvLogOffTitle = tvLogOffTitle;
    this.tvPhoneChange = tvPhoneChange;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvQqTitle = tvQqTitle;
    this.tvSinaTitle = tvSinaTitle;
    this.tvTip = tvTip;
    this.tvWechatTitle = tvWechatTitle;
    this.viewPhone = viewPhone;
    this.viewQq = viewQq;
    this.viewSina = viewSina;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the inflated root is returned, not the parent;
    // attaching is left to addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagementBinding bind(@NonNull View rootView) {
    // Always equals the id being looked up, so after a break it names the child that was missing.
    int id;
    // Twenty-three lookups run in this order, each casting its result to the declared type; the
    // first null skips the rest and the constructor.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.iv_log_off;
      AppCompatImageView ivLogOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLogOff == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      AppCompatImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_sina;
      AppCompatImageView ivSina = ViewBindings.findChildViewById(rootView, id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      ScrollView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scl_log_off;
      XConstraintLayout sclLogOff = ViewBindings.findChildViewById(rootView, id);
      if (sclLogOff == null) {
        break missingId;
      }

      id = R.id.tv_action_qq;
      XTextView tvActionQq = ViewBindings.findChildViewById(rootView, id);
      if (tvActionQq == null) {
        break missingId;
      }

      id = R.id.tv_action_sina;
      XTextView tvActionSina = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSina == null) {
        break missingId;
      }

      id = R.id.tv_action_wechat;
      XTextView tvActionWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvActionWechat == null) {
        break missingId;
      }

      id = R.id.tv_log_off_tip;
      AppCompatTextView tvLogOffTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOffTip == null) {
        break missingId;
      }

      id = R.id.tv_log_off_title;
      AppCompatTextView tvLogOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOffTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      XTextView tvPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneChange == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_qq_title;
      AppCompatTextView tvQqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQqTitle == null) {
        break missingId;
      }

      id = R.id.tv_sina_title;
      AppCompatTextView tvSinaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSinaTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      AppCompatTextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.view_phone;
      ConstraintLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_qq;
      ConstraintLayout viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_sina;
      ConstraintLayout viewSina = ViewBindings.findChildViewById(rootView, id);
      if (viewSina == null) {
        break missingId;
      }

      id = R.id.view_wechat;
      ConstraintLayout viewWechat = ViewBindings.findChildViewById(rootView, id);
      if (viewWechat == null) {
        break missingId;
      }

      // Many arguments share a type, such as the four AppCompatImageViews and the four
      // ConstraintLayouts, so a swap would compile; the order must match the constructor's
      // parameter list exactly.
      return new ActivityAccountManagementBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, ivLogOff, ivQq, ivSina, ivWechat, refreshView, sclLogOff, tvActionQq,
          tvActionSina, tvActionWechat, tvLogOffTip, tvLogOffTitle, tvPhoneChange, tvPhoneNumber,
          tvPhoneTitle, tvQqTitle, tvSinaTitle, tvTip, tvWechatTitle, viewPhone, viewQq, viewSina,
          viewWechat);
    }
    // Example: if only view_wechat is absent, all twenty-two earlier lookups pass, the last one
    // breaks, and the message ends with view_wechat's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
