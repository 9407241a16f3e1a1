/*
 * Holds references to the seven views of a settings row, under a ConstraintLayout root: an
 * AccountBindView, an inner ConstraintLayout, an arrow image, a switch and three text views.
 * inflate creates the tree detached, adds it to the parent when asked, and hands it to bind. bind
 * resolves each id in a fixed order and stops at the first absent one. It constructs the binding
 * only when all seven are found, and callers then read the public final fields directly.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AccountBindView;

import com.prirara.renrovia.R;

public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountBindView accountBindView;

  @NonNull
  public final ConstraintLayout clViews;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only through bind, which guarantees each argument is non-null.
   */
  private ViewSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBindView accountBindView, @NonNull ConstraintLayout clViews,
      @NonNull AppCompatImageView ivArrow, @NonNull SwitchCompat switchCompat,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.accountBindView = accountBindView;
    this.clViews = clViews;
    this.ivArrow = ivArrow;
    this.switchCompat = switchCompat;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which for inflate is the newly inflated layout.
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false uses parent only for layout params; adding the view is left to the next
    // step.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If both account_bind_view and tv_title were absent, only
      // account_bind_view is reported, because the block is left before tv_title is tried.
      id = R.id.account_bind_view;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the id is not found.
      AccountBindView accountBindView = ViewBindings.findChildViewById(rootView, id);
      if (accountBindView == null) {
        break missingId;
      }

      id = R.id.cl_views;
      ConstraintLayout clViews = ViewBindings.findChildViewById(rootView, id);
      if (clViews == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ViewSettingItemBinding((ConstraintLayout) rootView, accountBindView, clViews,
          ivArrow, switchCompat, tvMessage, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these seven ids fails here at bind time with the id's
    // name, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
