/*
 * Wraps the inflated random-pairing screen: a window-fitting root holding a cancel button, a
 * toolbar, an SVGA animation view and two text views. Both inflate overloads end in bind(). bind()
 * checks btn_cancel, custom_tool_bar, svga_image_view, tv_timer and tv_tip in that order and
 * throws with the name of the first one absent. Otherwise it casts the root and builds the holder.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds R.layout.activity_random_pairing. All five child views must exist, or bind() throws
 * instead of returning a partial binding.
 */
public final class ActivityRandomPairingBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private; each argument lands unchanged in the final field of the same name.
   */
  private ActivityRandomPairingBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull CustomToolBar customToolBar,
      @NonNull SVGAImageView svgaImageView, @NonNull AppCompatTextView tvTimer,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.customToolBar = customToolBar;
    this.svgaImageView = svgaImageView;
    this.tvTimer = tvTimer;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root typed as FitsSystemWindowsConstraintLayout rather than plain View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for bind(); parent only
    // provides layout params. The addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_random_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomPairingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // id is set before every lookup, so a break lands on the throw with id naming that view. With
    // btn_cancel and tv_tip both gone, only btn_cancel is reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      // The lookup's type comes from the variable. A view with this id that is not an
      // SVGAImageView throws ClassCastException here instead of the missing-view error.
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a
      // FitsSystemWindowsConstraintLayout.
      return new ActivityRandomPairingBinding((FitsSystemWindowsConstraintLayout) rootView,
          btnCancel, customToolBar, svgaImageView, tvTimer, tvTip);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
