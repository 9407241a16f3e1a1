/*
 * Holds typed references to the twelve views of the start animation layout: left and right
 * constraint layouts with their avatars and nickname texts, two center guidelines, three image
 * views named kIcon, lightningIcon and pIcon, and a Space. inflate puts the layout's views into
 * the caller's parent and binds against that parent, which getRoot returns. bind takes each id in
 * a fixed order and stops at the first that is absent, throwing with its resource name, so a
 * returned binding has all twelve fields set.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioPkStartAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final AppCompatImageView kIcon;

  @NonNull
  public final ShapeableImageView leftAvatar;

  @NonNull
  public final AppCompatImageView lightningIcon;

  @NonNull
  public final AppCompatImageView pIcon;

  @NonNull
  public final ShapeableImageView rightAvatar;

  /**
   * The Space is bound too, so its id must stay in the layout or bind throws as for any other
   * missing view.
   */
  @NonNull
  public final Space pkSpace;

  @NonNull
  public final AppCompatTextView leftNicknameText;

  @NonNull
  public final AppCompatTextView rightNicknameText;

  /**
   * Private; bind is the only place that builds an instance, after checking each argument it
   * passes.
   */
  private ViewLiveStudioPkStartAnimationBinding(@NonNull View rootView,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull Guideline centerHorizontalGuideline,
      @NonNull Guideline centerVerticalGuideline, @NonNull AppCompatImageView kIcon,
      @NonNull ShapeableImageView leftAvatar, @NonNull AppCompatImageView lightningIcon,
      @NonNull AppCompatImageView pIcon, @NonNull ShapeableImageView rightAvatar,
      @NonNull Space pkSpace, @NonNull AppCompatTextView leftNicknameText,
      @NonNull AppCompatTextView rightNicknameText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.kIcon = kIcon;
    this.leftAvatar = leftAvatar;
    this.lightningIcon = lightningIcon;
    this.pIcon = pIcon;
    this.rightAvatar = rightAvatar;
    this.pkSpace = pkSpace;
    this.leftNicknameText = leftNicknameText;
    this.rightNicknameText = rightNicknameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    // Lookups go layouts, then guidelines, then the image and text views in the order shown; for a
    // layout missing iv_P, seven lookups pass and the block is left with id set to R.id.iv_P.
    missingId: {
      id = R.id.cl_left;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.guide_line_center_horizontal;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.guide_line_center_vertical;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_K;
      // The avatars are ShapeableImageView while these icons are AppCompatImageView; the type
      // comes from findChildViewById's generic return, so a layout declaring a different view
      // class here fails with ClassCastException rather than the missing-view exception.
      AppCompatImageView kIcon = ViewBindings.findChildViewById(rootView, id);
      if (kIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      ShapeableImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      AppCompatImageView lightningIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightningIcon == null) {
        break missingId;
      }

      id = R.id.iv_P;
      AppCompatImageView pIcon = ViewBindings.findChildViewById(rootView, id);
      if (pIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ShapeableImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.space_pk;
      Space pkSpace = ViewBindings.findChildViewById(rootView, id);
      if (pkSpace == null) {
        break missingId;
      }

      id = R.id.tv_left_nickname;
      AppCompatTextView leftNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (leftNicknameText == null) {
        break missingId;
      }

      id = R.id.tv_right_nickname;
      AppCompatTextView rightNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (rightNicknameText == null) {
        break missingId;
      }

      // The twelve views are passed in the constructor's order; the two avatars and the two
      // nickname texts share types, so swapping a left and a right argument would still compile.
      return new ViewLiveStudioPkStartAnimationBinding(rootView, leftLayout, rightLayout,
          centerHorizontalGuideline, centerVerticalGuideline, kIcon, leftAvatar, lightningIcon,
          pIcon, rightAvatar, pkSpace, leftNicknameText, rightNicknameText);
    }
    // Only reached via a break, so id always holds the failed lookup's id when its name is
    // fetched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Backs the non-null annotation on parent with an explicit throw carrying the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the new views its children, which is why bind is then given parent
    // as the search root.
    inflater.inflate(R.layout.view_live_studio_pk_start_animation, parent);
    return ViewLiveStudioPkStartAnimationBinding.bind(parent);
  }
}
