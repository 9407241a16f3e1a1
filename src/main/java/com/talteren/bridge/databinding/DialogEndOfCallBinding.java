/*
 * Binds the dialog_end_of_call layout, which has an avatar, a confirm button, a linear container,
 * a spacer, and duration, result and title texts. bind checks the seven ids in a fixed order. It
 * returns a binding only when all are present and the root is a ConstraintLayout, and otherwise
 * throws naming the first missing id. Both inflate overloads inflate the layout and go through
 * bind, so the same checks apply whichever entry point is used.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.prirara.renrovia.R;

/**
 * Binding for R.layout.dialog_end_of_call: seven required children under a ConstraintLayout root.
 */
public final class DialogEndOfCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayoutCompat ll;

  /**
   * Typed as plain View, so any view class carrying the space_avatar id satisfies the lookup.
   */
  @NonNull
  public final View spaceAvatar;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogEndOfCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatButton btnConfirm,
      @NonNull LinearLayoutCompat ll, @NonNull View spaceAvatar,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnConfirm = btnConfirm;
    this.ll = ll;
    this.spaceAvatar = spaceAvatar;
    this.tvDuration = tvDuration;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndOfCallBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error after the block names the right view.
    int id;
    missingId: {
      // The avatar is checked first, so it is the one reported when several views are missing.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      // Cannot fail on type, only on absence, because every view is a View.
      View spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // A view with this id that is not an AppCompatTextView throws ClassCastException, not the
      // missing-view error.
      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives views already confirmed non-null, matching the @NonNull fields.
      return new DialogEndOfCallBinding((ConstraintLayout) rootView, avatarView, btnConfirm, ll,
          spaceAvatar, tvDuration, tvResult, tvTitle);
    }
    // Example: with all but tv_result present, six checks pass, the seventh is never reached, and
    // the message names tv_result by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogEndOfCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndOfCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is what gets bound; attaching to parent is a separate step below.
    View root = inflater.inflate(R.layout.dialog_end_of_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
