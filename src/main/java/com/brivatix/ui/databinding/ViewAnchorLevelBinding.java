/*
 * Gives typed access to the view_anchor_level layout: a FrameLayout root holding a single image
 * view. inflate creates the tree and passes its root to bind, which finds the image or throws
 * naming its id.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewAnchorLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Bound from R.id.iv_image. The field name keeps only the last word of the id.
   */
  @NonNull
  public final AppCompatImageView image;

  private ViewAnchorLevelBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Requires the given view to be a FrameLayout, since it is cast after the lookup. The image is
   * searched for among its descendants, not on the view itself.
   */
  @NonNull
  public static ViewAnchorLevelBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      return new ViewAnchorLevelBinding((FrameLayout) view, image);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parent is used only for layout params during inflation. Attaching happens through addView when
   * attachToParent is true, so a null parent is only allowed when that flag is false.
   */
  @NonNull
  public static ViewAnchorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_anchor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
