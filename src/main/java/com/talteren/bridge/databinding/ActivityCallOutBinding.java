/*
 * Binds the activity_call_out layout: an AvatarView, a CustomToolBar, two image views, a Space and
 * four text views under a FitsSystemWindowsConstraintLayout root. Callers get an instance from
 * either inflate overload, or from bind() on an existing tree, and every path ends in bind().
 * bind() checks the nine children in declaration order and throws on the first one it cannot find.
 * The fields are final and the constructor private, so a binding always refers to one complete
 * tree.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

/**
 * Binding for R.layout.activity_call_out. It requires nine children and a
 * FitsSystemWindowsConstraintLayout root. Fields are final and set once.
 */
public final class ActivityCallOutBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatImageView ivWave1;

  @NonNull
  public final AppCompatImageView ivWave2;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  private ActivityCallOutBinding(@NonNull FitsSystemWindowsConstraintLayout root,
      @NonNull AvatarView avatarView, @NonNull CustomToolBar customToolBar,
      @NonNull AppCompatImageView ivWave1, @NonNull AppCompatImageView ivWave2,
      @NonNull Space space, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTip2) {
    this.root = root;
    this.avatarView = avatarView;
    this.customToolBar = customToolBar;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.space = space;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    // Returns the root cast in bind(); repeated calls give the same instance.
    return root;
  }

  @NonNull
  public static ActivityCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached and its layout params
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_out, parent, false);
    // Attaching here rather than through the inflater keeps the inflater call identical for both
    // cases; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallOutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.iv_wave_1;
      AppCompatImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.iv_wave_2;
      AppCompatImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.space;
      // The view found under R.id.space must be a Space; the assignment to the typed local checks
      // the class of whatever view carries this ID.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip2 is the last check, so once it passes all nine children exist and the constructor
      // call below cannot receive null.
      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new ActivityCallOutBinding((FitsSystemWindowsConstraintLayout) rootView, avatarView,
          customToolBar, ivWave1, ivWave2, space, tvNickname, tvTime, tvTip, tvTip2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name such
    // as <package>:id/tv_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
