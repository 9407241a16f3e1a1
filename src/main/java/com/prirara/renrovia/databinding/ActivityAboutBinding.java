/*
 * Inflates or wraps the activity_about layout and holds typed references to its root and ten child
 * views. Both inflate overloads end in bind, which looks up every child id in a fixed order and
 * calls the constructor only when all ten are found, so an instance never holds a missing view. A
 * caller typically inflates once, hands getRoot to the screen and then reads the public fields.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

/**
 * Instances can only come from bind, because the constructor is private.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so a layout whose root is some other class fails with
   * a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final AppCompatTextView tvAboutAccount;

  @NonNull
  public final AppCompatTextView tvAboutApp;

  @NonNull
  public final AppCompatTextView tvAboutVersion;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvXyLayout;

  @NonNull
  public final AppCompatTextView tvYsLayout;

  private ActivityAboutBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatImageView ivAppLogo,
      @NonNull AppCompatTextView tvAboutAccount, @NonNull AppCompatTextView tvAboutApp,
      @NonNull AppCompatTextView tvAboutVersion, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvCopyright,
      @NonNull AppCompatTextView tvXyLayout, @NonNull AppCompatTextView tvYsLayout) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.ivAppLogo = ivAppLogo;
    this.tvAboutAccount = tvAboutAccount;
    this.tvAboutApp = tvAboutApp;
    this.tvAboutVersion = tvAboutVersion;
    this.tvAppName = tvAppName;
    this.tvChannel = tvChannel;
    this.tvCopyright = tvCopyright;
    this.tvXyLayout = tvXyLayout;
    this.tvYsLayout = tvYsLayout;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the inflated root is what comes back rather than the
    // parent; a given parent only supplies layout params here. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    // Each lookup searches the children of rootView, and the assignment casts the result to the
    // declared type. The first null breaks out of this block, skipping the constructor and every
    // later lookup.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_about_account;
      AppCompatTextView tvAboutAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAccount == null) {
        break missingId;
      }

      id = R.id.tv_about_app;
      AppCompatTextView tvAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutApp == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      AppCompatTextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_xyLayout;
      AppCompatTextView tvXyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvXyLayout == null) {
        break missingId;
      }

      id = R.id.tv_ysLayout;
      AppCompatTextView tvYsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvYsLayout == null) {
        break missingId;
      }

      // Eight of the arguments are AppCompatTextView, so the compiler cannot catch two of them
      // swapped; their order must match the constructor's parameters.
      return new ActivityAboutBinding((FitsSystemWindowsConstraintLayout) rootView, customToolBar,
          ivAppLogo, tvAboutAccount, tvAboutApp, tvAboutVersion, tvAppName, tvChannel, tvCopyright,
          tvXyLayout, tvYsLayout);
    }
    // Example: if tv_channel is absent, the block breaks with id equal to R.id.tv_channel, and the
    // exception message ends with its full resource name of the form package:id/tv_channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
