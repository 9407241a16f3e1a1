/*
 * Holds typed references to the views of the activity_developer_local_config_list layout: a
 * toolbar and two SettingItemView rows. inflate creates the layout and passes its root to bind,
 * which checks the three ids in order and either builds the object or throws naming the first
 * missing one.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.SettingItemView;
import com.prirara.renrovia.R;

public final class ActivityDeveloperLocalConfigListBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final SettingItemView settingItemInitInfo;

  @NonNull
  public final SettingItemView settingItemInitResources;

  /**
   * Private, so bind is the only place an instance is created, always with non-null views.
   */
  private ActivityDeveloperLocalConfigListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull SettingItemView settingItemInitInfo,
      @NonNull SettingItemView settingItemInitResources) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.settingItemInitInfo = settingItemInitInfo;
    this.settingItemInitResources = settingItemInitResources;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperLocalConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperLocalConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; if attachToParent is true,
    // parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_developer_local_config_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperLocalConfigListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      // Reached only when custom_tool_bar was found; if setting_item_init_info is missing, id
      // holds R.id.setting_item_init_info at the break and the message names it.
      id = R.id.setting_item_init_info;
      SettingItemView settingItemInitInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingItemInitInfo == null) {
        break missingId;
      }

      id = R.id.setting_item_init_resources;
      SettingItemView settingItemInitResources = ViewBindings.findChildViewById(rootView, id);
      if (settingItemInitResources == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FitsSystemWindowsConstraintLayout; any other
      // class throws ClassCastException here.
      return new ActivityDeveloperLocalConfigListBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, settingItemInitInfo, settingItemInitResources);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
