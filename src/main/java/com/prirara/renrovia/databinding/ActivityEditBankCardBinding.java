/*
 * Binds the activity_edit_bank_card layout's views to typed final fields, so callers reach them
 * without looking them up themselves. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child ids in a fixed order and builds the object only when every one is
 * found. The first absent id stops the search and is reported by name in a NullPointerException.
 * The root must be a FitsSystemWindowsConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityEditBankCardBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type is narrowed to the
   * layout class rather than plain View.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CaptchaCountDownView btnGetCaptcha;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatEditText etBankCardNo;

  @NonNull
  public final AppCompatEditText etCaptcha;

  /**
   * A ConstraintLayout Group shows no content of its own; setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupBankNo;

  /**
   * A Guideline only positions other views through constraints and is never drawn.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvBankCardNoTitle;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvBankNameTitle;

  @NonNull
  public final AppCompatTextView tvBankNo;

  @NonNull
  public final AppCompatTextView tvBankNoTitle;

  @NonNull
  public final AppCompatTextView tvCaptchaTitle;

  @NonNull
  public final AppCompatTextView tvRealName;

  @NonNull
  public final AppCompatTextView tvRealNameTitle;

  /**
   * Private, so bind is the only place that creates an instance, and bind has already checked each
   * argument for null; its argument list follows this parameter order exactly.
   */
  private ActivityEditBankCardBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CaptchaCountDownView btnGetCaptcha, @NonNull AppCompatButton btnSave,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatEditText etBankCardNo,
      @NonNull AppCompatEditText etCaptcha, @NonNull Group groupBankNo,
      @NonNull Guideline guideLine, @NonNull AppCompatTextView tvBankCardNoTitle,
      @NonNull AppCompatTextView tvBankName, @NonNull AppCompatTextView tvBankNameTitle,
      @NonNull AppCompatTextView tvBankNo, @NonNull AppCompatTextView tvBankNoTitle,
      @NonNull AppCompatTextView tvCaptchaTitle, @NonNull AppCompatTextView tvRealName,
      @NonNull AppCompatTextView tvRealNameTitle) {
    this.rootView = rootView;
    this.btnGetCaptcha = btnGetCaptcha;
    this.btnSave = btnSave;
    this.customToolBar = customToolBar;
    this.etBankCardNo = etBankCardNo;
    this.etCaptcha = etCaptcha;
    this.groupBankNo = groupBankNo;
    this.guideLine = guideLine;
    this.tvBankCardNoTitle = tvBankCardNoTitle;
    this.tvBankName = tvBankName;
    this.tvBankNameTitle = tvBankNameTitle;
    this.tvBankNo = tvBankNo;
    this.tvBankNoTitle = tvBankNoTitle;
    this.tvCaptchaTitle = tvCaptchaTitle;
    this.tvRealName = tvRealName;
    this.tvRealNameTitle = tvRealNameTitle;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build params from until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView, not rootView itself. The blocks run in
      // this order, so if both btn_save and et_captcha were absent the error would name btn_save
      // and et_captcha would never be looked up.
      id = R.id.btn_get_captcha;
      CaptchaCountDownView btnGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.et_bank_card_no;
      AppCompatEditText etBankCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etBankCardNo == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.group_bank_no;
      Group groupBankNo = ViewBindings.findChildViewById(rootView, id);
      if (groupBankNo == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_no_title;
      AppCompatTextView tvBankCardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_name_title;
      AppCompatTextView tvBankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_no;
      AppCompatTextView tvBankNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tv_bank_no_title;
      AppCompatTextView tvBankNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_captcha_title;
      AppCompatTextView tvCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      AppCompatTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_name_title;
      AppCompatTextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every field of the new object is
      // non-null.
      return new ActivityEditBankCardBinding((FitsSystemWindowsConstraintLayout) rootView,
          btnGetCaptcha, btnSave, customToolBar, etBankCardNo, etCaptcha, groupBankNo, guideLine,
          tvBankCardNoTitle, tvBankName, tvBankNameTitle, tvBankNo, tvBankNoTitle, tvCaptchaTitle,
          tvRealName, tvRealNameTitle);
    }
    // id still holds the value assigned in the block that broke out; getResourceName turns it into
    // a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the method's non-null return true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
