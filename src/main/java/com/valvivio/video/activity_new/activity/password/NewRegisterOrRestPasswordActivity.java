/*
 * Drives one phone-number screen in two modes, registering a new account or resetting a forgotten
 * password, picked from the launching intent's action. The user enters a number and requests an
 * SMS code. The server's reply stores an sms id and says whether the number is registered, and
 * typing four code characters then verifies that id. The shared flags codeSent and codeVerified
 * decide whether the next button does anything. Register mode passes the hashed password and an
 * optional server-checked invite code on to the profile screen; reset mode posts a hashed password
 * and finishes.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.dialog.PrivateProtocolDialog;
import app.net.ApiUrls;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.view.TimeButton;
import com.valvivio.video.activity.UserInfoFirstActivity;

import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import json.OkGoConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields marked with BindView are filled by Butter Knife from the layout returned by getLayoutId,
 * and the OnClick method receives taps on the listed ids.
 */
public class NewRegisterOrRestPasswordActivity extends BaseInjectActivity {

    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.tv_country)
    AppCompatTextView tv_country;
    @BindView(R.id.tv_country_name)
    AppCompatTextView tv_country_name;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    // 发送短信的按钮
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.password)
    AppCompatTextView passwordLabel;
    @BindView(R.id.code)
    AppCompatTextView verifyCode;
    @BindView(R.id.layout_phone)
    View layoutPhone;
    @BindView(R.id.layout_verify_code)
    View layoutVerifyCode;
    @BindView(R.id.register_rest_psd_new_line)
    View line;
    @BindView(R.id.register_rest_psd_new_line1)
    View line1;
    @BindView(R.id.register_rest_psd_new_line2)
    View line2;
    @BindView(R.id.register_rest_psd_new_line3)
    View line3;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.layout_psd)
    View layoutPsd;
    @BindView(R.id.register_rest_psd_new_footheels)
    View parentLayout;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    //立即切换国家
    @BindView(R.id.country_code_rl)
    RelativeLayout countryLayout;

    @BindView(R.id.check)
    AppCompatCheckBox mIsAgree;
    @BindView(R.id.tv_bottomTip)
    AppCompatTextView mTvbottomTip;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.common_title_layout)
    View commonLayout;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;//密码显现按钮
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;//清除
    @BindView(R.id.inviteCode)
    AppCompatTextView inviteCodeLabel;

    /**
     * Trimmed password, captured fresh on every next-button tap.
     */
    private String password;
    // 验证码id
    private int smsId;
    /**
     * Last server answer for an eight-character invite code. Later edits do not clear it, so
     * onNextClick also checks the length again.
     */
    private boolean inviteCodeValid; //邀请码是否合理
    /**
     * Set the first time a code request is accepted, and never cleared here. It makes
     * watchVerifyCode attach its listener only once and is also required by onNextClick.
     */
    private boolean codeSent; // 是否已经发送过验证码
    /**
     * Cleared on every accepted send tap and set by a successful verification, so a newly
     * requested code must be verified again.
     */
    private boolean codeVerified;// 验证码是否通过验证
    /**
     * Decided once in initViews from the intent action.
     */
    private boolean isRegister;// 是否是进入注册界面
    private String phoneNumber;// 输入的手机号码
    /**
     * Country code without its first character, an underscore, then the number; a stored "+44" and
     * "7700900123" give "44_7700900123". Used only for the SMS request.
     */
    private String fullPhoneNumber;// 包括区号的手机号

    private boolean passwordVisible; // toggle password visibility

    /**
     * Static, so the one-second send throttle is shared by every instance of this screen.
     */
    private static long lastClickTime;

    /**
     * 修改下一步按钮
     */
    private void updateNextButtonState() {
        // Enables the button only when the code has at least 4 characters, the phone has exactly
        // 11 and the password at least 6. A 10-digit number keeps it disabled whatever else is
        // typed. Each text watcher calls this after an edit.
        if (et_verify_code.getText().toString().length() < 4
                || et_registerPhone.getText().toString().length() != 11
                || et_password.getText().toString().length() < 6) {

            btn_next.setEnabled(false);
        } else {
            btn_next.setEnabled(true);
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // If the digest algorithm is missing, the exception is swallowed and the request carries
        // this empty value.
        String psd = "";
        try {
            psd = ShareUtils.digest(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) { /*nothing*/ }
        // Identifies the account by countryCodePrefix plus the bare number, not by
        // fullPhoneNumber.
        PostRequest<BaseEntity> resetRequest =
                OkGoConfig.<BaseEntity>post(ApiUrls.RESET_PASSWORD)
                        .params("phone", ApiUrls.countryCodePrefix + phoneNumber)
                        .params("password", psd);
        resetRequest.execute(new RetvalCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                // Every callback checks isFinishing so no toast or view change happens after the
                // screen has started closing.
                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onErrorInfo(String code, String message) {
                super.onErrorInfo(code, message);
                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_reset_password_failed);
                }
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.body();
                // A null body gets no toast and leaves the screen open; a non-null body clears all
                // four fields and closes the screen.
                if (entity != null) {
                    if (!isFinishing()) {
                        ToastUtils.show(NewRegisterOrRestPasswordActivity.this,
                                R.string.msg_reset_password_success);
                        et_registerPhone.setText("");
                        et_password.setText("");
                        et_verify_code.setText("");
                        et_invite_code.setText("");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 监听验证码输入，满4位时校验验证码
     */
    private void watchVerifyCode() {
        // Reached from each accepted code request, but the flag lets only the first call add a
        // watcher, so edits are never handled twice.
        if (codeSent) {
            return;
        }
        codeSent = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly four characters, so typing a fifth does not verify again, while deleting
                // back to four does.
                if (editable.length() == 4) {
                    // The keyboard is hidden before the network call so the form is visible when
                    // the result toast appears.
                    hideKeyboard(et_verify_code, NewRegisterOrRestPasswordActivity.this);
                    verifySmsCode();
                }
                // Runs on every edit, including the field being cleared after a failed
                // verification, which disables the button again.
                updateNextButtonState();
            }

        });
    }

    private void requestSmsCode() {
        HttpParams params = new HttpParams();
        String sign = null;
        final double random = Math.random();
        try {
            // The signature digests a fixed key string, a fresh random double and the full number;
            // the same random value is sent as its own parameter next to the signature.
            sign = ShareUtils.digest("YOUR_SIGN_KEY" + random + fullPhoneNumber);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", fullPhoneNumber);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("random", "" + random);
        params.put("sign", sign);
        // Type "0" asks for a registration code and "1" for a password-reset code.
        if (isRegister) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        GetRequest<SendCodeEntity> sendCodeEntityRequest =
                OkGoConfig.<SendCodeEntity>get(ApiUrls.SEND_SMS_CODE).tag(this).params(params);
        sendCodeEntityRequest.executeLotus(false, new RetvalCallback<SendCodeEntity>() {
            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onErrorInfo(String code, String message) {
                super.onErrorInfo(code, message);
                if (!isFinishing()) {
                    // A server message, when present, is URL-decoded and shown as is, and the
                    // code-specific toasts below are skipped.
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            ToastUtils.show(getApplicationContext(),
                                    URLDecoder.decode(message, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The user-exists and user-not-exists codes only produce a toast in the
                        // mode they contradict; any code not listed produces no toast.
                        if ("E_USER_EXISTS".equals(code)) {
                            if (isRegister) {
                                ToastUtils
                                        .show(getApplicationContext(), R.string.msg_phone_registered);
                            }
                        } else if ("E_USER_NOT_EXISTS".equals(code)) {
                            if (!isRegister) {
                                ToastUtils
                                        .show(getApplicationContext(), R.string.msg_phone_not_registered);
                            }
                        } else if (code.equals("E_SMS_INTERVAL")) { // 短信呼叫频度过快
                            ToastUtils
                                    .show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                        } else if (code.equals("E_SMS_SERVICE")) { // 短信服务器内部错误
                            ToastUtils
                                    .show(getApplicationContext(), R.string.msg_server_exception_retry);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity entity = response.body();
                if (entity != null) {
                    if (!isFinishing()) {
                        // The id is stored before the mode check, so a number rejected for its
                        // mode still leaves a non-zero smsId.
                        smsId = entity.getSms_id();
                        // 1为已注册用户，0为未注册用户
                        if (1 == entity.getRegistered()) {
                            if (isRegister) {
                                ToastUtils.show(NewRegisterOrRestPasswordActivity.this,
                                        R.string.msg_phone_registered);
                            } else {//找回密码界面
                                sendSms.startCountdown();
                                // 监听验证码输入
                                watchVerifyCode();
                            }

                        } else if (entity.getRegistered() == 0) {
                            if (isRegister) {
                                sendSms.startCountdown();
                                // 监听验证码输入
                                watchVerifyCode();
                            } else {
                                ToastUtils.show(NewRegisterOrRestPasswordActivity.this,
                                        R.string.msg_phone_not_registered);
                            }
                        }
                    }
                }
            }
        });
    }

    private void listenField() {
        // Password edits only refresh the next button's enabled state.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inviteCode = s.toString();
                // The check fires each time the text reaches exactly eight characters. Other
                // lengths send nothing and leave inviteCodeValid at its last value.
                if (inviteCode.length() == 8) {
                    checkInviteCode(inviteCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    //判断是否能够进入下一步
    private void onNextClick() {
        password = et_password.getText().toString().trim();
        // Without an accepted code request and a successful verification, the tap does nothing and
        // shows no message.
        if (codeSent && codeVerified) {
            // Classes 1, 2 and 3 each map to their own rejection message; any other value goes on
            // to the length and agreement checks.
            int type = StringValidator.classifyCharType(password);
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(this, R.string.msg_password_empty);
            } else if (1 == type) {
                ToastUtils.show(this, R.string.msg_password_space);
            } else if (2 == type) {
                ToastUtils.show(this, R.string.msg_password_chinese);
            } else if (3 == type) {
                ToastUtils.show(this, R.string.msg_password_asterisk);
            } else if (password.length() < 6) {
                ToastUtils.show(this, R.string.msg_password_length);
            } else if (!mIsAgree.isChecked()) {
                ToastUtils.show(this, R.string.please_agree);
            } else {
                if (isRegister) {
                    Bundle extra = new Bundle();
                    extra.putString("authtype", "PHONE");
                    // An empty invite code is allowed; a non-empty one must both have passed the
                    // server check and still be eight characters long, or the tap stops here.
                    if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                        if (inviteCodeValid && et_invite_code.getText().length() == 8) {
                            extra.putString("invite_code", et_invite_code.getText().toString());
                        } else {
                            //邀请码有误
                            ToastUtils.show(this, R.string.enter_correct_invite_code);
                            return;
                        }
                    }
                    // The next screen gets the account token as countryCodePrefix plus the bare
                    // number.
                    extra.putString("token", ApiUrls.countryCodePrefix + phoneNumber);
                    if (!TextUtils.isEmpty(password)) {
                        try {
                            // If hashing throws, the bundle simply has no password entry.
                            extra.putString("password", ShareUtils.hashPassword(password));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }
                    /**
                     *进入设置信息界面
                     */
                    Intent intent = new Intent(this, UserInfoFirstActivity.class);
                    intent.putExtras(extra);
                    startActivity(intent);
                    // The screen stays open behind the profile screen, so its fields are cleared.
                    // The watchers then hide the clear icon and disable the next button.
                    et_registerPhone.setText("");
                    et_password.setText("");
                    et_verify_code.setText("");
                    et_invite_code.setText("");

                } else {
                    // Reset mode hashes with ShareUtils.digest inside resetPassword, while
                    // registration uses hashPassword.
                    resetPassword();
                }
            }
        }
    }

    private void verifySmsCode() {
        // With no network, nothing is shown here beyond what checkNetwork itself does with its
        // second argument.
        if (!NetworkUtils.checkNetwork(this, true)) {
            return;
        }
        String verifyCode = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.msg_verify_code_empty);
        } else if (verifyCode.length() < 4) {
            ToastUtils.show(this, R.string.msg_verify_code_invalid);
        } else if (smsId == 0) {
            ToastUtils.show(this, R.string.msg_verify_failed);
        } else {
            HttpParams params = new HttpParams();
            params.put("sms_id", smsId);
            // The code is trimmed here but not in the emptiness and length checks above.
            params.put("sms_code", et_verify_code.getText().toString().trim());
            params.put("authtype", "phone");
            GetRequest<VerifyCodeEntity> verifyCodeEntityRequest =
                    OkGoConfig.<VerifyCodeEntity>get(ApiUrls.VERIFY_SMS_CODE).tag(this).params(params);
            verifyCodeEntityRequest.execute(new RetvalCallback<VerifyCodeEntity>() {
                @Override
                public void onError(Response<VerifyCodeEntity> response) {
                    super.onError(response);
                    if (!isFinishing()) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
                    }
                }

                @Override
                public void onErrorInfo(String code, String message) {
                    super.onErrorInfo(code, message);
                    if (!isFinishing()) {
                        // A rejected code is wiped and the field refocused so the user can type
                        // again. The wipe also runs the code watcher, which disables the next
                        // button.
                        et_verify_code.setText("");
                        et_verify_code.requestFocus();
                        if (!TextUtils.isEmpty(message)) {
                            try {
                                ToastUtils.show(getApplicationContext(),
                                        URLDecoder.decode(message, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(Response<VerifyCodeEntity> response) {
                    VerifyCodeEntity linkLive = response.body();

                    if (linkLive != null && !isFinishing()) {
                        // In register mode a registered number (1) leaves codeVerified false. A
                        // value of 0 sets it in either mode.
                        int get = linkLive.getRegistered();
                        if (1 == get) {
                            if (isRegister) {// 若进入了注册界面
                                ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                            } else {
                                codeVerified = true;
                            }

                        } else if (get == 0) {// 未注册用户
                            codeVerified = true;

                        }

                    }

                }
            });
        }
    }


    //点击事件
    @OnClick({R.id.iv_seePassword, R.id.sendCode, R.id.btn_next, R.id.iv_common_back, R.id.country_code_rl
            , R.id.tv_countryCode, R.id.iv_clearNumber})
    @Override
    public void onViewClick(View view) {
        // Single handler for all the ids in the OnClick list; ids outside the cases fall to the
        // default branch and are ignored.
        switch (view.getId()) {
            case R.id.iv_common_back://退出
                finish();
                break;
            // Both the row and the code label open the country picker; the choice is picked up by
            // onStart when this screen is shown again.
            case R.id.country_code_rl://跳转国家选择界面
                startActivity(new Intent(this, CountryCodeListActivity.class));
                break;
            case R.id.tv_countryCode://跳转国家选择界面
                startActivity(new Intent(this, CountryCodeListActivity.class));
                break;
            case R.id.iv_clearNumber://清除手机号
                // Clearing the text runs the phone watcher, which hides this clear icon and
                // disables the next button.
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.iv_seePassword://看见密码
                // Switches between the visible and hidden password icons, tinting each white, and
                // sets the matching transformation. It then moves the cursor back to the end of
                // the text.
                if (!passwordVisible) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    int color = Color.WHITE;
                    Drawable drawable = ic_show_psd.getDrawable();
                    Drawable tintDrawable = ShareUtils.tintDrawable(drawable, ColorStateList.valueOf(color));
                    ic_show_psd.setImageDrawable(tintDrawable);
                    passwordVisible = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    int color2 = Color.WHITE;
                    Drawable drawable2 = ic_show_psd.getDrawable();
                    Drawable tintDrawable2 = ShareUtils.tintDrawable(drawable2, ColorStateList.valueOf(color2));
                    ic_show_psd.setImageDrawable(tintDrawable2);
                    passwordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.sendCode:
                long time = System.currentTimeMillis();
                //两次点击的时间小于1000ms不进行接口请求，防止多次点击发送多次请求
                if ((time - lastClickTime) > 1000) {
                    lastClickTime = time;
                    // Cleared before the request so a previously verified code cannot carry over
                    // to a new number or a new code.
                    codeVerified = false;
                    phoneNumber = et_registerPhone.getText().toString().trim();
                    // 默认的国家码
                    String currentCountryCode = AppPrefs.getInstance(getApplicationContext())
                            .getString("countryCode", getString(R.string.default_country_code_number));
                    // Drops the stored code's first character before joining it with an
                    // underscore, as in the example at fullPhoneNumber.
                    String counNo = currentCountryCode.substring(1);
                    fullPhoneNumber = new StringBuilder(counNo).append("_")
                            .append(phoneNumber).toString();
                    // Validation runs after the full number is built, so a rejected number still
                    // overwrites phoneNumber and fullPhoneNumber.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.show(this, R.string.msg_phone_number_empty);
                    } else if (!StringValidator.isValidMobile(phoneNumber)) {
                        ToastUtils.show(this, R.string.msg_phone_number_invalid);
                    } else {
                        requestSmsCode();
                    }
                }
                break;
            case R.id.btn_next:
                onNextClick();
                break;

            default:
                break;
        }
    }

    /**
     * Only success is handled. A non-null reply shows the tag icon, a pass or fail image, and
     * records the result for onNextClick; a failed request changes nothing.
     */
    private void checkInviteCode(String inviteCode) {

        GetRequest<InviteCodeEntity> inviteCodeEntityRequest =
                OkGoConfig.<InviteCodeEntity>get(ApiUrls.CHECK_INVITE_CODE).params("code", inviteCode);
        inviteCodeEntityRequest.execute(new RetvalCallback<InviteCodeEntity>() {
            @Override
            public void onSuccess(Response<InviteCodeEntity> response) {
                InviteCodeEntity entity = response.body();
                if (entity != null) {
                    if (!isFinishing()) {
                        iv_inviteTag.setVisibility(View.VISIBLE);
                        inviteCodeValid = entity.isCheck();
                        if (entity.isCheck()) {
                            iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                        } else {
                            iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Only the action "action_go_register" selects registration; any other action, or none,
        // gives the password-reset mode.
        isRegister = "action_go_register".equals(getIntent().getAction());
        btn_next.setBackgroundResource(R.drawable.next_btn_bg_5dp);
        if (isRegister) {
            tv_title.setText(R.string.register);
            inviteLayout.setVisibility(View.VISIBLE);//显示邀请码
            btn_next.setText(R.string.next_step);
        } else {
            tv_title.setText(R.string.forget_password);
            // INVISIBLE rather than GONE, so the invite row still takes its space and the layout
            // below does not shift.
            inviteLayout.setVisibility(View.INVISIBLE);//不显示邀请码
            btn_next.setText(R.string.confirm);//忘记密码
        }
        // Attaches the password and invite-code watchers; the phone watcher is added just below.
        listenField();
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is shown whenever the phone field has any text.
                if (charSequence.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });


        String agreement_user = getString(R.string.msg_login_user_agreement);
        String agreement_private = getString(R.string.private_notice);
        String agreement_and = getString(R.string.and);
        // The footer is the lead-in text followed by the user-agreement label, the joining word
        // and the privacy label. The spans below find each label by subtracting lengths from the
        // end.
        String bottom_tip = getString(R.string.msg_login_agreement) + agreement_user +
                agreement_and + agreement_private;
        SpannableString ss = new SpannableString(bottom_tip);


        //部分文字颜色更改以及点击
        try {
            //两个协议都可点击
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@androidx.annotation.NonNull View widget) {
                    // The privacy link opens the protocol dialog with false as its flag.
                    PrivateProtocolDialog.showDialog(mActivity, false);
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mActivity.getResources().getColor(R.color.hot_subject_praise_text_color));
                    ds.setUnderlineText(true);  //显示下划线
                }
            }, bottom_tip.length() - agreement_private.length(), bottom_tip.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@androidx.annotation.NonNull View widget) {
                    // The user-agreement link opens the text screen with type 0 and the agreement
                    // label as its title.
                    Intent intent = new Intent(mActivity, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mActivity.getResources().getColor(R.color.hot_subject_praise_text_color));
                    ds.setUnderlineText(true);  //显示下划线
                }
            }, bottom_tip.length() - agreement_private.length() - agreement_and.length() - agreement_user.length(), bottom_tip.length() - agreement_private.length() - agreement_and.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The transparent highlight removes the tap background. LinkMovementMethod is what
            // routes taps on the text to the ClickableSpans.
            mTvbottomTip.setHighlightColor(Color.TRANSPARENT);  //取消背景色
            mTvbottomTip.setText(ss);
            mTvbottomTip.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so a country chosen in the picker replaces
        // the displayed name and code.
        super.onStart();
        ShareUtils.updateCountryViews(this, tv_country_name, tv_countryCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        if (!isFinishing() && msg != null) {
            switch (msg.getWhat()) {
            }
        }
    }

    /**
     * Uses the given field's window token, so it works whichever view currently has focus.
     */
    private void hideKeyboard(AppCompatEditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_registe_rest_psd_new;
    }
}
