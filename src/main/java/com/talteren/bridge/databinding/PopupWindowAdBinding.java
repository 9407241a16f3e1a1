/*
 * Binds the popup_window_ad layout to a ConstraintLayout root plus seven children: a
 * ConstraintLayout, a FitsSystemWindowsConstraintLayout, two image views and three text views.
 * inflate produces a detached tree, attaches it to parent only when asked, and hands it to bind.
 * bind searches the seven IDs in declaration order and gives up at the first absent one with a
 * NullPointerException carrying its resource name; otherwise it passes all seven to the private
 * constructor.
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

public final class PopupWindowAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view from rootView even though both are ConstraintLayouts; bind finds it by
   * R.id.cl_bottom under the root rather than taking the root itself.
   */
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

  private PopupWindowAdBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while parent, if given, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.popup_window_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing ID there; if
    // splash_timer_tv were absent, five views would already be found and tv_app_name would never
    // be searched.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_count_down;
      // The generic lookup casts to FitsSystemWindowsConstraintLayout on assignment; a view with
      // this ID of any other type throws ClassCastException.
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

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException after all lookups succeed.
      return new PopupWindowAdBinding((ConstraintLayout) rootView, clBottom, flCountDown, ivLogo,
          splashJumpOverTv, splashScreenIv, splashTimerTv, tvAppName);
    }
    // Only reachable through a break; the message gives the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
