/*
 * Binds the rank-list screen layout to typed references for its toolbar and a content FrameLayout.
 * The inflate overloads build the tree from R.layout.activity_rank_list and pass its root to bind.
 * bind checks custom_tool_bar, then frame_layout, and throws naming the first one missing. The
 * root is itself a FrameLayout.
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
import com.prirara.renrovia.R;

public final class ActivityRankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityRankListBinding(@NonNull FrameLayout rootView, @NonNull CustomToolBar toolBar,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the addView step attaches and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookups search beneath the root, so frame_layout resolves to the inner FrameLayout even
    // though the root shares that type.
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

      // Cast after both lookups; a root that is not a FrameLayout throws ClassCastException.
      return new ActivityRankListBinding((FrameLayout) rootView, toolBar, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
