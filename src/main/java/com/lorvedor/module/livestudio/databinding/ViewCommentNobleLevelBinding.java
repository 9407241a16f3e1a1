/*
 * Holds the view_comment_noble_level layout's ConstraintLayout root and its one
 * AppCompatImageView, found under iv_icon and exposed as icon. inflate builds the tree, adds it to
 * the parent when asked, and hands it to bind. bind refuses to build a holder without the icon.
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

public final class ViewCommentNobleLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is filled from R.id.iv_icon even though it is called icon.
   */
  @NonNull
  public final AppCompatImageView icon;

  private ViewCommentNobleLevelBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCommentNobleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is manual, attachToParent true needs a non-null parent; a non-null parent
    // also supplies layout params.
    View root = inflater.inflate(R.layout.view_comment_noble_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentNobleLevelBinding bind(@NonNull View rootView) {
    int id;
    // A null icon exits this block early, leaving id at R.id.iv_icon so the exception below can
    // name it.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewCommentNobleLevelBinding((ConstraintLayout) rootView, icon);
    }
    // getResourceName gives the package:type/name form used in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
