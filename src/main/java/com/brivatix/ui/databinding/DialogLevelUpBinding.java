/*
 * Binds the dialog_level_up layout, which must contain an image view with id iv_gif and a text
 * view with id tv_tip under a ConstraintLayout root. inflate and bind follow the same route as the
 * other dialog bindings: inflate the layout, optionally add it to a parent, then resolve both
 * children before constructing the object.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGif;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGif, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand means the method returns the inflated
    // layout root whatever value attachToParent has.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups are made; if iv_gif is missing, tv_tip is not searched and the message
    // names iv_gif.
    missingId: {
      id = R.id.iv_gif;
      AppCompatImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogLevelUpBinding((ConstraintLayout) rootView, ivGif, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
