/*
 * Binds the fragment_edit_fans_group_name layout: a ConstraintLayout root with an AvatarView, a
 * save button, an edit text, three image views, a Space, three text views and an
 * XConstraintLayout, all located by id. Callers either go through an inflate overload, or call
 * bind on a root they already hold. Each inflate overload inflates the layout unattached, adds it
 * to a parent when asked, and passes the root to bind. bind checks the eleven children in
 * declaration order and throws a NullPointerException naming the first missing id, so an instance
 * always has every field set.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.prirara.renrovia.R;
import com.garnetro.view.layout.XConstraintLayout;

public final class FragmentEditFansGroupNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etFansGroupName;

  @NonNull
  public final AppCompatImageView ivFansGroup;

  @NonNull
  public final AppCompatImageView ivFansGroupArrow;

  @NonNull
  public final AppCompatImageView ivFansGroupLevel;

  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final XConstraintLayout xclFansGroup;

  /**
   * Private, so the only way to get an instance is through bind with all eleven lookups passed.
   */
  private FragmentEditFansGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText etFansGroupName, @NonNull AppCompatImageView ivFansGroup,
      @NonNull AppCompatImageView ivFansGroupArrow, @NonNull AppCompatImageView ivFansGroupLevel,
      @NonNull Space spaceAvatar, @NonNull AppCompatTextView tvFansGroupName,
      @NonNull AppCompatTextView tvPreview, @NonNull AppCompatTextView tvTip,
      @NonNull XConstraintLayout xclFansGroup) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnSave = btnSave;
    this.etFansGroupName = etFansGroupName;
    this.ivFansGroup = ivFansGroup;
    this.ivFansGroupArrow = ivFansGroupArrow;
    this.ivFansGroupLevel = ivFansGroupLevel;
    this.spaceAvatar = spaceAvatar;
    this.tvFansGroupName = tvFansGroupName;
    this.tvPreview = tvPreview;
    this.tvTip = tvTip;
    this.xclFansGroup = xclFansGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFansGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFansGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Here parent is used only
    // for layout params, and it must be non-null if attachToParent is true, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_edit_fans_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFansGroupNameBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, once a lookup breaks out, it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The result is cast to the declared type on assignment, so a view with a matching id but a
      // different class throws ClassCastException instead of reaching the missing-id path.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_fans_group_name;
      AppCompatEditText etFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etFansGroupName == null) {
        break missingId;
      }

      id = R.id.iv_fans_group;
      AppCompatImageView ivFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivFansGroup == null) {
        break missingId;
      }

      id = R.id.iv_fans_group_arrow;
      AppCompatImageView ivFansGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFansGroupArrow == null) {
        break missingId;
      }

      id = R.id.iv_fans_group_level;
      AppCompatImageView ivFansGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivFansGroupLevel == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.xcl_fans_group;
      XConstraintLayout xclFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (xclFansGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentEditFansGroupNameBinding((ConstraintLayout) rootView, avatarView, btnSave,
          etFansGroupName, ivFansGroup, ivFansGroupArrow, ivFansGroupLevel, spaceAvatar,
          tvFansGroupName, tvPreview, tvTip, xclFansGroup);
    }
    // Turns the int id into its package:type/entry resource name for the message. If
    // et_fans_group_name and tv_tip are both missing, only et_fans_group_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
