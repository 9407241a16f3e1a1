/*
 * Wraps the inflated transaction-flow-records screen: a window-fitting root holding a toolbar, a
 * FuRongTabLayout and a ViewPager2. Both inflate overloads end in bind(). bind() checks the three
 * ids in order and throws with the name of the first one absent. Otherwise it casts the root and
 * builds the holder.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.prirara.renrovia.R;

/**
 * Binds R.layout.activity_transaction_flow_records. bind() guarantees the toolbar, tab layout and
 * pager are all non-null.
 */
public final class ActivityTransactionFlowRecordsBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final FuRongTabLayout furongTabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind() after every lookup has succeeded.
   */
  private ActivityTransactionFlowRecordsBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull FuRongTabLayout furongTabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.furongTabLayout = furongTabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is not attached to any parent.
   */
  @NonNull
  public static ActivityTransactionFlowRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionFlowRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own root for bind(); parent only supplies
    // layout params. Manual attaching needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_flow_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionFlowRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips the return and reaches the throw. custom_tool_bar, furong_tab_layout and
    // view_pager2 are checked in that order, so the earliest missing one is named.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.furong_tab_layout;
      // The type comes from the variable; a view with this id that is not a FuRongTabLayout throws
      // ClassCastException here.
      FuRongTabLayout furongTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (furongTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a
      // FitsSystemWindowsConstraintLayout.
      return new ActivityTransactionFlowRecordsBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, furongTabLayout, viewPager2);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // id/view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
