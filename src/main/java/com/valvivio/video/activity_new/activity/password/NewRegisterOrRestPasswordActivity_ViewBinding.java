/*
 * Attaches a NewRegisterOrRestPasswordActivity to its layout. The constructor resolves each id
 * under source with Butter Knife's Utils, casts the view and stores it in the activity field named
 * in the quoted string. The seven clickable ids get a debouncing listener that calls onViewClick,
 * and their views are also kept in private fields here. Those private fields are used only by
 * unbind(), which nulls the activity's fields and then detaches and drops each listener. Many ids
 * differ from their field names, so the id used in each lookup is what ties a field to the layout.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.TimeButton;

/**
 * Binds the NewRegisterOrRestPasswordActivity views and sends its clicks to onViewClick; unbind()
 * clears them and may run only once.
 */
public class NewRegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); unbind() reads a null value as proof
   * that it already ran.
   */
  private NewRegisterOrRestPasswordActivity target;

  private View viewIvSeepassword;

  private View viewSendcode;

  private View viewBtnNext;

  /**
   * The back button is kept both as the activity's commonBackBtn and here, so unbind() can still
   * reach it after clearing the activity's fields.
   */
  private View viewIvCommonBack;

  /**
   * The country row and the country code text inside it both have click listeners, so onViewClick
   * receives clicks from both ids.
   */
  private View viewCountryCodeRl;

  private View viewTvCountrycode;

  private View viewIvClearnumber;

  @UiThread
  public NewRegisterOrRestPasswordActivity_ViewBinding(final NewRegisterOrRestPasswordActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable id, so it must be copied into its private field
    // before the next lookup overwrites it.
    View view;
    // A missing id or a view of the wrong class makes this throw IllegalStateException, and the
    // quoted string is used only in that message.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    viewIvCommonBack = view;
    // The debouncing listener passes a fast double tap to onViewClick only once, and that single
    // method must tell all seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_country and tv_country_name are plain bindings with no listener, so tapping them does
    // nothing unless the row around them takes the click.
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", AppCompatTextView.class);
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", AppCompatTextView.class);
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
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    // R.id.sendCode fills the field sendSms and must be a TimeButton, or castView throws.
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
    target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
    viewSendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The labels come from the short ids R.id.password and R.id.code, not from ids named after
    // passwordLabel and verifyCode.
    target.passwordLabel = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordLabel'", AppCompatTextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'verifyCode'", AppCompatTextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", View.class);
    target.layoutVerifyCode = Utils.findRequiredViewAsType(source, R.id.layout_verify_code, "field 'layoutVerifyCode'", View.class);
    // The four divider lines are bound only as plain View, so any code that uses them can reach
    // only View methods.
    target.line = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_new_line, "field 'line'", View.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_new_line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_new_line2, "field 'line2'", View.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_new_line3, "field 'line3'", View.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutPsd = Utils.findRequiredViewAsType(source, R.id.layout_psd, "field 'layoutPsd'", View.class);
    // parentLayout is the root found under R.id.register_rest_psd_new_footheels, bound as a plain
    // View.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_new_footheels, "field 'parentLayout'", View.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
    target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
    // R.id.country_code_rl fills countryLayout, which must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.country_code_rl, "field 'countryLayout' and method 'onViewClick'");
    target.countryLayout = Utils.castView(view, R.id.country_code_rl, "field 'countryLayout'", RelativeLayout.class);
    viewCountryCodeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The agreement checkbox comes from R.id.check; clicks on it reach no listener here, so its
    // state must be read from the field.
    target.mIsAgree = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIsAgree'", AppCompatCheckBox.class);
    // The bottom tip is bound without a listener, so taps on it do not reach onViewClick.
    target.mTvbottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'mTvbottomTip'", AppCompatTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonLayout'", View.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", View.class);
    // The password eye from R.id.iv_seePassword fills ic_show_psd and shares onViewClick with the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
    viewIvSeepassword = view;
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
    // Bound last but, like the others, it must already exist under source when the constructor
    // runs.
    target.inviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCodeLabel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target before nulling the field means a second unbind() finds null and throws here
    // instead of clearing again.
    NewRegisterOrRestPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one fields set by the constructor are nulled, so activity code that runs after
    // unbind() sees null views.
    target.commonBackBtn = null;
    target.tv_country = null;
    target.tv_country_name = null;
    target.tv_countryCode = null;
    target.et_registerPhone = null;
    target.et_verify_code = null;
    target.et_password = null;
    target.sendSms = null;
    target.passwordLabel = null;
    target.verifyCode = null;
    target.layoutPhone = null;
    target.layoutVerifyCode = null;
    target.line = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.btn_next = null;
    target.layoutPsd = null;
    target.parentLayout = null;
    target.inviteLayout = null;
    target.et_invite_code = null;
    target.iv_inviteTag = null;
    target.countryLayout = null;
    target.mIsAgree = null;
    target.mTvbottomTip = null;
    target.tv_title = null;
    target.commonLayout = null;
    target.vStatusSpace = null;
    target.ic_show_psd = null;
    target.iv_clearNumber = null;
    target.inviteCodeLabel = null;

    // Each listener captured the final target, so clearing the listeners removes the views'
    // references to the activity; each private view field is dropped right after its listener.
    viewIvSeepassword.setOnClickListener(null);
    viewIvSeepassword = null;
    viewSendcode.setOnClickListener(null);
    viewSendcode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewCountryCodeRl.setOnClickListener(null);
    viewCountryCodeRl = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewIvClearnumber.setOnClickListener(null);
    viewIvClearnumber = null;
  }
}
