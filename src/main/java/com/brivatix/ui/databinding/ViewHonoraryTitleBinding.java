/*
 * Wraps the honorary title layout, a FrameLayout root holding one AppCompatTextView, which is
 * exposed as tv. inflate builds it from R.layout.view_honorary_title and hands the root to bind,
 * which either finds the child or throws.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewHonoraryTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tv;

  private ViewHonoraryTitleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHonoraryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and is added to parent only when attachToParent is
    // true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_honorary_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHonoraryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv;
      AppCompatTextView tv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; another root type throws ClassCastException here, after tv
      // was found.
      return new ViewHonoraryTitleBinding((FrameLayout) rootView, tv);
    }
    // Reached only when R.id.tv is missing; id still holds it, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
