/*
 * Binds the activity_splash layout: inflate creates the view tree, and bind looks up eight
 * children by id and stores them with the root. The children are a bottom ConstraintLayout, a
 * count-down FrameLayout, a ConstraintLayout Group, two images and three text views. Bind checks
 * them in id-name order and stops at the first absent one, so only that id is named in the
 * NullPointerException. The root must be a FitsSystemWindowsConstraintLayout or the final cast
 * fails.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout countDownLayout;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references; it is
   * still a child view, so it is looked up like the others.
   */
  @NonNull
  public final Group splashGroup;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Field names move the id's prefix or suffix: splashJumpOverText is splash_jump_over_tv,
   * splashScreenImage is splash_screen_iv and splashTimerText is splash_timer_tv.
   */
  @NonNull
  public final AppCompatTextView splashJumpOverText;

  @NonNull
  public final AppCompatImageView splashScreenImage;

  @NonNull
  public final AppCompatTextView splashTimerText;

  /**
   * Bound from R.id.tv_app_name, the last id checked in bind.
   */
  @NonNull
  public final AppCompatTextView appNameText;

  /**
   * Two images and three text views share types, so the argument order in bind's call must match
   * this list; a swap would still compile.
   */
  private ActivitySplashBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout countDownLayout,
      @NonNull Group splashGroup, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatTextView splashJumpOverText, @NonNull AppCompatImageView splashScreenImage,
      @NonNull AppCompatTextView splashTimerText, @NonNull AppCompatTextView appNameText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.countDownLayout = countDownLayout;
    this.splashGroup = splashGroup;
    this.logoImage = logoImage;
    this.splashJumpOverText = splashJumpOverText;
    this.splashScreenImage = splashScreenImage;
    this.splashTimerText = splashTimerText;
    this.appNameText = appNameText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated root is returned rather than the parent; the
    // explicit addView below attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its resource name.
    int id;
    missingId: {
      // cl_bottom comes first in the order, so it is the one named if it is missing along with any
      // later id.
      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_count_down;
      FrameLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.group_splash;
      // findChildViewById is generic, so the result takes the type of the local it is assigned to;
      // a view with this id but of another class throws ClassCastException at the assignment.
      Group splashGroup = ViewBindings.findChildViewById(rootView, id);
      if (splashGroup == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.splash_jump_over_tv;
      AppCompatTextView splashJumpOverText = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpOverText == null) {
        break missingId;
      }

      id = R.id.splash_screen_iv;
      AppCompatImageView splashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImage == null) {
        break missingId;
      }

      id = R.id.splash_timer_tv;
      AppCompatTextView splashTimerText = ViewBindings.findChildViewById(rootView, id);
      if (splashTimerText == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FitsSystemWindowsConstraintLayout) rootView, bottomLayout,
          countDownLayout, splashGroup, logoImage, splashJumpOverText, splashScreenImage,
          splashTimerText, appNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
