/*
 * Binds the view_sign_in_item2 layout, which is inflated straight into an existing parent instead
 * of under its own new root. inflate adds the layout's views to the parent and then binds the
 * parent itself. As a result, getRoot returns that parent, and the six child views are looked up
 * beneath it. bind does no cast and accepts any View, building the binding only when the icon,
 * signed mark, three text views and the top XConstraintLayout are all present.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetro.view.layout.XConstraintLayout;

import com.prirara.renrovia.R;

public final class ViewSignInItem2Binding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives; for inflate, that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSigned;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvCountersign;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final XConstraintLayout xclTop;

  private ViewSignInItem2Binding(@NonNull View rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSigned, @NonNull AppCompatTextView tvBottom,
      @NonNull AppCompatTextView tvCountersign, @NonNull AppCompatTextView tvTitle,
      @NonNull XConstraintLayout xclTop) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSigned = ivSigned;
    this.tvBottom = tvBottom;
    this.tvCountersign = tvCountersign;
    this.tvTitle = tvTitle;
    this.xclTop = xclTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, not a view created from the layout.
    return rootView;
  }

  @NonNull
  public static ViewSignInItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the root; a null
    // parent fails here with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.view_sign_in_item2, parent);
    // Binding the parent means the lookups below cover all of its descendants, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewSignInItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_countersign;
      AppCompatTextView tvCountersign = ViewBindings.findChildViewById(rootView, id);
      if (tvCountersign == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xcl_top;
      // Checked last, so if this and iv_icon were both missing, only iv_icon would be named.
      XConstraintLayout xclTop = ViewBindings.findChildViewById(rootView, id);
      if (xclTop == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View whose descendants carry all six ids
      // is accepted.
      return new ViewSignInItem2Binding(rootView, ivIcon, ivSigned, tvBottom, tvCountersign,
          tvTitle, xclTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message identifies which of the six ids was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
