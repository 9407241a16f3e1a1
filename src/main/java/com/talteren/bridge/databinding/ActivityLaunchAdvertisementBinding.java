/*
 * Wraps the inflated launch-advertisement screen in a typed holder of its root and seven child
 * views. Both inflate overloads end in bind(). bind() looks the seven ids up one by one and throws
 * with the name of the first id not found. Otherwise it casts the root and builds the holder. Any
 * root that is a ConstraintLayout, or a subclass of it, passes that cast.
 */
package com.talteren.bridge.databinding;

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

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

/**
 * Binds R.layout.activity_launch_advertisement. Here the root is a plain ConstraintLayout, and
 * flCountDown is the FitsSystemWindowsConstraintLayout.
 */
public final class ActivityLaunchAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FitsSystemWindowsConstraintLayout flCountDown;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView splashJumpOverTv;

  @NonNull
  public final AppCompatImageView splashScreenIv;

  @NonNull
  public final AppCompatTextView splashTimerTv;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ActivityLaunchAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom,
      @NonNull FitsSystemWindowsConstraintLayout flCountDown,
      @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView splashJumpOverTv,
      @NonNull AppCompatImageView splashScreenIv,
      @NonNull AppCompatTextView splashTimerTv,
      @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flCountDown = flCountDown;
    this.ivLogo = ivLogo;
    this.splashJumpOverTv = splashJumpOverTv;
    this.splashScreenIv = splashScreenIv;
    this.splashTimerTv = splashTimerTv;
    this.tvAppName = tvAppName;
  }

  /**
   * Narrows ViewBinding.getRoot() to ConstraintLayout, so callers can use the root as one without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no container-based
   * layout params and is not attached.
   */
  @NonNull
  public static ActivityLaunchAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own root, which bind() needs; parent is used
    // only for layout params. The manual addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdvertisementBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view. The checks run
    // cl_bottom, fl_count_down, iv_logo, splash_jump_over_tv, splash_screen_iv, splash_timer_tv,
    // tv_app_name, and that order decides which id is reported when several are gone.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_count_down;
      // The generic lookup takes its type from the variable. A view with this id that is not a
      // FitsSystemWindowsConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      FitsSystemWindowsConstraintLayout flCountDown = ViewBindings.findChildViewById(rootView, id);
      if (flCountDown == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.splash_jump_over_tv;
      AppCompatTextView splashJumpOverTv = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpOverTv == null) {
        break missingId;
      }

      id = R.id.splash_screen_iv;
      AppCompatImageView splashScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenIv == null) {
        break missingId;
      }

      id = R.id.splash_timer_tv;
      AppCompatTextView splashTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTimerTv == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned a view.
      return new ActivityLaunchAdvertisementBinding((ConstraintLayout) rootView, clBottom,
          flCountDown, ivLogo, splashJumpOverTv, splashScreenIv, splashTimerTv, tvAppName);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // id/tv_app_name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
