/*
 * Binds the earnings screen: three action buttons, a custom toolbar and four text views under a
 * root container. Both inflate variants finish in bind, which looks up the eight child IDs in
 * order. On the first miss, bind throws an exception carrying that ID's resource name. Fields are
 * public and final, so screen code reads them directly and cannot replace them.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityMyEarningsBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton exchangeButton;

  @NonNull
  public final AppCompatButton withdrawalByBankButton;

  @NonNull
  public final AppCompatButton withdrawalByWechatButton;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView qaText;

  @NonNull
  public final AppCompatTextView withdrawalLimitText;

  /**
   * This view is looked up last, so it is the ID reported only when every other required view
   * exists.
   */
  @NonNull
  public final AppCompatTextView tvService;

  /**
   * Private; bind is the only caller, and it passes references it has already checked for null.
   */
  private ActivityMyEarningsBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton exchangeButton, @NonNull AppCompatButton withdrawalByBankButton,
      @NonNull AppCompatButton withdrawalByWechatButton, @NonNull CustomToolBar customToolBar,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView qaText,
      @NonNull AppCompatTextView withdrawalLimitText, @NonNull AppCompatTextView tvService) {
    this.rootView = rootView;
    this.exchangeButton = exchangeButton;
    this.withdrawalByBankButton = withdrawalByBankButton;
    this.withdrawalByWechatButton = withdrawalByWechatButton;
    this.customToolBar = customToolBar;
    this.amountText = amountText;
    this.qaText = qaText;
    this.withdrawalLimitText = withdrawalLimitText;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent for layout params and no
   * attach.
   */
  @NonNull
  public static ActivityMyEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps attachment under this method's control. When
   * attachToParent is true, the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMyEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEarningsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and stays set after a break, which is how the code
    // after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      AppCompatButton exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal_by_bank;
      AppCompatButton withdrawalByBankButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalByBankButton == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal_by_wechat;
      AppCompatButton withdrawalByWechatButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalByWechatButton == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      AppCompatTextView qaText = ViewBindings.findChildViewById(rootView, id);
      if (qaText == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_limit;
      AppCompatTextView withdrawalLimitText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalLimitText == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // A root that is not a FitsSystemWindowsConstraintLayout throws ClassCastException here,
      // only after all eight lookups succeed.
      return new ActivityMyEarningsBinding((FitsSystemWindowsConstraintLayout) rootView,
          exchangeButton, withdrawalByBankButton, withdrawalByWechatButton, customToolBar,
          amountText, qaText, withdrawalLimitText, tvService);
    }
    // Example: a layout missing only tv_qa passes the first five lookups and breaks with id set to
    // R.id.tv_qa, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
