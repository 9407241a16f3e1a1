/*
 * Binds the view_sign_in_item layout by inflating it into a caller-supplied parent that then
 * serves as the root. inflate attaches the layout's views to the parent and calls bind on that
 * parent. bind looks up seven ids in order beneath the given view and throws on the first one
 * absent. Otherwise it wraps the found views, including a ConstraintLayout Group, without casting
 * the root.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewSignInItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSigned;

  @NonNull
  public final AppCompatTextView tvCountersign;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; instances exist only after bind has found all seven views.
   */
  private ViewSignInItemBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSigned, @NonNull AppCompatTextView tvCountersign,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.group = group;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivSigned = ivSigned;
    this.tvCountersign = tvCountersign;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to parent and parent becomes the root, so a null parent is
    // rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it.
    inflater.inflate(R.layout.view_sign_in_item, parent);
    // Binding parent rather than the inflated result means lookups span all of parent's
    // descendants, not just the new ones.
    return bind(parent);
  }

  @NonNull
  public static ViewSignInItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The group is looked up first, so a layout missing both group and tv_day reports group.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_signed;
      AppCompatImageView ivSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivSigned == null) {
        break missingId;
      }

      id = R.id.tv_countersign;
      AppCompatTextView tvCountersign = ViewBindings.findChildViewById(rootView, id);
      if (tvCountersign == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type works as the root as long as all seven ids are
      // found beneath it.
      return new ViewSignInItemBinding(rootView, group, ivBg, ivIcon, ivSigned, tvCountersign, tvDay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id surfaces at bind time with its resource name, not later when the corresponding
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
