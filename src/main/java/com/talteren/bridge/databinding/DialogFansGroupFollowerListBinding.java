/*
 * Binds the dialog_fans_group_follower_list layout, whose root is an XConstraintLayout, to typed
 * fields for a CustomToolBar and a FrameLayout. inflate builds the tree and forwards it to bind.
 * bind looks up both ids in order and throws a NullPointerException naming the first one absent;
 * otherwise it wraps the root and the two children.
 */
package com.talteren.bridge.databinding;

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
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogFansGroupFollowerListBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final FrameLayout frameLayout;

  private DialogFansGroupFollowerListBinding(@NonNull XConstraintLayout rootLayout,
      @NonNull CustomToolBar customToolBar, @NonNull FrameLayout frameLayout) {
    this.rootLayout = rootLayout;
    this.customToolBar = customToolBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when asked for, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fans_group_follower_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupFollowerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // custom_tool_bar is checked first, so if both ids are missing the message names it and
      // frame_layout is never looked up.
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

      // The cast requires the root to be an XConstraintLayout, matching the type getRoot returns.
      return new DialogFansGroupFollowerListBinding((XConstraintLayout) rootView, customToolBar,
          frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
