/*
 * Holds typed references to the twenty-one child views of the login layout plus its root, so
 * screen code reads fields instead of searching the tree. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view tree they
 * already have. bind looks up each child by resource ID in a fixed order and builds the binding
 * only when every lookup succeeds. The first missing ID aborts it with an exception naming that
 * ID. All fields are final and set once in the private constructor, so a binding never changes
 * after creation.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CleanableEditText;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.PasswordEditText;
import com.hbb20.CountryCodePicker;
import com.prirara.renrovia.R;

/**
 * Final class whose getRoot contract is met by the private root field; bind is the only path that
 * creates instances.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as the layout's top-level container, kept private and exposed
   * only through getRoot().
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton autoLoginButton;

  @NonNull
  public final AppCompatButton loginByPasswordButton;

  @NonNull
  public final AppCompatCheckBox changeLoginModeCheckBox;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final CleanableEditText cleanableEditText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * callers can toggle that whole set through this one field.
   */
  @NonNull
  public final Group phoneNumberGroup;

  /**
   * Invisible ConstraintLayout helper that other views are positioned against; it draws nothing
   * itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageButton qqLoginButton;

  @NonNull
  public final AppCompatImageButton wechatLoginButton;

  @NonNull
  public final AppCompatImageButton weiboLoginButton;

  @NonNull
  public final AppCompatImageView appLogoImage;

  @NonNull
  public final PasswordEditText passwordEditText;

  /**
   * Plain framework Spinner rather than an AppCompat variant; nothing in this class sets its items
   * or selection.
   */
  @NonNull
  public final Spinner serverChoiceSpinner;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatTextView forgetPasswordText;

  @NonNull
  public final AppCompatTextView registerText;

  @NonNull
  public final AppCompatTextView passwordTitleText;

  /**
   * Bound only as a plain View, so callers get only View methods on it, such as background or
   * visibility.
   */
  @NonNull
  public final View passwordBackground;

  @NonNull
  public final View phoneNumberBackground;

  /**
   * Private so that bind is the only caller; it stores each reference without checking, relying on
   * bind to have rejected nulls first.
   */
  private ActivityLoginBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton autoLoginButton, @NonNull AppCompatButton loginByPasswordButton,
      @NonNull AppCompatCheckBox changeLoginModeCheckBox,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull CountryCodePicker countryCodePicker,
      @NonNull ConstraintLayout loginLayout, @NonNull CleanableEditText cleanableEditText,
      @NonNull Group phoneNumberGroup, @NonNull Guideline guideline,
      @NonNull AppCompatImageButton qqLoginButton, @NonNull AppCompatImageButton wechatLoginButton,
      @NonNull AppCompatImageButton weiboLoginButton, @NonNull AppCompatImageView appLogoImage,
      @NonNull PasswordEditText passwordEditText, @NonNull Spinner serverChoiceSpinner,
      @NonNull AppCompatTextView appNameText, @NonNull AppCompatTextView forgetPasswordText,
      @NonNull AppCompatTextView registerText, @NonNull AppCompatTextView passwordTitleText,
      @NonNull View passwordBackground, @NonNull View phoneNumberBackground) {
    this.rootView = rootView;
    this.autoLoginButton = autoLoginButton;
    this.loginByPasswordButton = loginByPasswordButton;
    this.changeLoginModeCheckBox = changeLoginModeCheckBox;
    this.confirmCheckBox = confirmCheckBox;
    this.countryCodePicker = countryCodePicker;
    this.loginLayout = loginLayout;
    this.cleanableEditText = cleanableEditText;
    this.phoneNumberGroup = phoneNumberGroup;
    this.guideline = guideline;
    this.qqLoginButton = qqLoginButton;
    this.wechatLoginButton = wechatLoginButton;
    this.weiboLoginButton = weiboLoginButton;
    this.appLogoImage = appLogoImage;
    this.passwordEditText = passwordEditText;
    this.serverChoiceSpinner = serverChoiceSpinner;
    this.appNameText = appNameText;
    this.forgetPasswordText = forgetPasswordText;
    this.registerText = registerText;
    this.passwordTitleText = passwordTitleText;
    this.passwordBackground = passwordBackground;
    this.phoneNumberBackground = phoneNumberBackground;
  }

  /**
   * Returns the same root object on every call; the covariant return type lets callers use the
   * root's own methods without casting.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): there is no parent for layout params, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater uses parent only to build layout
   * params. The root is then added by hand when attachToParent is true, which needs a non-null
   * parent or addView throws NullPointerException. Either way bind runs on the new root, so a
   * layout lacking any required ID fails here rather than later.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before it is tried, and a null result breaks out of the
   * labeled block, so afterwards id holds exactly the ID that failed. Example: if every view but
   * tv_register were present, the first seventeen lookups pass, id is left at R.id.tv_register,
   * and the exception names that resource.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: a break leaves it and falls through to the exception,
    // while success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.btn_auto_login;
      AppCompatButton autoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_by_password;
      AppCompatButton loginByPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginByPasswordButton == null) {
        break missingId;
      }

      id = R.id.cb_change_login_mode;
      AppCompatCheckBox changeLoginModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (changeLoginModeCheckBox == null) {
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

      id = R.id.cl_login;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.cleanable_edit_text;
      CleanableEditText cleanableEditText = ViewBindings.findChildViewById(rootView, id);
      if (cleanableEditText == null) {
        break missingId;
      }

      id = R.id.group_login_by_phone_number;
      Group phoneNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_login_by_qq;
      AppCompatImageButton qqLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginButton == null) {
        break missingId;
      }

      id = R.id.ib_login_by_wechat;
      AppCompatImageButton wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      id = R.id.ib_login_by_weibo;
      AppCompatImageButton weiboLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (weiboLoginButton == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.server_choice_sp;
      Spinner serverChoiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serverChoiceSpinner == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppCompatTextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AppCompatTextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      AppCompatTextView passwordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleText == null) {
        break missingId;
      }

      id = R.id.view_edit_password_bg;
      View passwordBackground = ViewBindings.findChildViewById(rootView, id);
      if (passwordBackground == null) {
        break missingId;
      }

      id = R.id.view_edit_phone_number_bg;
      View phoneNumberBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root cast is checked last,
      // so a root of another type throws ClassCastException after the lookups, not before.
      return new ActivityLoginBinding((FitsSystemWindowsConstraintLayout) rootView, autoLoginButton,
          loginByPasswordButton, changeLoginModeCheckBox, confirmCheckBox, countryCodePicker,
          loginLayout, cleanableEditText, phoneNumberGroup, guideline, qqLoginButton,
          wechatLoginButton, weiboLoginButton, appLogoImage, passwordEditText, serverChoiceSpinner,
          appNameText, forgetPasswordText, registerText, passwordTitleText, passwordBackground,
          phoneNumberBackground);
    }
    // getResourceName turns the failed integer ID into its full resource name for the message. The
    // thrown type is NullPointerException even though nothing here was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
