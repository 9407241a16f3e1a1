/*
 * Binds a screen made of a custom toolbar and a FrameLayout content area under a root container.
 * Both inflate methods go through bind, which requires both child IDs and throws with the name of
 * the first one missing.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityMyFansGroupFollowerListBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * Bound from the frame_layout ID. Nothing in this class adds children to it, so its content
   * comes from the layout or from callers.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private ActivityMyFansGroupFollowerListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent by hand only when attachToParent is true. bind
   * then validates the new tree in either case.
   */
  @NonNull
  public static ActivityMyFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_fans_group_follower_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFansGroupFollowerListBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order: if both views are absent, the break after custom_tool_bar fires first,
    // so the message names that ID.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast to the root type comes after both lookups succeed, so a wrong root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityMyFansGroupFollowerListBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
