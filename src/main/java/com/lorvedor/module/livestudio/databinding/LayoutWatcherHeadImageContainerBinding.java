/*
 * Binds a ConstraintLayout-rooted layout holding an avatar view, a corner badge image, a Space and
 * a text view, so callers reach those children through public final fields instead of repeated
 * lookups. Instances come only from inflate, which builds the layout and hands the new view to
 * bind, or from bind directly on a view that already exists. Bind finds the four children by id in
 * a fixed order and passes them with the root to the private constructor, which just stores them.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.AvatarView;

/**
 * Unlike the other bindings here, it has no one-argument inflate, so callers always state the
 * parent and attach flag.
 */
public final class LayoutWatcherHeadImageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final AppCompatTextView contributionText;

  private LayoutWatcherHeadImageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView badgeView,
      @NonNull Space avatarSpace, @NonNull AppCompatTextView contributionText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.avatarSpace = avatarSpace;
    this.contributionText = contributionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatcherHeadImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params from the
    // parent and still returns the inflated view, not the parent, which bind needs. Attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_watcher_head_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatcherHeadImageContainerBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception,
    // with id still holding the lookup that failed. If several children are missing, only the
    // first in order is reported, starting with avatar_view.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right_badge;
      AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      AppCompatTextView contributionText = ViewBindings.findChildViewById(rootView, id);
      if (contributionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutWatcherHeadImageContainerBinding((ConstraintLayout) rootView, avatarView,
          badgeView, avatarSpace, contributionText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
