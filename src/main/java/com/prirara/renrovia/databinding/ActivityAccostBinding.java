/*
 * Turns the activity_accost layout into an object with non-null typed fields for its root and nine
 * children, among them a button, a check box, two constraint layouts, a RecyclerView and a
 * RefreshView. inflate builds the view tree and hands it to bind, which resolves each child id in
 * turn and throws on the first one it cannot find, so building an instance is all-or-nothing. The
 * instance keeps no state beyond these references.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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
 * Created only through bind; the private constructor does no checking of its own.
 */
public final class ActivityAccostBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so the layout's root must be a FitsSystemWindowsConstraintLayout.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccost;

  @NonNull
  public final AppCompatCheckBox ckAll;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvRefresh;

  private ActivityAccostBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton btnAccost, @NonNull AppCompatCheckBox ckAll,
      @NonNull ConstraintLayout clBar, @NonNull ConstraintLayout clBottomBar,
      @NonNull CustomToolBar customToolBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvRefresh) {
    this.rootView = rootView;
    this.btnAccost = btnAccost;
    this.ckAll = ckAll;
    this.clBar = clBar;
    this.clBottomBar = clBottomBar;
    this.customToolBar = customToolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvCount = tvCount;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated root; attaching, if asked
    // for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccostBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error after the block can name the one that failed.
    int id;
    // Lookups run in the order listed and stop at the first missing child; a view of the wrong
    // type under one of these ids throws a ClassCastException at the assignment instead.
    missingId: {
      id = R.id.btn_accost;
      AppCompatButton btnAccost = ViewBindings.findChildViewById(rootView, id);
      if (btnAccost == null) {
        break missingId;
      }

      id = R.id.ck_all;
      AppCompatCheckBox ckAll = ViewBindings.findChildViewById(rootView, id);
      if (ckAll == null) {
        break missingId;
      }

      id = R.id.cl_bar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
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

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // clBar and clBottomBar share a type, as do tvCount and tvRefresh, so swapping either pair
      // would still compile; keep the order of the constructor's parameters.
      return new ActivityAccostBinding((FitsSystemWindowsConstraintLayout) rootView, btnAccost,
          ckAll, clBar, clBottomBar, customToolBar, recyclerView, refreshView, tvCount, tvRefresh);
    }
    // Example: a layout lacking cl_bottom_bar passes the first three lookups, breaks on the
    // fourth, and the message names cl_bottom_bar by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
