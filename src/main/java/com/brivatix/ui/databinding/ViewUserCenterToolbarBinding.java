/*
 * Wraps the user center toolbar layout: a root that fits system windows, holding back, blacklist,
 * report and share image buttons, a Toolbar and a text view. inflate builds the layout against an
 * optional parent and hands its root to bind. bind looks up all six children by id and either
 * returns a binding holding them or throws, naming the first one missing. Callers then reach the
 * views through the public final fields and the root through getRoot.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;

import com.prirara.renrovia.R;

public final class ViewUserCenterToolbarBinding implements ViewBinding {
  /**
   * Typed as the custom layout so getRoot returns it without a cast; bind performs that cast once.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView blacklistButton;

  @NonNull
  public final AppCompatImageView reportButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView alphaText;

  private ViewUserCenterToolbarBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView blacklistButton,
      @NonNull AppCompatImageView reportButton, @NonNull AppCompatImageView shareButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView alphaText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blacklistButton = blacklistButton;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.alphaText = alphaText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserCenterToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id at
    // that view's id. For example, with iv_back and iv_blacklist present but iv_report absent, the
    // error names iv_report and the remaining lookups never run.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_blacklist;
      AppCompatImageView blacklistButton = ViewBindings.findChildViewById(rootView, id);
      if (blacklistButton == null) {
        break missingId;
      }

      id = R.id.iv_report;
      AppCompatImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      AppCompatTextView alphaText = ViewBindings.findChildViewById(rootView, id);
      if (alphaText == null) {
        break missingId;
      }

      // The cast happens only after all six children are found, and a root view of another type
      // throws ClassCastException here.
      return new ViewUserCenterToolbarBinding((FitsSystemWindowsConstraintLayout) rootView,
          backButton, blacklistButton, reportButton, shareButton, toolbar, alphaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUserCenterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching.
    // attachToParent then adds the root explicitly, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_user_center_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
