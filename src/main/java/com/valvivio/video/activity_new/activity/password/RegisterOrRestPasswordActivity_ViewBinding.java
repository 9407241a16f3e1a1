/*
 * Connects RegisterOrRestPasswordActivity's fields to views inside the given source view and
 * routes taps on six of them to the activity's single onViewClick(View), which has to tell them
 * apart by view id. The constructor looks up every view in turn, so a layout that lacks one of
 * these ids, or holds a view of the wrong type there, fails during binding rather than later. The
 * six clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners after nulling the activity's fields.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.TimeButton;

/**
 * Binds the RegisterOrRestPasswordActivity views and sends its clicks to onViewClick; unbind()
 * clears them and may run only once.
 */
public class RegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(); a null here is how a second unbind() call
   * is detected.
   */
  private RegisterOrRestPasswordActivity target;

  /**
   * The clickable views are held as plain View because unbind() only calls setOnClickListener on
   * them, after it has already cleared the typed activity fields.
   */
  private View viewBtnNext;

  private View viewSendcode;

  private View viewIvSeepassword;

  private View viewTvCountrycode;

  private View viewIvCommonBack;

  private View viewIvClearnumber;

  @UiThread
  public RegisterOrRestPasswordActivity_ViewBinding(final RegisterOrRestPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if this id is absent from source, ButterKnife throws
    // IllegalStateException naming the quoted field, so binding stops at the first missing id.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_layout, "field 'rootLayout'", View.class);
    // Clickable views take two steps: findRequiredView fetches the untyped View, then castView
    // checks that it is an AppCompatButton. The same object is then kept typed in the activity and
    // untyped in viewBtnNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", View.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field and the id differ here: tv_title is bound to R.id.leftTitle.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
    target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
    target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
    viewIvClearnumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    // ic_show_psd is bound to R.id.iv_seePassword, and sendSms below to R.id.sendCode, so a search
    // by field name will not find these ids.
    view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
    viewIvSeepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
    // The sendCode view must be a TimeButton; castView throws if the layout declares another class
    // there.
    target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
    viewSendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The views from here on are bound without click handling; only the six above reach
    // onViewClick.
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_1, "field 'layout1'", View.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_2, "field 'layout2'", View.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_3, "field 'layout3'", View.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line2, "field 'line2'", View.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line3, "field 'line3'", View.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line4, "field 'line4'", View.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.inviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCodeLabel'", AppCompatTextView.class);
    target.verifyCodeLabel = Utils.findRequiredViewAsType(source, R.id.code, "field 'verifyCodeLabel'", AppCompatTextView.class);
    target.psdLabel = Utils.findRequiredViewAsType(source, R.id.password, "field 'psdLabel'", AppCompatTextView.class);
    target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrRestPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so this binding stops holding the activity from this point
    // on.
    this.target = null;

    target.rootLayout = null;
    target.btn_next = null;
    target.vStatusSpace = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.tv_title = null;
    target.tv_countryCode = null;
    target.et_registerPhone = null;
    target.iv_clearNumber = null;
    target.et_password = null;
    target.ic_show_psd = null;
    target.et_verify_code = null;
    target.sendSms = null;
    target.et_invite_code = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.inviteLayout = null;
    target.inviteCodeLabel = null;
    target.verifyCodeLabel = null;
    target.psdLabel = null;
    target.iv_inviteTag = null;

    // Listeners are removed last. The anonymous listeners captured target, so detaching them drops
    // the views' references to the activity through this binding.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewSendcode.setOnClickListener(null);
    viewSendcode = null;
    viewIvSeepassword.setOnClickListener(null);
    viewIvSeepassword = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewIvClearnumber.setOnClickListener(null);
    viewIvClearnumber = null;
  }
}
