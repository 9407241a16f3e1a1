/*
 * Wraps the popup_window_guard_tip layout: a ConstraintLayout root with an XConstraintLayout, an
 * image view and a text view bound as final fields. inflate builds the tree detached, optionally
 * adds it to parent, and delegates to bind. bind resolves custom_corner_view, iv_tip and tv_title
 * in order and throws NullPointerException with the resource name of the first one missing.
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

public final class PopupWindowGuardTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout customCornerView;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupWindowGuardTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout customCornerView, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.customCornerView = customCornerView;
    this.ivTip = ivTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowGuardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowGuardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the inflated root comes back rather than parent;
    // attachment happens on the next lines.
    View root = inflater.inflate(R.layout.popup_window_guard_tip, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowGuardTipBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports the right view; if iv_tip is absent,
    // custom_corner_view was already found and id is R.id.iv_tip.
    missingId: {
      id = R.id.custom_corner_view;
      XConstraintLayout customCornerView = ViewBindings.findChildViewById(rootView, id);
      if (customCornerView == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      // The assignment casts to AppCompatImageView; a view with this ID but another type throws
      // ClassCastException.
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PopupWindowGuardTipBinding((ConstraintLayout) rootView, customCornerView, ivTip,
          tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
