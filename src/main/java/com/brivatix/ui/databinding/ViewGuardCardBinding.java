/*
 * Binds the guard card layout to typed fields: four AvatarViews, a level ConstraintLayout, two
 * images, a progress bar, a spacer, four AppCompatTextViews and a NicknameTextView. inflate
 * creates the tree from R.layout.view_guard_card and passes its root to bind. bind looks up the
 * fourteen children in a fixed order. It either builds the binding or throws, naming the first id
 * it could not find. Every field except the root is public and final; the root is reached through
 * getRoot().
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.NicknameTextView;

import com.prirara.renrovia.R;

public final class ViewGuardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AvatarView avatarViewTh1;

  @NonNull
  public final AvatarView avatarViewTh2;

  @NonNull
  public final AvatarView avatarViewTh3;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvMyLevel;

  @NonNull
  public final AppCompatTextView tvMyLevelTitle;

  @NonNull
  public final NicknameTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * The constructor is private, so a binding can only come from bind once every child is known to
   * be non-null.
   */
  private ViewGuardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AvatarView avatarViewTh1,
      @NonNull AvatarView avatarViewTh2, @NonNull AvatarView avatarViewTh3,
      @NonNull ConstraintLayout clLevel, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivQa, @NonNull ProgressBar progressBar,
      @NonNull Space spaceAvatar, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvMyLevel, @NonNull AppCompatTextView tvMyLevelTitle,
      @NonNull NicknameTextView tvNickName, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewTh1 = avatarViewTh1;
    this.avatarViewTh2 = avatarViewTh2;
    this.avatarViewTh3 = avatarViewTh3;
    this.clLevel = clLevel;
    this.ivArrow = ivArrow;
    this.ivQa = ivQa;
    this.progressBar = progressBar;
    this.spaceAvatar = spaceAvatar;
    this.tvCount = tvCount;
    this.tvMyLevel = tvMyLevel;
    this.tvMyLevelTitle = tvMyLevelTitle;
    this.tvNickName = tvNickName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.view_guard_card, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuardCardBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the exception names the first missing child.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // Each cast assumes the layout declares that id with this view class. A view of another
      // class under the id throws ClassCastException, not the missing-view error.
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_th1;
      AvatarView avatarViewTh1 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh1 == null) {
        break missingId;
      }

      id = R.id.avatar_view_th2;
      AvatarView avatarViewTh2 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh2 == null) {
        break missingId;
      }

      id = R.id.avatar_view_th3;
      AvatarView avatarViewTh3 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh3 == null) {
        break missingId;
      }

      id = R.id.cl_level;
      ConstraintLayout clLevel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AppCompatImageView ivQa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_my_level;
      AppCompatTextView tvMyLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyLevel == null) {
        break missingId;
      }

      id = R.id.tv_my_level_title;
      AppCompatTextView tvMyLevelTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyLevelTitle == null) {
        break missingId;
      }

      // The same R.id.tv_nickname is also looked up by ViewImChatUserInfoBinding. Each search only
      // runs below its own root, so the two layouts do not interfere.
      id = R.id.tv_nickname;
      NicknameTextView tvNickName = (NicknameTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast comes only after all fourteen children are found. A root of the wrong type
      // with a missing child therefore reports the missing id rather than a ClassCastException.
      return new ViewGuardCardBinding((ConstraintLayout) rootView, avatarView, avatarViewTh1,
          avatarViewTh2, avatarViewTh3, clLevel, ivArrow, ivQa, progressBar, spaceAvatar, tvCount,
          tvMyLevel, tvMyLevelTitle, tvNickName, tvTip);
    }
    // If tv_tip is the only absent child, the thirteen earlier lookups succeed and id is left at
    // R.id.tv_tip. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
