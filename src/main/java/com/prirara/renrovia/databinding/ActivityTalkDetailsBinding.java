/*
 * Holds typed references to the views of the activity_talk_details layout, so callers avoid
 * repeated id lookups. The inflate overloads build the view tree from that layout resource and
 * pass it to bind. bind looks up each of the five required children by id and builds the binding
 * only when every one is found. Otherwise it throws, naming the first missing id. getRoot returns
 * the top ConstraintLayout, and the public fields give direct access to the join button, toolbar
 * parts, frame layout and back image.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityTalkDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton joinButton;

  @NonNull
  public final FitsSystemWindowsConstraintLayout toolbarLayout;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView backImage;

  private ActivityTalkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton joinButton, @NonNull FitsSystemWindowsConstraintLayout toolbarLayout,
      @NonNull CustomToolBar customToolBar, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView backImage) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.toolbarLayout = toolbarLayout;
    this.customToolBar = customToolBar;
    this.frameLayout = frameLayout;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot to a container or set it
   * as content itself.
   */
  @NonNull
  public static ActivityTalkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the addView below does the attaching instead. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_talk_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order (btn_join, cl_toolbar, custom_tool_bar, frame_layout, iv_back),
   * and id is reassigned before each one. That way a break leaves id holding the first view not
   * found. The root is cast to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityTalkDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_join;
      AppCompatButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      FitsSystemWindowsConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      return new ActivityTalkDetailsBinding((ConstraintLayout) rootView, joinButton, toolbarLayout,
          customToolBar, frameLayout, backImage);
    }
    // getResourceName gives the package-qualified name, such as package:id/btn_join, so the
    // exception message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
