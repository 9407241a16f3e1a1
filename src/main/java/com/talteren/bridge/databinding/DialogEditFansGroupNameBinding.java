/*
 * Binds the dialog_edit_fans_group_name layout, consisting of a custom toolbar and a FrameLayout
 * under an XConstraintLayout root. bind finds both children in order and wraps them, or throws
 * naming the first missing id. The inflate overloads inflate the layout and pass the tree to bind.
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

/**
 * Binding for R.layout.dialog_edit_fans_group_name with two required children.
 */
public final class DialogEditFansGroupNameBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  /**
   * Resolved from R.id.custom_tool_bar, so the field name does not match the id it is bound to.
   */
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout;

  private DialogEditFansGroupNameBinding(@NonNull XConstraintLayout rootView,
      @NonNull CustomToolBar toolBar, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFansGroupNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing toolbar is reported before the frame layout is even looked up.
      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      // Must be a FrameLayout or a subclass of it; any other view with this id throws
      // ClassCastException here.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root passed to bind must be an XConstraintLayout for this cast to succeed.
      return new DialogEditFansGroupNameBinding((XConstraintLayout) rootView, toolBar,
          frameLayout);
    }
    // id still holds the lookup that failed, so the message names custom_tool_bar or frame_layout,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogEditFansGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFansGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws from addView below.
    View root = inflater.inflate(R.layout.dialog_edit_fans_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
