/*
 * Binds the layout of a floating click-count button: a ConstraintLayout root with background, tip
 * and count images, a nested number layout, a Space and the count text. Both inflate overloads end
 * in bind, the one-argument form using no parent and no attaching. bind finds the six children in
 * a fixed order and throws naming the first id it cannot find, so every field of a built binding
 * is non-null.
 */
package com.brivatix.ui.databinding;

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

import com.prirara.renrovia.R;

public final class ViewContinuousClickFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countBackground;

  @NonNull
  public final ConstraintLayout numberLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView clickTipImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView countText;

  private ViewContinuousClickFloatButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countBackground, @NonNull ConstraintLayout numberLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView clickTipImage,
      @NonNull Space spacer, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.countBackground = countBackground;
    this.numberLayout = numberLayout;
    this.backgroundImage = backgroundImage;
    this.clickTipImage = clickTipImage;
    this.spacer = spacer;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout params are not
   * resolved against any container, and the caller must attach the view itself.
   */
  @NonNull
  public static ViewContinuousClickFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContinuousClickFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the view is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_continuous_click_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContinuousClickFloatButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: bg_count is checked first and tv_count last.
    missingId: {
      id = R.id.bg_count;
      AppCompatImageView countBackground = ViewBindings.findChildViewById(rootView, id);
      if (countBackground == null) {
        break missingId;
      }

      id = R.id.cl_number;
      ConstraintLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_click_tip;
      AppCompatImageView clickTipImage = ViewBindings.findChildViewById(rootView, id);
      if (clickTipImage == null) {
        break missingId;
      }

      // Even the Space, which draws nothing, is a required lookup: a layout without R.id.space
      // makes bind throw.
      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewContinuousClickFloatButtonBinding((ConstraintLayout) rootView, countBackground,
          numberLayout, backgroundImage, clickTipImage, spacer, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
