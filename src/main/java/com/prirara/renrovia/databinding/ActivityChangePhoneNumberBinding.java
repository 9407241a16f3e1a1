/*
 * Binds the activity_change_phone_number layout to typed fields: a country code picker, a phone
 * field, a captcha field with its countdown button, confirm and close buttons, a tip text, two
 * guidelines and two background views. inflate builds the view tree and passes its root to bind.
 * bind checks eleven ids one after another and constructs the binding only when each one resolves.
 * Because the first miss aborts the whole bind, a layout that drops or renames any of these ids,
 * including the guidelines and background views, fails at runtime instead of yielding a partial
 * binding. The root must be a FitsSystemWindowsConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CleanableEditText;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.hbb20.CountryCodePicker;
import com.prirara.renrovia.R;

public final class ActivityChangePhoneNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed by the cast in bind, so callers get the custom layout type
   * without casting.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final CaptchaCountDownView captchaButton;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final CleanableEditText phoneEditText;

  @NonNull
  public final AppCompatEditText captchaEditText;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView welcomeTipText;

  @NonNull
  public final View captchaBackground;

  @NonNull
  public final View phoneNumberBackground;

  /**
   * Reachable only from bind, which passes a non-null view for every parameter.
   */
  private ActivityChangePhoneNumberBinding(
      @NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull CaptchaCountDownView captchaButton,
      @NonNull CountryCodePicker countryCodePicker, @NonNull CleanableEditText phoneEditText,
      @NonNull AppCompatEditText captchaEditText, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine2, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView welcomeTipText, @NonNull View captchaBackground,
      @NonNull View phoneNumberBackground) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.captchaButton = captchaButton;
    this.countryCodePicker = countryCodePicker;
    this.phoneEditText = phoneEditText;
    this.captchaEditText = captchaEditText;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.closeButton = closeButton;
    this.welcomeTipText = welcomeTipText;
    this.captchaBackground = captchaBackground;
    this.phoneNumberBackground = phoneNumberBackground;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflation; setting it true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in this order, and id is overwritten before each lookup, so after a break it
    // names the first view that could not be found.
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

      id = R.id.ccp;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.cleanable_edit_text;
      CleanableEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText captchaEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaEditText == null) {
        break missingId;
      }

      // Guidelines are also required here, so removing one from the layout makes bind throw like
      // any other missing view.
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

      id = R.id.tv_welcome_tip;
      AppCompatTextView welcomeTipText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTipText == null) {
        break missingId;
      }

      id = R.id.view_captcha_bg;
      View captchaBackground = ViewBindings.findChildViewById(rootView, id);
      if (captchaBackground == null) {
        break missingId;
      }

      id = R.id.view_edit_phone_number_bg;
      View phoneNumberBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBackground == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; the cast throws ClassCastException if the root
      // has a different type.
      return new ActivityChangePhoneNumberBinding((FitsSystemWindowsConstraintLayout) rootView,
          confirmButton, captchaButton, countryCodePicker, phoneEditText, captchaEditText,
          guideLine, guideLine2, closeButton, welcomeTipText, captchaBackground,
          phoneNumberBackground);
    }
    // If only tv_welcome_tip is absent, the earlier eight lookups succeed, the break leaves id at
    // R.id.tv_welcome_tip, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
