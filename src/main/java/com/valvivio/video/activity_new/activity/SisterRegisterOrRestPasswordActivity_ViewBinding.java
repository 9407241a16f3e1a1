/*
 * Attaches a SisterRegisterOrRestPasswordActivity to its layout. For each id the constructor finds
 * the view under source, casts it and assigns it to the activity field named in the quoted string.
 * Eight of the ids get a debouncing click listener, and their views are also kept in the private
 * fields here, only so that unbind() can detach those listeners. Several ids differ from their
 * field names, so a layout change must be matched by the id used here, not by the field name.
 * unbind() reverses all of this and can be called only after the constructor.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.LinearLayout;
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
 * Binds the SisterRegisterOrRestPasswordActivity views and sends its clicks to onViewClick;
 * unbind() clears them and may run only once.
 */
public class SisterRegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads null here as proof that it already
   * ran.
   */
  private SisterRegisterOrRestPasswordActivity target;

  private View viewIvSeepassword;

  private View viewSendcode;

  private View viewIconBack;

  private View viewTvCountrycode;

  private View viewTvBottomtip;

  private View viewIvClearnumber;

  /**
   * The login link has no field on the activity; this is the only reference to it, kept so its
   * listener can be removed.
   */
  private View viewTvLogin;

  private View viewBtnNext;

  @UiThread
  public SisterRegisterOrRestPasswordActivity_ViewBinding(final SisterRegisterOrRestPasswordActivity target, View source) {
    this.target = target;

    // Scratch reference: each clickable lookup fills it, hands it to one private field and the
    // listener, and is then overwritten by the next lookup.
    View view;
    // A missing id or a view of the wrong class throws IllegalStateException here, and the quoted
    // field name appears only in that message.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", View.class);
    target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
    // The country code text is clickable, so onViewClick must handle R.id.tv_countryCode as well
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
    target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // R.id.sendCode binds to the field sendSms and must be a TimeButton, or castView throws.
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
    target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
    viewSendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // R.id.tv_bottomTip fills tv_registerTips, and taps on that tip text also go to onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_bottomTip, "field 'tv_registerTips' and method 'onViewClick'");
    target.tv_registerTips = Utils.castView(view, R.id.tv_bottomTip, "field 'tv_registerTips'", AppCompatTextView.class);
    viewTvBottomtip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
    viewBtnNext = view;
    // Every debounced listener calls the same onViewClick, and a fast double tap on any of them is
    // delivered only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_bottom_ll, "field 'loginLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.login_bottom_tips_ll, "field 'bottomLayout'", LinearLayout.class);
    // The password eye is bound as ic_show_psd from R.id.iv_seePassword, and its clicks share
    // onViewClick with the rest.
    view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
    viewIvSeepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
    target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
    // The title text comes from R.id.leftTitle, not from an id named after tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
    // R.id.icon_back fills ic_back and is clickable, so the back action also runs through
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'ic_back' and method 'onViewClick'");
    target.ic_back = Utils.castView(view, R.id.icon_back, "field 'ic_back'", AppCompatImageView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
    target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
    viewIvClearnumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound for its click only: no activity field holds R.id.tv_login.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    viewTvLogin = view;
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
    // The local copy lets the field be cleared before any other work, so a repeated unbind()
    // throws at the check below instead of running again.
    SisterRegisterOrRestPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, and code that touches them after
    // unbind() gets null.
    target.vStatusSpace = null;
    target.et_registerPhone = null;
    target.tv_countryCode = null;
    target.sendSms = null;
    target.tv_registerTips = null;
    target.btn_next = null;
    target.et_password = null;
    target.loginLayout = null;
    target.bottomLayout = null;
    target.ic_show_psd = null;
    target.inviteLayout = null;
    target.et_invite_code = null;
    target.et_verify_code = null;
    target.iv_inviteTag = null;
    target.tv_title = null;
    target.ic_back = null;
    target.iv_clearNumber = null;

    // The anonymous listeners capture the final target, so removing them breaks each view's link
    // back to the activity; each private view field is nulled right after.
    viewIvSeepassword.setOnClickListener(null);
    viewIvSeepassword = null;
    viewSendcode.setOnClickListener(null);
    viewSendcode = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewTvBottomtip.setOnClickListener(null);
    viewTvBottomtip = null;
    viewIvClearnumber.setOnClickListener(null);
    viewIvClearnumber = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
