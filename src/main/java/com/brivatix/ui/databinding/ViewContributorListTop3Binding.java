/*
 * Binds the top-three contributor layout: three numbered slots, each with an avatar view, a frame
 * image, a space_avatar view, a nickname text and a constraint Group, plus a title, an fqaIcon
 * image and a zgxText view. inflate creates the view unattached, optionally adds it to parent, and
 * hands it to bind. bind looks up eighteen children in a fixed order and throws on the first
 * missing one, so a built binding has every field set. contributorLayout is not looked up but is
 * the root itself, so it and getRoot return the same ConstraintLayout.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;

import com.prirara.renrovia.R;

public final class ViewContributorListTop3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView1;

  @NonNull
  public final AvatarView avatarView2;

  @NonNull
  public final AvatarView avatarView3;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout contributorLayout;

  /**
   * A ConstraintLayout Group; setting its visibility or elevation applies to every view the Group
   * references.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final AppCompatImageView avatarFrame1;

  @NonNull
  public final AppCompatImageView avatarFrame2;

  @NonNull
  public final AppCompatImageView avatarFrame3;

  @NonNull
  public final AppCompatImageView fqaIcon;

  @NonNull
  public final Space avatarSpace1;

  @NonNull
  public final Space avatarSpace2;

  /**
   * Declared as AppCompatImageView, not Space like avatarSpace1 and avatarSpace2; bind casts the
   * view found under space_avatar_3 to this type, so the layout must put an image view under that
   * id.
   */
  @NonNull
  public final AppCompatImageView avatarSpace3;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView nicknameText1;

  @NonNull
  public final AppCompatTextView nicknameText2;

  @NonNull
  public final AppCompatTextView nicknameText3;

  @NonNull
  public final TextView zgxText;

  /**
   * Argument order must match the call in bind, which passes the root twice: once as rootView and
   * once as contributorLayout.
   */
  private ViewContributorListTop3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView1, @NonNull AvatarView avatarView2,
      @NonNull AvatarView avatarView3, @NonNull ConstraintLayout contributorLayout,
      @NonNull Group group1, @NonNull Group group2, @NonNull Group group3,
      @NonNull AppCompatImageView avatarFrame1, @NonNull AppCompatImageView avatarFrame2,
      @NonNull AppCompatImageView avatarFrame3, @NonNull AppCompatImageView fqaIcon,
      @NonNull Space avatarSpace1, @NonNull Space avatarSpace2,
      @NonNull AppCompatImageView avatarSpace3, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView nicknameText1, @NonNull AppCompatTextView nicknameText2,
      @NonNull AppCompatTextView nicknameText3, @NonNull TextView zgxText) {
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.contributorLayout = contributorLayout;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.avatarFrame1 = avatarFrame1;
    this.avatarFrame2 = avatarFrame2;
    this.avatarFrame3 = avatarFrame3;
    this.fqaIcon = fqaIcon;
    this.avatarSpace1 = avatarSpace1;
    this.avatarSpace2 = avatarSpace2;
    this.avatarSpace3 = avatarSpace3;
    this.title = title;
    this.nicknameText1 = nicknameText1;
    this.nicknameText2 = nicknameText2;
    this.nicknameText3 = nicknameText3;
    this.zgxText = zgxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContributorListTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the view is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contributor_list_top_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContributorListTop3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If, say, group_2th is missing, the three avatars have already been found, id equals
    // R.id.group_2th when the break lands, the message names it, and the later lookups never run.
    missingId: {
      id = R.id.avatar_view_1;
      AvatarView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = R.id.avatar_view_2;
      AvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = R.id.avatar_view_3;
      AvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path; this
      // cast runs before the group lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if later children are also missing.
      ConstraintLayout contributorLayout = (ConstraintLayout) rootView;

      id = R.id.group_1th;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2th;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group_3th;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_1;
      AppCompatImageView avatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_2;
      AppCompatImageView avatarFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_3;
      AppCompatImageView avatarFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame3 == null) {
        break missingId;
      }

      id = R.id.iv_fqa;
      AppCompatImageView fqaIcon = ViewBindings.findChildViewById(rootView, id);
      if (fqaIcon == null) {
        break missingId;
      }

      id = R.id.space_avatar_1;
      Space avatarSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace1 == null) {
        break missingId;
      }

      id = R.id.space_avatar_2;
      Space avatarSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace2 == null) {
        break missingId;
      }

      id = R.id.space_avatar_3;
      AppCompatImageView avatarSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView nicknameText1 = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView nicknameText2 = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView nicknameText3 = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText3 == null) {
        break missingId;
      }

      // Typed as a plain TextView, unlike the AppCompatTextView title and nicknames, so any
      // TextView subclass under zgxTv is accepted.
      id = R.id.zgxTv;
      TextView zgxText = ViewBindings.findChildViewById(rootView, id);
      if (zgxText == null) {
        break missingId;
      }

      // This cast repeats the one made for contributorLayout on the same object, so it cannot fail
      // here.
      return new ViewContributorListTop3Binding((ConstraintLayout) rootView, avatarView1,
          avatarView2, avatarView3, contributorLayout, group1, group2, group3, avatarFrame1,
          avatarFrame2, avatarFrame3, fqaIcon, avatarSpace1, avatarSpace2, avatarSpace3, title,
          nicknameText1, nicknameText2, nicknameText3, zgxText);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
