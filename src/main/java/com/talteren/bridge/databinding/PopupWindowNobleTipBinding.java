/*
 * Wraps the popup_window_noble_tip layout: a ConstraintLayout root with an XConstraintLayout, an
 * image view and two text views held as final fields. inflate creates the tree without attaching
 * through the inflater, adds it to parent only on request, and calls bind. bind searches
 * custom_corner_view, iv_tip, tv_message and tv_title in that order and throws
 * NullPointerException naming the first missing one. It shares the R.id constants for
 * custom_corner_view, iv_tip and tv_title with PopupWindowGuardTipBinding, since an ID name maps
 * to one constant in R across layouts.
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

import com.prirara.renrovia.R;
import com.garnetro.view.layout.XConstraintLayout;

public final class PopupWindowNobleTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout customCornerView;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupWindowNobleTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout customCornerView, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.customCornerView = customCornerView;
    this.ivTip = ivTip;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowNobleTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowNobleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; parent, when given, only supplies layout params
    // at this step.
    View root = inflater.inflate(R.layout.popup_window_noble_tip, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowNobleTipBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break reports the view that failed; with tv_message
    // missing, two views are found and tv_title is not searched.
    missingId: {
      id = R.id.custom_corner_view;
      XConstraintLayout customCornerView = ViewBindings.findChildViewById(rootView, id);
      if (customCornerView == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The assignment casts to AppCompatTextView; a view with this ID of another type throws
      // ClassCastException rather than the missing-view error.
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, after all four lookups have
      // succeeded.
      return new PopupWindowNobleTipBinding((ConstraintLayout) rootView, customCornerView, ivTip,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
