/*
 * Binds the views of the dialog_activity layout to typed fields. Callers either pass an already
 * inflated root to bind, or call inflate, which inflates the layout and then hands the result to
 * bind. bind looks up the three children in a fixed order. It either returns a binding whose
 * fields are then fixed, or throws naming the first id it could not find.
 */
package com.talteren.bridge.databinding;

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
import com.garnetro.view.layout.XConstraintLayout;

/**
 * Binding for R.layout.dialog_activity. It holds the root and three required children, all
 * resolved once in bind and non-null from then on.
 */
public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clActivityCover;

  @NonNull
  public final AppCompatImageView ivActivityCover;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout clActivityCover, @NonNull AppCompatImageView ivActivityCover,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.clActivityCover = clActivityCover;
    this.ivActivityCover = ivActivityCover;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.cl_activity_cover;
      // findChildViewById is generic, so a view that has this id but is not an XConstraintLayout
      // fails with ClassCastException at this assignment rather than returning null.
      XConstraintLayout clActivityCover = ViewBindings.findChildViewById(rootView, id);
      if (clActivityCover == null) {
        break missingId;
      }

      id = R.id.iv_activity_cover;
      AppCompatImageView ivActivityCover = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only once all three children are found; a root that is not a ConstraintLayout then
      // throws ClassCastException here.
      return new DialogActivityBinding((ConstraintLayout) rootView, clActivityCover,
          ivActivityCover, ivClose);
    }
    // Reached only through a break. If iv_activity_cover is absent, id still equals
    // R.id.iv_activity_cover, and getResourceName turns it into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root while parent still supplies
    // layout params; attaching happens below and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
