/*
 * Binds the view_browser layout, whose root ConstraintLayout is exposed twice, as rootView and as
 * browser, both set by bind to the same object. inflate builds the tree detached, adds it to
 * parent on request and calls bind. bind does no child lookup, so it cannot fail on a missing ID.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.renrovia.R;

public final class ViewBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout browser;

  private ViewBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout browser) {
    this.rootView = rootView;
    this.browser = browser;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrowserBinding bind(@NonNull View rootView) {
    // Explicit null check: the casts below accept null, so without it a null root would yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout browser = (ConstraintLayout) rootView;

    return new ViewBrowserBinding((ConstraintLayout) rootView, browser);
  }
}
