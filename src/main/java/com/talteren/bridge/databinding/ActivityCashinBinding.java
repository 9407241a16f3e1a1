/*
 * Collects the thirteen required views of the activity_cashin layout under a ConstraintLayout
 * root: three image views, a checkbox, the toolbar, three LinearLayouts, a RecyclerView and four
 * text views. Both inflate overloads create the tree and defer to bind(). bind() looks up each
 * child by ID in the same order as the fields, breaks out at the first one that is absent and
 * reports it by resource name. Only a complete set reaches the private constructor, so no public
 * field is null.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.prirara.renrovia.R;

/**
 * Binding for R.layout.activity_cashin with thirteen required children. None may be absent or of
 * an incompatible class. Each public field is final and never null.
 */
public final class ActivityCashinBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), unlike the children, which are public.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView cashBg;

  @NonNull
  public final AppCompatImageView cashFg;

  @NonNull
  public final AppCompatTextView cashInEcoin;

  @NonNull
  public final AppCompatCheckBox cbConfirm;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatImageView firstImg;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout payView;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final LinearLayout payZfb;

  /**
   * Held as the RecyclerView itself; this class sets no adapter or layout manager on it, so
   * attaching them is left to the caller.
   */
  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView warmPromptInfo;

  private ActivityCashinBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView cashBg, @NonNull AppCompatImageView cashFg,
      @NonNull AppCompatTextView cashInEcoin, @NonNull AppCompatCheckBox cbConfirm,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatImageView firstImg,
      @NonNull TextView help, @NonNull LinearLayout payView, @NonNull LinearLayout payWx,
      @NonNull LinearLayout payZfb, @NonNull RecyclerView priceRecycler,
      @NonNull TextView warmPrompt, @NonNull TextView warmPromptInfo) {
    this.root = root;
    this.cashBg = cashBg;
    this.cashFg = cashFg;
    this.cashInEcoin = cashInEcoin;
    this.cbConfirm = cbConfirm;
    this.customToolBar = customToolBar;
    this.firstImg = firstImg;
    this.help = help;
    this.payView = payView;
    this.payWx = payWx;
    this.payZfb = payZfb;
    this.priceRecycler = priceRecycler;
    this.warmPrompt = warmPrompt;
    this.warmPromptInfo = warmPromptInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes become params for that parent,
    // while the add itself is done separately below.
    View root = inflater.inflate(R.layout.activity_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cash_bg;
      // Lookups start here and follow the order of the fields; changing this order only changes
      // which ID is reported when several are absent.
      AppCompatImageView cashBg = ViewBindings.findChildViewById(rootView, id);
      if (cashBg == null) {
        break missingId;
      }

      id = R.id.cash_fg;
      AppCompatImageView cashFg = ViewBindings.findChildViewById(rootView, id);
      if (cashFg == null) {
        break missingId;
      }

      id = R.id.cash_in_ecoin;
      AppCompatTextView cashInEcoin = ViewBindings.findChildViewById(rootView, id);
      if (cashInEcoin == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.first_img;
      AppCompatImageView firstImg = ViewBindings.findChildViewById(rootView, id);
      if (firstImg == null) {
        break missingId;
      }

      id = R.id.help;
      // help, warm_prompt and warm_prompt_info are typed as plain TextView, so an
      // AppCompatTextView or any other TextView subclass under these IDs passes the implicit cast.
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.pay_view;
      LinearLayout payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      LinearLayout payWx = ViewBindings.findChildViewById(rootView, id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_zfb;
      LinearLayout payZfb = ViewBindings.findChildViewById(rootView, id);
      if (payZfb == null) {
        break missingId;
      }

      id = R.id.price_recycler;
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      id = R.id.warm_prompt_info;
      TextView warmPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (warmPromptInfo == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes after all thirteen lookups, so a wrong root
      // class is only detected once every child has been located.
      return new ActivityCashinBinding((ConstraintLayout) rootView, cashBg, cashFg, cashInEcoin,
          cbConfirm, customToolBar, firstImg, help, payView, payWx, payZfb, priceRecycler,
          warmPrompt, warmPromptInfo);
    }
    // For example, if pay_wx is absent while pay_view is present, id was last set to R.id.pay_wx
    // and the NullPointerException names <package>:id/pay_wx; pay_zfb and the children after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
