/*
 * Binds the noble-center screen layout to typed references for its toolbar and a FrameLayout at
 * fragment_layout. The inflate overloads build the tree from R.layout.activity_noble_center and
 * pass its root to bind. bind checks custom_tool_bar, then fragment_layout, and throws naming
 * whichever is missing first. Unlike the other toolbar screens here, the root is a plain
 * ConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.prirara.renrovia.R;

public final class ActivityNobleCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityNobleCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar toolBar, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_noble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobleCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // A break exits with id still set to the lookup that failed, which the lines after the block
    // turn into its resource name.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before any mismatch in root type.
      return new ActivityNobleCenterBinding((ConstraintLayout) rootView, toolBar, fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
