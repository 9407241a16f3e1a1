/*
 * Drives one screen that either registers a new phone account or resets a forgotten password, with
 * the mode chosen once from the launching intent's action in initViews. The user types a number
 * and taps send code. requestSmsCode signs that request, and when the server's registered flag
 * suits the mode it starts the button countdown and attaches the code watcher. Typing four code
 * characters triggers verifySmsCode, which sets phoneVerified on success. submit refuses to act
 * until both codeSent and phoneVerified are true, then either hands a hashed password to
 * UserInfoFirstActivity or posts a digest to the reset endpoint and finishes.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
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
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import app.net.ApiUrls;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.view.TimeButton;
import com.valvivio.video.activity.UserInfoFirstActivity;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.chat.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SisterRegisterOrRestPasswordActivity extends BaseInjectActivity {
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.tv_bottomTip)
    AppCompatTextView tv_registerTips;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.login_bottom_ll)
    LinearLayout loginLayout;
    @BindView(R.id.login_bottom_tips_ll)
    LinearLayout bottomLayout;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.icon_back)
    AppCompatImageView ic_back;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;
    /**
     * Trimmed number captured on each send-code tap. Reset and register later prefix it with
     * ApiUrls.countryCodePrefix rather than using the underscore form in fullPhone.
     */
    private String phone;
    /**
     * Built as the stored country code minus its first character, an underscore, then the number.
     * A stored "+44" and number "7700900123" give "44_7700900123".
     */
    private String fullPhone;
    /**
     * Server id from the send-code response. It is reset to 0 on every send tap, and verifySmsCode
     * treats 0 as no code sent yet.
     */
    private int smsId;
    private String password;
    private boolean isRegisterMode;
    /**
     * Static, so the one-second send-code window is shared by every instance of this activity, not
     * kept per screen.
     */
    private static long lastClickTime;
    private boolean passwordVisible;
    private boolean inviteCodeValid;
    /**
     * Set once the verify-code watcher is attached and never cleared, so after the first accepted
     * send this half of submit's gate stays open.
     */
    private boolean codeSent;
    /**
     * Cleared on every send-code tap and set only by a successful verifySmsCode, so a new code
     * must be verified again.
     */
    private boolean phoneVerified;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_register_forget_password;
    }

    /**
     * Called from the phone, password and verify-code watchers. With "1234", an 11-character
     * number and the 5-character "abc12" the button stays disabled; a sixth password character
     * enables it.
     */
    private void updateNextButtonState() {
        String code = et_verify_code.getText().toString();
        String number = et_registerPhone.getText().toString();
        String password = et_password.getText().toString();
        if (code.length() >= 4 && number.length() == 11 && password.length() >= 6) {
            btn_next.setEnabled(true);
            btn_next.setSelected(true);
        } else {
            btn_next.setEnabled(false);
            btn_next.setSelected(false);
        }
    }

    /**
     * Reset mode only, reached from submit after validation. The password is sent as a
     * ShareUtils.digest of the trimmed text, not the hashPassword form used for registration.
     */
    private void resetPassword() {
        String resetPsd = "";
        try {
            resetPsd = ShareUtils.digest(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException ignored) {

        }
        PostRequest postRequest = OkGoConfig.post(ApiUrls.RESET_PASSWORD);
        postRequest.params("phone", ApiUrls.countryCodePrefix + phone, new boolean[0]);
        postRequest.params("password", resetPsd, new boolean[0]);

        postRequest.execute(new RetvalCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                // Callbacks can arrive after the user leaves, so each one checks isFinishing
                // before touching views or showing a toast.
                if (isFinishing()) {
                    return;
                }

                ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onErrorInfo(String errorCode, String errorInfo) {
                super.onErrorInfo(errorCode, errorInfo);
                if (isFinishing()) {
                    return;
                }

                ToastUtils.show(getApplicationContext(), R.string.msg_reset_password_failed);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.body();
                // A null body or a closing screen ends here with no toast, and the fields are not
                // cleared.
                if (entity == null || isFinishing()) {
                    return;
                }
                ToastUtils.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_reset_password_success);
                // Fields are emptied before finish, so the watchers run once more on the way out.
                et_registerPhone.setText("");
                et_password.setText("");
                et_verify_code.setText("");
                et_invite_code.setText("");
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        setStatusBarColor(R.color.sister_login_red);
        String action = getIntent().getAction();
        // Any other action, null included, selects reset mode. This flag also picks the SMS type
        // and the branches in every server callback.
        isRegisterMode = "action_go_register".equals(action);
        if (isRegisterMode) {
            tv_title.setText(R.string.new_account_register);
            inviteLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.register);
            ic_back.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText(R.string.forget_password);
            inviteLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            btn_next.setText(R.string.confirm);
            ic_back.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        // The agreement title is appended last, so the colour span covers only that tail. A
        // 10-character prefix and a 6-character title colour indices 10 to 16.
        String string = getString(R.string.msg_login_user_agreement);
        String registerTips = getString(R.string.msg_login_agreement) + string;
        SpannableString spannableString = new SpannableString(registerTips);
        // parseColor throws on a malformed string. Catching it here still shows the tips text,
        // just without colour.
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F8B77C"));
            spannableString.setSpan(span, registerTips.length() - string.length(), spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_registerTips.setText(spannableString);
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button shows only while the number field has text, and tapping it
                // empties the field through onViewClick.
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

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = s.toString();
                // The check fires only when the length becomes exactly 8. Typing a ninth character
                // or deleting back to 7 leaves inviteCodeValid at its last result, which is why
                // submit also tests the length.
                if (toString.length() == 8) {
                    checkInviteCode(toString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        int what = message.getWhat();
        switch (what) {
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the country list opened by tv_countryCode,
        // so the label is read again each time.
        ShareUtils.setCountryCode(this, tv_countryCode, tv_countryCode);
    }

    @Override
    @OnClick({R.id.iv_seePassword, R.id.sendCode, R.id.icon_back, R.id.tv_countryCode, R.id.tv_bottomTip,
            R.id.iv_clearNumber, R.id.tv_login, R.id.btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clearNumber:
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.iv_seePassword:
                // Switches between masked and plain text. setSelection then puts the cursor back
                // at the end of the current text.
                if (passwordVisible) {
                    ic_show_psd.setImageResource(R.drawable.login_display);
                    passwordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.login_show);
                    passwordVisible = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.sendCode:
                long currentTime = System.currentTimeMillis();
                // Debounces taps closer than 1000 ms. lastClickTime is updated before validation,
                // so even a tap with an empty number starts the window.
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    phone = et_registerPhone.getText().toString().trim();
                    // Clearing these before the request means an earlier verification or sms id
                    // cannot be reused for a number that was just changed.
                    phoneVerified = false;
                    smsId = 0;
                    String defaultCountryAreaCode = getString(R.string.default_country_code_number);
                    String countryCode =
                            AppPrefs.getInstance(getApplicationContext()).getString("countryCode", defaultCountryAreaCode);
                    // Assumes the stored or default code has at least one character. substring(1)
                    // drops the first one before the underscore join.
                    countryCode = countryCode.substring(1);
                    fullPhone = countryCode + "_" + phone;
                    // fullPhone is built before this check, but requestSmsCode runs only for a
                    // non-empty number that StringValidator accepts.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(this, R.string.msg_phone_number_empty);
                        return;
                    } else if (StringValidator.isValidMobile(phone)) {
                        requestSmsCode();
                    } else {
                        ToastUtils.show(this, R.string.msg_phone_number_invalid);
                        return;
                    }
                }
                break;
            case R.id.icon_back:
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_bottomTip:
                Intent intent = new Intent(SisterRegisterOrRestPasswordActivity.this, WebViewActivity.class);
                // Opens a page bundled in the app's assets, titled with the same agreement string
                // that the tips span colours.
                intent.putExtra("extra_key_url", "file:////android_asset/html/UserServiceAgreement.html");
                intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                startActivity(intent);
                break;
            case R.id.tv_countryCode:
                startActivity(new Intent(this, CountryCodeListActivity.class));
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }

    //验证邀请码
    private void checkInviteCode(String inviteCode) {
        GetRequest getRequest = OkGoConfig.get(ApiUrls.CHECK_INVITE_CODE);
        getRequest.params("code", inviteCode, new boolean[0]);
        getRequest.execute(new RetvalCallback<InviteCodeEntity>() {
            @Override
            public void onSuccess(Response<InviteCodeEntity> response) {
                InviteCodeEntity entity = response.body();
                if (entity == null || isFinishing()) {
                    return;
                }
                iv_inviteTag.setVisibility(View.VISIBLE);
                inviteCodeValid = entity.isCheck();
                if (entity.isCheck()) {
                    iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                } else {
                    iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                }
            }
        });
    }

    /**
     * 验证码
     */
    private void addVerifyCodeWatcher() {
        // the watcher is attached only once, also when the code is sent again
        if (codeSent) {
            return;
        }
        codeSent = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters trigger auto-verification, with the keyboard hidden
                // first. Editing back down to four verifies again, and the button state is
                // rechecked on every edit.
                if (s.length() == 4) {
                    hideKeyboard(et_verify_code, SisterRegisterOrRestPasswordActivity.this);
                    verifySmsCode();
                }
                updateNextButtonState();
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the given field.
     */
    private void hideKeyboard(AppCompatEditText view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 提交 注册/重置密码
     */
    private void submit() {
        // The password is read and trimmed before the gate. A tap before verification returns
        // silently, with no toast.
        password = et_password.getText().toString().trim();
        if (!codeSent || !phoneVerified) {
            return;
        }
        // Each type value from 1 to 3 selects its own rejection message. Any other value moves on
        // to the length check, which requires at least 6 characters after trimming.
        int type = StringValidator.classifyCharType(password);
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.msg_password_empty);
            return;
        } else if (1 == type) {
            ToastUtils.show(this, R.string.msg_password_space);
            return;
        } else if (2 == type) {
            ToastUtils.show(this, R.string.msg_password_chinese);
            return;
        } else if (3 == type) {
            ToastUtils.show(this, R.string.msg_password_asterisk);
            return;
        } else if (password.length() < 6) {
            ToastUtils.show(this, R.string.msg_password_length);
            return;
        }
        if (isRegisterMode) {
            //跳转去完善用户信息Activity
            Bundle bundle = new Bundle();
            bundle.putString("authtype", "PHONE");
            String inviteCode = et_invite_code.getText().toString();
            if (!TextUtils.isEmpty(inviteCode)) {
                // An invite code is optional. If one is typed, it must have been reported valid
                // and still be exactly 8 characters long.
                if (!inviteCodeValid || et_invite_code.getText().length() != 8) {
                    ToastUtils.show(this, R.string.enter_correct_invite_code);
                    return;
                }
                bundle.putString("invite_code", et_invite_code.getText().toString());
            }
            bundle.putString("token", ApiUrls.countryCodePrefix + phone);
            if (!TextUtils.isEmpty(password)) {
                // If hashing throws, the password key is left out of the bundle and navigation
                // still goes ahead.
                try {
                    bundle.putString("password", ShareUtils.hashPassword(password));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(SisterRegisterOrRestPasswordActivity.this, UserInfoFirstActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Unlike reset mode, registration clears the fields but keeps this activity open
            // underneath the next screen.
            et_registerPhone.setText("");
            et_password.setText("");
            et_verify_code.setText("");
            et_invite_code.setText("");
        } else {
            resetPassword();
        }
    }

    private void requestSmsCode() {
        HttpParams p = new HttpParams();
        // The random nonce is sent as the random parameter, and the sign parameter is a digest of
        // the app secret, that nonce and fullPhone joined in that order.
        double nonce = Math.random();
        String sec = "YOUR_APP_SECRET" + "" + nonce + fullPhone;
        String s = null;
        try {
            s = ShareUtils.digest(sec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        p.put("phone", fullPhone, new boolean[0]);
        p.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        p.put("random", "" + nonce, new boolean[0]);
        p.put("sign", s, new boolean[0]);
        // Type "0" requests a registration code and "1" a reset code.
        if (isRegisterMode) {
            p.put("type", "0", new boolean[0]);
        } else {
            p.put("type", "1", new boolean[0]);
        }
        GetRequest getRequest = OkGoConfig.get(ApiUrls.SEND_SMS_CODE);
        // Tagging the request with this activity lets OkGo cancel it by tag.
        getRequest.tag(this);
        getRequest.params(p);
        getRequest.executeLotus(false, new RetvalCallback<SendCodeEntity>() {
            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }

                ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onErrorInfo(String errorCode, String errorInfo) {
                super.onErrorInfo(errorCode, errorInfo);
                if (isFinishing()) {
                    return;
                }

                // A non-empty errorInfo wins over the error code, and it is URL-decoded as UTF-8
                // before display. Code-specific messages show only when errorInfo is empty.
                if (!TextUtils.isEmpty(errorInfo)) {
                    try {
                        ToastUtils.show(getApplicationContext(), URLDecoder.decode(errorInfo, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (errorCode.equals("E_SMS_INTERVAL")) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                } else if (errorCode.equals("E_SMS_SERVICE")) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry);
                } else if ("E_USER_EXISTS".equals(errorCode)) {
                    if (isRegisterMode) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                    }
                } else if ("E_USER_NOT_EXISTS".equals(errorCode)) {
                    if (!isRegisterMode) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_phone_not_registered);
                    }
                }
            }

            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity entity = response.body();
                if (entity == null || isFinishing()) {
                    return;
                }
                // smsId is stored before the mode check, even when the branch below only shows a
                // toast.
                smsId = entity.getSms_id();
                // The registered flag is crossed with the mode. In register mode, 1 shows a toast
                // and 0 starts the countdown; reset mode is the reverse. Any other value does
                // nothing.
                if (1 == entity.getRegistered()) {
                    if (isRegisterMode) {
                        ToastUtils.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                    } else {
                        sendSms.startCountdown();
                        addVerifyCodeWatcher();
                    }
                } else if (0 == entity.getRegistered()) {
                    if (isRegisterMode) {
                        sendSms.startCountdown();
                        addVerifyCodeWatcher();
                    } else {
                        ToastUtils.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                    }
                }
            }
        });
    }

    /**
     * Called from the code watcher. It stops early when there is no network, the code has fewer
     * than 4 characters, or no sms id arrived from a send.
     */
    private void verifySmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }

        String verifyCode = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.msg_verify_code_empty);
            return;
        } else if (verifyCode.length() < 4) {
            ToastUtils.show(this, R.string.msg_verify_code_invalid);
            return;
        }

        if (smsId == 0) {
            ToastUtils.show(this, R.string.msg_verify_failed);
            return;
        }

        HttpParams p = new HttpParams();
        p.put("sms_id", smsId, new boolean[0]);
        p.put("sms_code", et_verify_code.getText().toString().trim(), new boolean[0]);
        p.put("authtype", "phone", new boolean[0]);
        GetRequest getRequest = OkGoConfig.get(ApiUrls.VERIFY_SMS_CODE);
        getRequest.tag(this).params(p).execute(new RetvalCallback<VerifyCodeEntity>() {
            @Override
            public void onError(Response<VerifyCodeEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onErrorInfo(String errorCode, String errorInfo) {
                super.onErrorInfo(errorCode, errorInfo);

                if (isFinishing()) {
                    return;
                }

                // Clearing the field lets the user retype. It also fires the watcher, which
                // disables the next button again.
                et_verify_code.setText("");
                et_verify_code.requestFocus();
                if (errorCode.equals("E_SMS_INTERVAL")) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                } else if (errorCode.equals("E_SMS_SERVICE")) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry);
                } else if (!TextUtils.isEmpty(errorInfo)) {
                    try {
                        ToastUtils.show(getApplicationContext(), URLDecoder.decode(errorInfo, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(Response<VerifyCodeEntity> response) {
                VerifyCodeEntity entity = response.body();
                if (entity == null || isFinishing()) {
                    return;
                }

                // In register mode, registered equal to 1 leaves phoneVerified false, so submit
                // stays blocked for a number that already has an account.
                int registered = entity.getRegistered();
                if (1 == registered) {
                    if (isRegisterMode) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                    } else {
                        phoneVerified = true;
                    }
                } else if (0 == registered) {
                    phoneVerified = true;
                }
            }
        });
    }

}
