/*
 * Wraps the furong_goddess_view layout: inflate builds the views and bind resolves a
 * ConstraintLayout Group and two image views by id, keeping them with the ConstraintLayout root.
 * Only the three-argument inflate is offered, so callers state the parent and whether to attach. A
 * child not found stops bind with a NullPointerException carrying that id's resource name, so a
 * returned binding has no null fields.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class FurongGoddessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * ConstraintLayout Group helper, whose visibility is applied to the views it references in the
   * layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView viewUserPhotoFrame;

  /**
   * Material ShapeableImageView, whose outline shape can be set in styles or code.
   */
  @NonNull
  public final ShapeableImageView viewUserPhotoHead;

  private FurongGoddessViewBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull AppCompatImageView viewUserPhotoFrame,
      @NonNull ShapeableImageView viewUserPhotoHead) {
    this.root = root;
    this.group = group;
    this.viewUserPhotoFrame = viewUserPhotoFrame;
    this.viewUserPhotoHead = viewUserPhotoHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FurongGoddessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The explicit addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.furong_goddess_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FurongGoddessViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // A Group is a child view of the root, so findChildViewById finds it like any other child.
      // id is set first so a miss is reported under group.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.view_user_photo_frame;
      AppCompatImageView viewUserPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewUserPhotoFrame == null) {
        break missingId;
      }

      id = R.id.view_user_photo_head;
      ShapeableImageView viewUserPhotoHead = ViewBindings.findChildViewById(rootView, id);
      if (viewUserPhotoHead == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs the root to be a
      // ConstraintLayout.
      return new FurongGoddessViewBinding((ConstraintLayout) rootView, group, viewUserPhotoFrame,
          viewUserPhotoHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
