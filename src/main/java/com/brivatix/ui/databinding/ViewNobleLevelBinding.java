/*
 * Wraps the view_noble_level layout, whose FrameLayout root holds one AppCompatImageView with id
 * iv_image. inflate creates the layout and hands the new view to bind. bind looks up the image
 * view and throws a NullPointerException naming the id if it is absent.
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

public final class ViewNobleLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView imageView;

  private ViewNobleLevelBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNobleLevelBinding bind(@NonNull View view) {
    int id;
    // id is set before the lookup. After a break out of this block, it still holds the id that was
    // not found, so the message below can name it.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast runs only after the child is found. A root that is not a FrameLayout
      // therefore throws ClassCastException rather than the missing-view error.
      return new ViewNobleLevelBinding((FrameLayout) view, imageView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNobleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_noble_level, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
