/*
 * Binds ForgetPasswordActivity's eleven annotated fields by id from a source view and wires five
 * views (both show-password icons, the send-code button, confirm and back) to onViewClick, which
 * tells them apart by id. The clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls every field on the activity and may run only once: a second call throws
 * because target is already null.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.TimeButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it; a null value means the bindings are gone.
   */
  private ForgetPasswordActivity target;

  /**
   * The five view fields below exist only so unbind can remove the click listeners it set.
   */
  private View viewShowPassword;

  private View viewShowConfirmPassword;

  private View viewNewTime;

  private View viewConfirm;

  private View viewCommonBack;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view has the wrong
    // type, so the layout must contain all these ids with matching classes.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", TextView.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_contacts_tv, "field 'phoneTv'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyCode'", EditText.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.et_input_new, "field 'inputET'", EditText.class);
    // The icon is both a field and a click source, so it is found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.show_password_iv, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.show_password_iv, "field 'ic_show_psd'", ImageView.class);
    viewShowPassword = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inputETAgain = Utils.findRequiredViewAsType(source, R.id.et_input_agagin, "field 'inputETAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.show_confirm_password_iv, "field 'ic_show_psd_agagin' and method 'onViewClick'");
    target.ic_show_psd_agagin = Utils.castView(view, R.id.show_confirm_password_iv, "field 'ic_show_psd_agagin'", ImageView.class);
    viewShowConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    // The send button must be a TimeButton in the layout, because the activity starts and stops
    // its countdown.
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    viewNewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Confirm is bound like the others; whether it is enabled is controlled by the activity's text
    // watchers.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back icon is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws before touching any released view.
    this.target = null;

    target.vStatusSpace = null;
    target.commonTitle = null;
    target.countryCodeTv = null;
    target.phoneTv = null;
    target.verifyCode = null;
    target.inputET = null;
    target.ic_show_psd = null;
    target.inputETAgain = null;
    target.ic_show_psd_agagin = null;
    target.verifyBtn = null;
    target.confirmBtn = null;

    // Removing the listeners stops the detached views from calling onViewClick on a finished
    // activity.
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewShowConfirmPassword.setOnClickListener(null);
    viewShowConfirmPassword = null;
    viewNewTime.setOnClickListener(null);
    viewNewTime = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
