/*
 * Wraps the activity_init_password layout in an object whose final fields point at its nine
 * required child views, so screen code can reach them without its own id lookups. Instances come
 * only from inflate or bind. inflate builds the view tree and passes its root to bind, which finds
 * each child by id in a fixed order and calls the private constructor only when all of them are
 * present.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.PasswordEditText;
import com.prirara.renrovia.R;

public final class ActivityInitPasswordBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, and getRoot hands it out unchanged.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final PasswordEditText passwordEditText;

  @NonNull
  public final PasswordEditText passwordEditTextConfirm;

  @NonNull
  public final AppCompatTextView stepText;

  @NonNull
  public final AppCompatTextView welcomeTipText;

  @NonNull
  public final View passwordBgView;

  @NonNull
  public final View passwordBgView2;

  /**
   * Private, so every instance has passed bind's checks; it only stores views that were already
   * found and does no lookup itself.
   */
  private ActivityInitPasswordBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatCheckBox confirmCheckBox,
      @NonNull AppCompatImageButton closeButton, @NonNull PasswordEditText passwordEditText,
      @NonNull PasswordEditText passwordEditTextConfirm, @NonNull AppCompatTextView stepText,
      @NonNull AppCompatTextView welcomeTipText, @NonNull View passwordBgView,
      @NonNull View passwordBgView2) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmCheckBox = confirmCheckBox;
    this.closeButton = closeButton;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextConfirm = passwordEditTextConfirm;
    this.stepText = stepText;
    this.welcomeTipText = welcomeTipText;
    this.passwordBgView = passwordBgView;
    this.passwordBgView2 = passwordBgView2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent still
    // supplies layout params, and with false LayoutInflater returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_init_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a
   * FitsSystemWindowsConstraintLayout and it holds all nine ids.
   */
  @NonNull
  public static ActivityInitPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are absent the error names only the
      // first. For example, tv_step is reported even if view_edit_password_bg is also gone.
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text_confirm;
      PasswordEditText passwordEditTextConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextConfirm == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppCompatTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.tv_welcome_tip;
      AppCompatTextView welcomeTipText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTipText == null) {
        break missingId;
      }

      id = R.id.view_edit_password_bg;
      View passwordBgView = ViewBindings.findChildViewById(rootView, id);
      if (passwordBgView == null) {
        break missingId;
      }

      id = R.id.view_edit_password_bg_2;
      View passwordBgView2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordBgView2 == null) {
        break missingId;
      }

      // The lookups above never check the root's type, so this cast throws ClassCastException if
      // rootView is not a FitsSystemWindowsConstraintLayout.
      return new ActivityInitPasswordBinding((FitsSystemWindowsConstraintLayout) rootView,
          confirmButton, confirmCheckBox, closeButton, passwordEditText, passwordEditTextConfirm,
          stepText, welcomeTipText, passwordBgView, passwordBgView2);
    }
    // Reached only through a break, so id holds the missing view's id, and getResourceName turns
    // it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
