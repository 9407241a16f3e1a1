/*
 * Gives typed access to the views of the activity_browser layout: the root, a BrowserView and a
 * CustomToolBar. Either inflate overload builds the view tree and hands it to bind(). bind() finds
 * each child by ID and throws at the first one that is absent; otherwise it builds the binding
 * around the root cast to FitsSystemWindowsConstraintLayout.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;
import com.talteren.bridge.view.BrowserView;

/**
 * Holds the views of R.layout.activity_browser. Every field is assigned once in the private
 * constructor, and only bind() calls that constructor, so no field is ever null.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout root;

  @NonNull
  public final BrowserView browserView;

  @NonNull
  public final CustomToolBar customToolBar;

  private ActivityBrowserBinding(@NonNull FitsSystemWindowsConstraintLayout root,
      @NonNull BrowserView browserView, @NonNull CustomToolBar customToolBar) {
    this.root = root;
    this.browserView = browserView;
    this.customToolBar = customToolBar;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it, and
    // attaching is always left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.browser_view;
      BrowserView browserView = ViewBindings.findChildViewById(rootView, id);
      if (browserView == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException before the binding
      // exists.
      return new ActivityBrowserBinding((FitsSystemWindowsConstraintLayout) rootView, browserView,
          customToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
