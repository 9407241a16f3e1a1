/*
 * Binds the activity_log_off_verify layout to typed fields for its phone number row, its captcha
 * row with input and countdown, and its verify controls. inflate builds the view tree and passes
 * its root to bind, which resolves nine ids in a fixed order. bind calls the private constructor
 * only when every id is found; otherwise it throws, naming the first missing one. The fields are
 * final and set once, so a binding stays tied to the tree it was built from.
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

public final class ActivityLogOffVerifyBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CaptchaCountDownView captchaCountDownView;

  /**
   * captchaLayout and phoneNumberLayout are ConstraintLayout containers found by id, separate from
   * the FitsSystemWindowsConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout captchaLayout;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatEditText captchaEditText;

  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final AppCompatTextView countryCodeText;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Private: the only caller is bind, after it has found all nine views, which is why every
   * parameter is non-null.
   */
  private ActivityLogOffVerifyBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CaptchaCountDownView captchaCountDownView, @NonNull ConstraintLayout captchaLayout,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull CustomToolBar customToolBar,
      @NonNull AppCompatEditText captchaEditText, @NonNull AppCompatButton verifyButton,
      @NonNull AppCompatTextView countryCodeText, @NonNull AppCompatTextView phoneNumberText,
      @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.captchaCountDownView = captchaCountDownView;
    this.captchaLayout = captchaLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.customToolBar = customToolBar;
    this.captchaEditText = captchaEditText;
    this.verifyButton = verifyButton;
    this.countryCodeText = countryCodeText;
    this.phoneNumberText = phoneNumberText;
    this.tipText = tipText;
  }

  /**
   * Returns the same root that bind received, typed as the layout's root class.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root's layout_ attributes have
    // no parent to form layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the call returns the layout root that bind needs. If
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_log_off_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The field for btn_get_captcha is typed CaptchaCountDownView, so a view of another class
      // under that id fails the cast with ClassCastException rather than breaking out.
      id = R.id.btn_get_captcha;
      CaptchaCountDownView captchaCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (captchaCountDownView == null) {
        break missingId;
      }

      id = R.id.cl_captcha;
      ConstraintLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.cl_phone_number;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText captchaEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.sbtn_verify_log_off;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The lookups above do not check the root's type, so a root of another type throws
      // ClassCastException only at this point.
      return new ActivityLogOffVerifyBinding((FitsSystemWindowsConstraintLayout) rootView,
          captchaCountDownView, captchaLayout, phoneNumberLayout, customToolBar, captchaEditText,
          verifyButton, countryCodeText, phoneNumberText, tipText);
    }
    // id still holds the value set just before the failed lookup, such as tv_tip's id when only
    // tv_tip is missing. getResourceName turns it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
