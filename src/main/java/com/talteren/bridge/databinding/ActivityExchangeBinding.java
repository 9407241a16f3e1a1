/*
 * Wraps the inflated exchange screen in a typed holder of its root and nine child views. Both
 * inflate overloads end in bind(), and a caller with an already inflated root can call bind()
 * directly. bind() looks up each child id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it casts the root and passes every view
 * to the private constructor. The fields are final, so they stay the views found at bind time.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

/**
 * Holds the views of R.layout.activity_exchange. Every public field is non-null once an instance
 * exists, because bind() throws before constructing one with a view missing.
 */
public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatImageView ivDiamonds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvDiamonds;

  @NonNull
  public final AppCompatTextView tvExchangeTitle;

  @NonNull
  public final AppCompatTextView tvMyDiamonds;

  @NonNull
  public final AppCompatTextView tvReceive;

  /**
   * Private, so instances come only from bind(); each argument is stored in the final field of the
   * same name.
   */
  private ActivityExchangeBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull CustomToolBar customToolBar,
      @NonNull AppCompatImageView ivDiamonds, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvDiamonds,
      @NonNull AppCompatTextView tvExchangeTitle, @NonNull AppCompatTextView tvMyDiamonds,
      @NonNull AppCompatTextView tvReceive) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.customToolBar = customToolBar;
    this.ivDiamonds = ivDiamonds;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvDiamonds = tvDiamonds;
    this.tvExchangeTitle = tvExchangeTitle;
    this.tvMyDiamonds = tvMyDiamonds;
    this.tvReceive = tvReceive;
  }

  /**
   * Overrides ViewBinding.getRoot() with the narrower FitsSystemWindowsConstraintLayout return
   * type, so callers can use that class's methods without a cast.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * container to build params from, and nothing is attached.
   */
  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root, which bind()
    // needs, rather than parent. Here parent only supplies the root's layout params, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Any break skips the return below and lands on the throw, with id still set to the view that
    // was not found. The checks run in field order, so if cl_top and tv_receive are both missing,
    // only cl_top is reported.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.iv_diamonds;
      AppCompatImageView ivDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamonds == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      AppCompatTextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_exchange_title;
      AppCompatTextView tvExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_diamonds;
      AppCompatTextView tvMyDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException, not the
      // missing-view error, if the layout root is not a FitsSystemWindowsConstraintLayout.
      return new ActivityExchangeBinding((FitsSystemWindowsConstraintLayout) rootView, clTop,
          customToolBar, ivDiamonds, recyclerView, refreshView, tvDiamonds, tvExchangeTitle,
          tvMyDiamonds, tvReceive);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message ends
    // with, for example, id/tv_receive rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
