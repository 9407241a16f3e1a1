/*
 * Binds the view_sex layout, whose root is a ConstraintLayout holding a background
 * ConstraintLayout, an image view and a text view. inflate inflates detached, optionally attaches
 * to the parent, then calls bind. bind looks up the three ids in order and throws on the first one
 * not found. Otherwise it returns a binding whose fields keep pointing at those views for the life
 * of the object.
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

public final class ViewSexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final AppCompatTextView tvAge;

  private ViewSexBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull AppCompatImageView ivSex, @NonNull AppCompatTextView tvAge) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivSex = ivSex;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the attach step below decides; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bg;
      // Each lookup searches beneath rootView and yields null for an absent id, which leaves the
      // block.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      AppCompatImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_age;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewSexBinding((ConstraintLayout) rootView, clBg, ivSex, tvAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. when cl_bg exists but iv_sex does not, id still holds iv_sex, so its resource name is
    // what the exception reports.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
