/*
 * Binds a layout that is merged into an existing parent rather than inflated as a standalone tree.
 * inflate adds the layout's views straight to parent and then binds parent itself. As a result
 * getRoot returns the caller's ViewGroup, and the two image views are found among its descendants.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewAnchorLiveStatusBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView errorPoint;

  @NonNull
  public final ShapeableImageView point;

  private ViewAnchorLiveStatusBinding(@NonNull View root,
      @NonNull ShapeableImageView errorPoint, @NonNull ShapeableImageView point) {
    this.root = root;
    this.errorPoint = errorPoint;
    this.point = point;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent"); // Guarded by @NonNull
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed and the returned view is not kept.
    inflater.inflate(R.layout.view_anchor_live_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup, so the error after the block names the first missing image
      // view, checking iv_error_point before iv_point.
      id = R.id.iv_error_point;
      ShapeableImageView errorPoint =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorPoint == null) {
        break missingId;
      }
      id = R.id.iv_point;
      ShapeableImageView point = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      return new ViewAnchorLiveStatusBinding(rootView, errorPoint, point);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
