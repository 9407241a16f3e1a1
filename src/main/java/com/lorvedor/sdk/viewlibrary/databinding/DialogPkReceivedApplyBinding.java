/*
 * Wraps the dialog_pk_received_apply layout. inflate builds the view tree with the given
 * LayoutInflater and hands its root to bind. bind looks up seven required children by id and
 * stores them in public final fields next to the ConstraintLayout root. Callers holding an already
 * inflated view can call bind directly. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, and the private constructor is reached only after all seven checks
 * pass, so no instance holds a null field.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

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

import com.brivatix.ui.view.AvatarView;

import com.prirara.renrovia.R;

public final class DialogPkReceivedApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnRefuse;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Space widget, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceAvatar;

  /**
   * Despite the tv prefix this is an AppCompatImageView, matching the type bind looks up under id
   * tv_top_bg.
   */
  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  private DialogPkReceivedApplyBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView btnAgree,
      @NonNull AppCompatTextView btnRefuse, @NonNull AppCompatTextView nickname,
      @NonNull Space spaceAvatar, @NonNull AppCompatImageView tvTopBg, @NonNull View viewBottomBg) {
    this.root = root;
    this.avatarView = avatarView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.nickname = nickname;
    this.spaceAvatar = spaceAvatar;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view, and attaching happens explicitly below. Parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pk_received_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches beneath the root, not the root itself. Each lookup assigns id
      // first so the failure path reports the view that was not found.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_top_bg;
      AppCompatImageView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The order of the checks decides which id is
      // reported when several are missing: if btn_agree and nickname are both absent, the message
      // names btn_agree only.
      return new DialogPkReceivedApplyBinding((ConstraintLayout) rootView, avatarView, btnAgree,
          btnRefuse, nickname, spaceAvatar, tvTopBg, viewBottomBg);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
