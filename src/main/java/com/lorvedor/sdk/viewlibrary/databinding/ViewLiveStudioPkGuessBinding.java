/*
 * Holds typed references to the sixteen views of the guess layout: two buttons, three constraint
 * layouts, four guidelines, two image views and five text views, mostly paired as left and right
 * sides plus a countdown area. inflate adds the layout's views into the given parent and binds
 * against it, so the parent is the root. bind resolves the ids in the order of its fields and
 * either returns a binding with every field filled or throws, naming the first id it could not
 * find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewLiveStudioPkGuessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final ConstraintLayout guessLeftLayout;

  @NonNull
  public final ConstraintLayout guessRightLayout;

  /**
   * Guidelines are held as views as well, so removing one of the four guideline ids from the
   * layout makes bind throw just as a missing button would.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView leftCountText;

  @NonNull
  public final AppCompatTextView rightCountText;

  @NonNull
  public final AppCompatTextView countdownTimeText;

  @NonNull
  public final AppCompatTextView countdownTitleText;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Sixteen views plus the root arrive in the same order bind finds them; bind is the only caller,
   * so each argument has passed its null check.
   */
  private ViewLiveStudioPkGuessBinding(@NonNull View rootView, @NonNull AppCompatButton leftButton,
      @NonNull AppCompatButton rightButton, @NonNull ConstraintLayout countdownLayout,
      @NonNull ConstraintLayout guessLeftLayout, @NonNull ConstraintLayout guessRightLayout,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline centerHorizontalGuideline, @NonNull Guideline centerVerticalGuideline,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatTextView leftCountText, @NonNull AppCompatTextView rightCountText,
      @NonNull AppCompatTextView countdownTimeText,
      @NonNull AppCompatTextView countdownTitleText, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.countdownLayout = countdownLayout;
    this.guessLeftLayout = guessLeftLayout;
    this.guessRightLayout = guessRightLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftCountText = leftCountText;
    this.rightCountText = rightCountText;
    this.countdownTimeText = countdownTimeText;
    this.countdownTitleText = countdownTitleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkGuessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    // The lookups run in field order, buttons first and the tip text last; if only tv_tip is
    // missing, fifteen lookups succeed before the block is left with id set to R.id.tv_tip.
    missingId: {
      id = R.id.btn_left;
      AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.cl_countdown_time;
      ConstraintLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.cl_guess_left;
      ConstraintLayout guessLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLeftLayout == null) {
        break missingId;
      }

      id = R.id.cl_guess_right;
      ConstraintLayout guessRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessRightLayout == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guide_line_center_horizontal;
      // The center guideline ids are also looked up by the start animation binding; each binding
      // searches only under its own root, so the shared names do not clash between the two.
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.guide_line_center_vertical;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_ic_left;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_ic_right;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_count_left;
      // Every text view is required; no field here is optional, so any id left out of the layout
      // turns into the exception below.
      AppCompatTextView leftCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftCountText == null) {
        break missingId;
      }

      id = R.id.tv_count_right;
      AppCompatTextView rightCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightCountText == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      AppCompatTextView countdownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeText == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      AppCompatTextView countdownTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; since several share a type, swapping two
      // of the same type would compile but bind the wrong views.
      return new ViewLiveStudioPkGuessBinding(rootView, leftButton, rightButton, countdownLayout,
          guessLeftLayout, guessRightLayout, guideline1, guideline2, centerHorizontalGuideline,
          centerVerticalGuideline, leftIcon, rightIcon, leftCountText, rightCountText,
          countdownTimeText, countdownTitleText, tipText);
    }
    // Reached only through a break, when id names the lookup that returned null; getResourceName
    // turns it into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveStudioPkGuessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here, ahead of inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent rather than into a new root, and bind then searches parent for
    // them, so the returned binding's getRoot is parent.
    inflater.inflate(R.layout.view_live_studio_pk_guess, parent);
    return ViewLiveStudioPkGuessBinding.bind(parent);
  }
}
