/*
 * Binds the registration screen layout to typed references for its phone, captcha and password
 * inputs, their backgrounds, the consent checkbox, the guidelines and the buttons. The inflate
 * overloads build the tree from R.layout.activity_register and pass its root to bind. bind looks
 * up fourteen required children in a fixed order and builds the binding only if all are found;
 * otherwise it throws naming the first missing ID. getRoot returns the top-level
 * FitsSystemWindowsConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CleanableEditText;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.PasswordEditText;
import com.hbb20.CountryCodePicker;
import com.prirara.renrovia.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CaptchaCountDownView captchaCountDownView;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final CleanableEditText cleanableEditText;

  @NonNull
  public final AppCompatEditText captchaEditText;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final PasswordEditText passwordEditText;

  @NonNull
  public final AppCompatTextView welcomeTipTextView;

  @NonNull
  public final View captchaBackground;

  @NonNull
  public final View editPasswordBackground;

  @NonNull
  public final View phoneNumberBackground;

  /**
   * Arguments must stay in the same order as the call in bind; the two Guideline and three View
   * parameters share types, so a swap would still compile but bind the wrong views.
   */
  private ActivityRegisterBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CaptchaCountDownView captchaCountDownView, @NonNull AppCompatButton registerButton,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull CountryCodePicker countryCodePicker,
      @NonNull CleanableEditText cleanableEditText, @NonNull AppCompatEditText captchaEditText,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine2,
      @NonNull AppCompatImageButton closeButton, @NonNull PasswordEditText passwordEditText,
      @NonNull AppCompatTextView welcomeTipTextView, @NonNull View captchaBackground,
      @NonNull View editPasswordBackground, @NonNull View phoneNumberBackground) {
    this.rootView = rootView;
    this.captchaCountDownView = captchaCountDownView;
    this.registerButton = registerButton;
    this.confirmCheckBox = confirmCheckBox;
    this.countryCodePicker = countryCodePicker;
    this.cleanableEditText = cleanableEditText;
    this.captchaEditText = captchaEditText;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.closeButton = closeButton;
    this.passwordEditText = passwordEditText;
    this.welcomeTipTextView = welcomeTipTextView;
    this.captchaBackground = captchaBackground;
    this.editPasswordBackground = editPasswordBackground;
    this.phoneNumberBackground = phoneNumberBackground;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Each lookup sets id first, so a break reports exactly that view; for example, if ccp and
    // et_captcha are both missing, ccp is named because it is checked earlier.
    missingId: {
      id = R.id.btn_get_captcha;
      CaptchaCountDownView captchaCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (captchaCountDownView == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.cleanable_edit_text;
      CleanableEditText cleanableEditText = ViewBindings.findChildViewById(rootView, id);
      if (cleanableEditText == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText captchaEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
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

      id = R.id.tv_welcome_tip;
      AppCompatTextView welcomeTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTipTextView == null) {
        break missingId;
      }

      // The three background lookups use the plain View type, so they succeed whatever widget sits
      // at these IDs.
      id = R.id.view_captcha_bg;
      View captchaBackground = ViewBindings.findChildViewById(rootView, id);
      if (captchaBackground == null) {
        break missingId;
      }

      id = R.id.view_edit_password_bg;
      View editPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordBackground == null) {
        break missingId;
      }

      id = R.id.view_edit_phone_number_bg;
      View phoneNumberBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBackground == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast is the last check
      // and throws ClassCastException on a different root type.
      return new ActivityRegisterBinding((FitsSystemWindowsConstraintLayout) rootView,
          captchaCountDownView, registerButton, confirmCheckBox, countryCodePicker,
          cleanableEditText, captchaEditText, guideLine, guideLine2, closeButton, passwordEditText,
          welcomeTipTextView, captchaBackground, editPasswordBackground, phoneNumberBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
