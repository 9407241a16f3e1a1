/*
 * Binds the guardians level layout: a background ConstraintLayout, a background image and a level
 * text view, which bind finds under the inflated root and keeps in final fields. inflate builds
 * the tree from R.layout.view_guardians_level and delegates to bind. Any missing child makes bind
 * throw, naming it.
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

public final class ViewGuardiansLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvLevel;

  private ViewGuardiansLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivBg = ivBg;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuardiansLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is set. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guardians_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuardiansLevelBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so the exception can name the first missing child. For example,
    // if cl_bg exists but iv_bg does not, the message names iv_bg and tv_level is never searched.
    int id;
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root cast is last, so it can throw ClassCastException only once all three children
      // exist.
      return new ViewGuardiansLevelBinding((ConstraintLayout) rootView, clBg, ivBg, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
