/*
 * Gives typed access to the avatar layout view_avatar. Its ConstraintLayout root holds a
 * LivingGifView, a shapeable avatar image, a Space, an SVGAFrameView and a review-status text
 * view. inflate builds the tree and hands the root to bind. bind resolves the five children in a
 * fixed order and builds the binding only when all are present; otherwise it throws naming the
 * first missing id.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.LivingGifView;
import com.brivatix.ui.view.svga.SVGAFrameView;
import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Bound from R.id.space_avatar, while ViewAnchorLevelProgressBinding binds its avatarSpace from
   * R.id.avatar_space.
   */
  @NonNull
  public final Space avatarSpace;

  /**
   * Custom view from com.brivatix.ui.view, bound from R.id.living_gif_view. It is looked up first,
   * so it is the one reported when the layout lacks every child.
   */
  @NonNull
  public final LivingGifView livingGifView;

  /**
   * Custom view from the svga package, bound from R.id.svga_frame_view.
   */
  @NonNull
  public final SVGAFrameView svgaFrameView;

  @NonNull
  public final AppCompatTextView underReviewingText;

  /**
   * Parameters follow lookup order rather than field declaration order, with livingGifView before
   * avatarImage. Each has a distinct type, so a reordering in bind would not compile.
   */
  private ViewAvatarBinding(@NonNull ConstraintLayout root,
      @NonNull LivingGifView livingGifView, @NonNull ShapeableImageView avatarImage,
      @NonNull Space avatarSpace, @NonNull SVGAFrameView svgaFrameView,
      @NonNull AppCompatTextView underReviewingText) {
    this.root = root;
    this.livingGifView = livingGifView;
    this.avatarImage = avatarImage;
    this.avatarSpace = avatarSpace;
    this.svgaFrameView = svgaFrameView;
    this.underReviewingText = underReviewingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run living_gif_view, siv_avatar, space_avatar, svga_frame_view, tv_under_reviewing.
    // For example, a layout missing only the last two reports svga_frame_view. The root is cast to
    // ConstraintLayout only after all five are found.
    missingId: {
      id = R.id.living_gif_view;
      LivingGifView livingGifView = ViewBindings.findChildViewById(view, id);
      if (livingGifView == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space avatarSpace = ViewBindings.findChildViewById(view, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.svga_frame_view;
      SVGAFrameView svgaFrameView = ViewBindings.findChildViewById(view, id);
      if (svgaFrameView == null) {
        break missingId;
      }

      id = R.id.tv_under_reviewing;
      AppCompatTextView underReviewingText = ViewBindings.findChildViewById(view, id);
      if (underReviewingText == null) {
        break missingId;
      }

      return new ViewAvatarBinding((ConstraintLayout) view, livingGifView, avatarImage, avatarSpace,
          svgaFrameView, underReviewingText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached so that bind always gets the layout's own root, then adds it to parent when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
