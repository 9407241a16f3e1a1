/*
 * Binds the activity_cashin_help layout, exposing its CustomToolBar and a TextView named submit
 * alongside a FitsSystemWindowsConstraintLayout root. inflate() creates the tree and bind() finds
 * the two children, toolbar first. If either is absent, bind() throws before any binding is built.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

/**
 * Binding for R.layout.activity_cashin_help. Only the toolbar and submit are required, and both
 * are set once and never null.
 */
public final class ActivityCashinHelpBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout root;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final TextView submit;

  private ActivityCashinHelpBinding(@NonNull FitsSystemWindowsConstraintLayout root,
      @NonNull CustomToolBar customToolBar, @NonNull TextView submit) {
    this.root = root;
    this.customToolBar = customToolBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves layout params against parent when one is given; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cashin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinHelpBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // bind() also accepts a tree inflated elsewhere, but its root must be a
      // FitsSystemWindowsConstraintLayout or this cast throws ClassCastException.
      return new ActivityCashinHelpBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, submit);
    }
    // If both children are missing, only custom_tool_bar is reported, because its check breaks out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
