/*
 * Inflates the preset comment list item layout and resolves its three required children, a text
 * view and two spacers, into public fields. Both inflate overloads funnel into bind. bind checks
 * each child in turn and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ItemPresetCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final AppCompatTextView presetComment;

  @NonNull
  public final Space startSpace;

  private ItemPresetCommentListBinding(@NonNull ConstraintLayout root, @NonNull Space endSpace,
      @NonNull Space startSpace, @NonNull AppCompatTextView presetComment) {
    this.root = root;
    this.endSpace = endSpace;
    this.startSpace = startSpace;
    this.presetComment = presetComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPresetCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params built from a container, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_preset_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPresetCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break leaves id at the failing one; for
    // example, if space_end and space_start are found but tv_preset_comment is not, the exception
    // names tv_preset_comment.
    missingId: {
      id = R.id.space_end;
      // The cast requires the inflated view to be an androidx.legacy.widget.Space, matching the
      // import.
      Space endSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }
      id = R.id.space_start;
      Space startSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }
      id = R.id.tv_preset_comment;
      AppCompatTextView presetComment =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (presetComment == null) {
        break missingId;
      }

      return new ItemPresetCommentListBinding((ConstraintLayout) rootView, endSpace, startSpace,
          presetComment);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
