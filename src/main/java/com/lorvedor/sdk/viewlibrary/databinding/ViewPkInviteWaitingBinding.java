/*
 * Binds the PK invite waiting layout using the parent as its root: inflate attaches the layout's
 * views directly to parent and binds against parent itself. bind then finds the background, the
 * two hand images and the lightning image beneath the root in that order. It returns a binding
 * only when all four exist.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewPkInviteWaitingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLeftHand;

  @NonNull
  public final AppCompatImageView ivLightning;

  @NonNull
  public final AppCompatImageView ivRightHand;

  private ViewPkInviteWaitingBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLeftHand, @NonNull AppCompatImageView ivLightning,
      @NonNull AppCompatImageView ivRightHand) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLeftHand = ivLeftHand;
    this.ivLightning = ivLightning;
    this.ivRightHand = ivRightHand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkInviteWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflation, because this layout is always
    // inflated into a group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pk_invite_waiting, parent);
    // Binding the parent rather than a new view means getRoot returns the caller's group, and
    // lookups search everything beneath it, including views it held before.
    return bind(parent);
  }

  @NonNull
  public static ViewPkInviteWaitingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name whichever
    // one was missing; each break skips the return.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left_hand;
      AppCompatImageView ivLeftHand = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHand == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      AppCompatImageView ivLightning = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.iv_right_hand;
      AppCompatImageView ivRightHand = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHand == null) {
        break missingId;
      }

      return new ViewPkInviteWaitingBinding(rootView, ivBg, ivLeftHand, ivLightning, ivRightHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
