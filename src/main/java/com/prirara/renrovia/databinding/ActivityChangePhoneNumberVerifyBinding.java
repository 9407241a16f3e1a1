/*
 * Binds the activity_change_phone_number_verify layout, which holds a toolbar, title, phone number
 * and question texts, and a captcha area with its input field, countdown button and confirm
 * button. A caller inflates through either inflate overload or passes an existing root to bind.
 * bind resolves eight required ids in sequence and throws a NullPointerException naming the first
 * one it cannot find. Each public field is final and set once by the private constructor.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityChangePhoneNumberVerifyBinding implements ViewBinding {
  /**
   * Must be a FitsSystemWindowsConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final CaptchaCountDownView captchaButton;

  @NonNull
  public final ConstraintLayout captchaLayout;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final AppCompatEditText captchaEditText;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final AppCompatTextView qaText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private; bind calls it only after confirming that all eight views exist.
   */
  private ActivityChangePhoneNumberVerifyBinding(
      @NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull CaptchaCountDownView captchaButton,
      @NonNull ConstraintLayout captchaLayout, @NonNull CustomToolBar toolBar,
      @NonNull AppCompatEditText captchaEditText, @NonNull AppCompatTextView phoneNumberText,
      @NonNull AppCompatTextView qaText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.captchaButton = captchaButton;
    this.captchaLayout = captchaLayout;
    this.toolBar = toolBar;
    this.captchaEditText = captchaEditText;
    this.phoneNumberText = phoneNumberText;
    this.qaText = qaText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_phone_number_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumberVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the error code below, carrying the missing id in
    // id.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_get_captcha;
      CaptchaCountDownView captchaButton = ViewBindings.findChildViewById(rootView, id);
      if (captchaButton == null) {
        break missingId;
      }

      // The container and the views checked after it are looked up separately, so each must carry
      // its own id in the layout.
      id = R.id.cl_captcha;
      ConstraintLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText captchaEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      AppCompatTextView qaText = ViewBindings.findChildViewById(rootView, id);
      if (qaText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point; a root of another type throws
      // ClassCastException.
      return new ActivityChangePhoneNumberVerifyBinding((FitsSystemWindowsConstraintLayout) rootView,
          confirmButton, captchaButton, captchaLayout, toolBar, captchaEditText, phoneNumberText,
          qaText, titleText);
    }
    // If cl_captcha is absent, the button lookups before it succeed, id stays R.id.cl_captcha, and
    // the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
