/*
 * Typed holder for the four required children of the award burst layout, found once under one
 * ConstraintLayout root. Either inflate overload produces the layout and hands it to bind. Bind
 * looks up each child by id in a fixed order and builds the holder only when all four are present;
 * otherwise it throws. Callers then read the public fields instead of searching the view tree
 * again.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * New-user award burst: gift icon, progress and the burst button (layout/view_live_award_burst)
 */
public final class ViewLiveAwardBurstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBurst;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Private: only bind creates a holder, and only after every child was found.
   */
  private ViewLiveAwardBurstBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBurst, @NonNull AppCompatImageView ivGift, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.btnBurst = btnBurst;
    this.ivGift = ivGift;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAwardBurstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so the root gets that parent's layout params, but adds it separately;
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ViewLiveAwardBurstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_award_burst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAwardBurstBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the child that
    // failed. For example, a missing iv_gift stops at the second lookup, and progress_bar is never
    // searched.
    missingId: {
      id = R.id.btn_burst;
      AppCompatTextView btnBurst = ViewBindings.findChildViewById(rootView, id);
      if (btnBurst == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLiveAwardBurstBinding((ConstraintLayout) rootView, btnBurst, ivGift, progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
