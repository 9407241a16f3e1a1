/*
 * Binds the expert item layout, a ConstraintLayout root holding an AvatarView and a Space found by
 * id. The inflate overloads create the tree and pass its root to bind. bind checks avatar_view
 * first, then space_avatar, and constructs the binding only if both are found. Otherwise it throws
 * a NullPointerException naming the first missing id's resource name.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.prirara.renrovia.R;

public final class ItemExpertProsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Space spaceAvatar;

  private ItemExpertProsBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull Space spaceAvatar) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.spaceAvatar = spaceAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertProsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertProsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expert_pros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertProsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Reached only when avatar_view was found; if space_avatar is absent, id still equals
      // R.id.space_avatar at the break.
      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemExpertProsBinding((ConstraintLayout) rootView, avatarView, spaceAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
