/*
 * Binds the view_live_studio_chair layout: an AvatarView, an image view and the root
 * ConstraintLayout itself. bind looks up the two children in order and throws naming the first
 * missing one, otherwise it builds the binding; inflate creates the layout detached, optionally
 * attaches it, and delegates to bind.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioChairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView ivSeatHg;

  /**
   * Refers to the same object as rootView, set by casting rather than by a lookup, so getRoot()
   * and root are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewLiveStudioChairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView ivSeatHg,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivSeatHg = ivSeatHg;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioChairBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_seat_hg;
      AppCompatImageView ivSeatHg = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatHg == null) {
        break missingId;
      }

      // The root is taken by casting rootView rather than searched for, so it can never be the
      // missing id reported below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // rootView is passed twice, once for the private rootView and once for the public root
      // field.
      return new ViewLiveStudioChairBinding((ConstraintLayout) rootView, avatarView, ivSeatHg, root
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
