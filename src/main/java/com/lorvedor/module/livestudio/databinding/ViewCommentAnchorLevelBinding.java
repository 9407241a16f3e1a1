/*
 * Wraps the view_comment_anchor_level layout, a ConstraintLayout root that holds one
 * AppCompatImageView under the iv_icon ID, exposed as icon. inflate builds the tree and optionally
 * attaches it. bind then checks for the icon before building the holder.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewCommentAnchorLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named icon, but it is found through R.id.iv_icon.
   */
  @NonNull
  public final AppCompatImageView icon;

  private ViewCommentAnchorLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentAnchorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after a detached inflate, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_anchor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentAnchorLevelBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, this block either returns a binding or falls through with id
    // equal to R.id.iv_icon for the error message.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewCommentAnchorLevelBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
