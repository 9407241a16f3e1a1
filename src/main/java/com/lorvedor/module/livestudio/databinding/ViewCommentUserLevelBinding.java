/*
 * Binds the view_comment_user_level layout, exposing an icon image, a level text view and the
 * layout root under two fields. inflate creates the layout detached, attaches it on request, then
 * calls bind. bind takes levelRoot straight from the root, then looks up iv_icon and tv_level in
 * that order, throwing on the first miss. Because of this, levelRoot and getRoot() return the same
 * ConstraintLayout object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewCommentUserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout levelRoot;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView level;

  private ViewCommentUserLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout levelRoot, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView level) {
    this.rootView = rootView;
    this.levelRoot = levelRoot;
    this.icon = icon;
    this.level = level;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching the
    // view; attaching is then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentUserLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // levelRoot comes from casting the root, not from a child lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout levelRoot = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // id is overwritten only after iv_icon is found, so a missing tv_level is the ID reported in
      // that case.
      id = R.id.tv_level;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      return new ViewCommentUserLevelBinding((ConstraintLayout) rootView, levelRoot, icon, level);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
