/*
 * Inflates or wraps the view_comment_user_badge layout and exposes its one image child as a typed
 * field next to the ConstraintLayout root. inflate builds the layout detached, adds it to the
 * parent if asked, and passes it to bind. bind looks up the child by ID and stops with an
 * exception if the child is absent, so a returned binding always holds a non-null icon.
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

public final class ViewCommentUserBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  private ViewCommentUserBadgeBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCommentUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent generate layout params, and getRoot
    // stays the inflated layout rather than the parent; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_comment_user_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentUserBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to a single error path while id still holds the ID
    // being searched, so the message names the exact view that is missing.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewCommentUserBadgeBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
