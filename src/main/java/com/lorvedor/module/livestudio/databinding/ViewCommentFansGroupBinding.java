/*
 * Binds the view_comment_fans_group layout. inflate creates the tree, and bind collects the
 * iv_icon and iv_level images and the tv_fans_group_name text. The root ConstraintLayout is stored
 * twice, as the private root returned by getRoot and as the public layout field, so both refer to
 * one object. All three children must be found, or bind throws naming the first missing ID.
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

public final class ViewCommentFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a separate child, so changes made through layout
   * apply to the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView level;

  @NonNull
  public final AppCompatTextView fansGroupName;

  private ViewCommentFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView level, @NonNull AppCompatTextView fansGroupName) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.level = level;
    this.fansGroupName = fansGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only gives layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_comment_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // The cast just inside this block runs before any lookup, so a non-ConstraintLayout root
    // throws ClassCastException before missing children are checked. A null lookup leaves the
    // block with id set to that child's ID.
    missingId: {
      // The root view itself also serves as the layout field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView fansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupName == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object already held in layout.
      return new ViewCommentFansGroupBinding((ConstraintLayout) rootView, layout, icon, level,
          fansGroupName);
    }
    // The package:type/name text of the first missing ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
