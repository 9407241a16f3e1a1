/*
 * Binds the activity_live_push_message_setting layout, whose root is an XLinearLayout, to typed
 * fields for a tool bar, header image, check box, RecyclerView and RefreshView. inflate produces
 * the tree and passes its root to bind, which resolves each id in turn. It builds the instance
 * only if all five are found; otherwise it throws, naming the first missing id.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.RefreshView;
import com.garnetro.view.layout.XLinearLayout;
import com.prirara.renrovia.R;

public final class ActivityLivePushMessageSettingBinding implements ViewBinding {
  /**
   * Typed as XLinearLayout, so getRoot gives callers the layout's own root class without a cast.
   */
  @NonNull
  private final XLinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final ImageView iconHead;

  @NonNull
  public final CheckBox locationToggle;

  @NonNull
  public final RecyclerView refreshList;

  @NonNull
  public final RefreshView refreshView;

  private ActivityLivePushMessageSettingBinding(@NonNull XLinearLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull ImageView iconHead,
      @NonNull CheckBox locationToggle, @NonNull RecyclerView refreshList,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.iconHead = iconHead;
    this.locationToggle = locationToggle;
    this.refreshList = refreshList;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public XLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. With false the inflater returns the layout root itself, and
    // addView below does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_push_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.icon_head;
      ImageView iconHead = ViewBindings.findChildViewById(rootView, id);
      if (iconHead == null) {
        break missingId;
      }

      // Each lookup result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here rather than leading to the break.
      id = R.id.location_toggle_tb;
      CheckBox locationToggle = ViewBindings.findChildViewById(rootView, id);
      if (locationToggle == null) {
        break missingId;
      }

      id = R.id.refresh_lv;
      RecyclerView refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not an
      // XLinearLayout.
      return new ActivityLivePushMessageSettingBinding((XLinearLayout) rootView, customToolBar,
          iconHead, locationToggle, refreshList, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
