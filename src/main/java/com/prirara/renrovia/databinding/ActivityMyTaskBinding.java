/*
 * Binds the my-task screen layout to typed references for its toolbar and a content FrameLayout.
 * The inflate overloads build the tree from R.layout.activity_my_task and pass its root to bind.
 * bind finds the toolbar first, then the frame, and throws with the missing ID's resource name if
 * either is absent. getRoot returns the top-level layout.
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

public final class ActivityMyTaskBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityMyTaskBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar toolBar, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call, so the inflater only uses parent for layout
    // params; attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookup order decides the report: if both children are missing, custom_tool_bar is the one
    // named, because it is checked first.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Cast only after both children are found; a root of another type fails here with
      // ClassCastException.
      return new ActivityMyTaskBinding((FitsSystemWindowsConstraintLayout) rootView, toolBar,
          frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
