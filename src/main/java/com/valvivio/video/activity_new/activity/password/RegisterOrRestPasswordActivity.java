/*
 * Drives a phone-number screen that either registers a new account or resets a forgotten password,
 * with the mode chosen once from the launching intent's action. Tapping send-code builds a
 * country-code-prefixed number, asks the server for an SMS code and, when the server's registered
 * flag matches the mode, starts the countdown and begins watching the code field. A fourth typed
 * code character triggers server verification, which sets isCodeVerified. The next button then
 * checks the password locally and either forwards phone, encrypted password and an optional
 * checked invite code to a profile screen, or posts a password reset. Invite codes are checked on
 * the server as soon as eight characters are typed, and every network callback touches views only
 * while the activity is not finishing.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class RegisterOrRestPasswordActivity extends BaseInjectActivity {
    @BindView(R.id.register_rest_psd_layout)
    View rootLayout;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;

    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.register_rest_layout_1)
    View layout1;
    @BindView(R.id.register_rest_layout_2)
    View layout2;
    @BindView(R.id.register_rest_layout_3)
    View layout3;
    @BindView(R.id.register_rest_psd_line1)
    View line1;
    @BindView(R.id.register_rest_psd_line2)
    View line2;
    @BindView(R.id.register_rest_psd_line3)
    View line3;
    @BindView(R.id.register_rest_psd_line4)
    View line4;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.inviteCode)
    AppCompatTextView inviteCodeLabel;
    @BindView(R.id.code)
    AppCompatTextView verifyCodeLabel;
    @BindView(R.id.password)
    AppCompatTextView psdLabel;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    /**
     * True only when the intent action is "action_go_register"; it picks the SMS type sent to the
     * server and the branch taken in submitPassword and in both response handlers.
     */
    private boolean isRegisterMode;
    private boolean isPasswordVisible;
    /**
     * Holds the trimmed password text captured at the start of submitPassword.
     */
    private String password;
    /**
     * The stored country code minus its first character, an underscore, then the typed number; for
     * example a stored "+86" and "13800000000" give "86_13800000000". It is sent as the phone and
     * folded into the SMS signature.
     */
    private String fullPhoneNumber;
    private boolean isCodeVerified;         // 是否验证码验证成功
    private boolean isCodeRequested;        // 是否已请求过验证码
    private boolean isInviteCodeValid;      // 邀请码是否有效
    /**
     * Zero until a send-code response sets it; verifySmsCode refuses to contact the server while
     * it is zero.
     */
    private int smsId;          // 短信Id
    /**
     * Trimmed typed number without any country code; reset and the register token prepend
     * ApiUrls.countryCodePrefix to it instead.
     */
    private String phoneNumber;     // 手机号

    /**
     * Static, so the one-second send-code debounce is shared by every instance of this activity,
     * including a newly reopened screen.
     */
    private static long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registe_rest_psd;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Any other action, including none, yields reset-password mode.
        isRegisterMode = "action_go_register".equals(getIntent().getAction());
        btn_next.setBackgroundResource(R.drawable.next_btn_bg_5dp);
        if (isRegisterMode) {
            tv_title.setText(R.string.register);
            inviteLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.next_step);
        } else {
            tv_title.setText(R.string.forget_password);
            // INVISIBLE hides the invite row but keeps its space in the layout.
            inviteLayout.setVisibility(View.INVISIBLE);
            btn_next.setText(R.string.confirm);
        }
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the number field holds text.
                if (s.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the next button from all three fields.
                updateNextButtonState();
            }
        });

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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String newInviteCode = charSequence.toString();
                // A check is sent each time the length becomes exactly 8. For example, deleting a
                // character and typing another sends a second check. Other lengths leave
                // isInviteCodeValid as it was, which is why submitPassword also tests the length.
                if (newInviteCode.length() == 8) {
                    checkInviteCode(newInviteCode);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Enables next only when the code has at least 4 characters, the phone exactly 11 and the
     * password at least 6, all counted untrimmed. For example, a 10-digit number keeps it disabled
     * whatever the other fields hold.
     */
    private void updateNextButtonState() {
        if (et_verify_code.getText().toString().length()>=4 && et_registerPhone.getText().toString().length() == 11
                && et_password.getText().toString().length() >= 6) {
            btn_next.setEnabled(true);
        }else btn_next.setEnabled(false);
    }

    /**
     * Hashes the trimmed password with ShareUtils.digest and posts it with the prefixed phone. If
     * the algorithm is missing, the exception is swallowed and newPsd keeps its initial value.
     */
    private void resetPassword() {
        String newPsd = "";
        try {
            newPsd = ShareUtils.digest(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) {
        }
        // The phone here uses ApiUrls.countryCodePrefix, not the stored country code that went
        // into fullPhoneNumber for the SMS request.
        PostRequest<BaseEntity> request = OkGoConfig.<BaseEntity>post(ApiUrls.RESET_PASSWORD)
                .params("phone", ApiUrls.countryCodePrefix + phoneNumber)
                .params("password", newPsd);
        request.execute(new RetvalCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                // The callback can arrive after the user has left; views and toasts are skipped
                // once the activity is finishing.
                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onErrorInfo(String retval, String info) {
                super.onErrorInfo(retval, info);

                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_reset_password_failed);
                }
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {

                BaseEntity baseEntity = response.body();
                // An empty body ends the flow silently and the screen stays open.
                if (baseEntity == null) {
                    return;
                }
                if (!isFinishing()) {
                    ToastUtils.show(RegisterOrRestPasswordActivity.this, R.string.msg_reset_password_success);

                    // The form is cleared before finish, so nothing typed is kept in the views.
                    et_registerPhone.setText("");
                    et_password.setText("");
                    et_verify_code.setText("");
                    et_invite_code.setText("");

                    finish();
                }
            }
        });
    }

    /**
     * 监听验证码，已填4数字验证
     */
    private void watchVerifyCodeInput() {
        // The flag makes the watcher attach only once, so repeated successful code requests do not
        // stack listeners. It is also one of the two conditions submitPassword requires.
        if (isCodeRequested) {
            return;
        }
        isCodeRequested = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int verifyCodeLength = s.length();
                // Exactly four characters triggers verification, and every later edit that brings
                // the length back to 4 verifies again. For example, deleting one digit and typing
                // another sends a new request.
                if (verifyCodeLength == 4) {
                    // hide keyboard
                    hideKeyboard(et_verify_code, RegisterOrRestPasswordActivity.this);

                    verifySmsCode();
                }
                updateNextButtonState();
            }
        });
    }

    /**
     * 从网络获取验证码
     */
    private void requestSmsCode() {
        HttpParams params = new HttpParams();
        // The same double feeds both the signature input and the "random" parameter, and both use
        // Java's default double-to-text conversion, so the two carry identical text.
        double random = Math.random();
        String sign = null;
        try {
            // The signature input is the app key literal, the secret literal, "1", the random
            // value and fullPhoneNumber, concatenated in that order and then digested.
            sign = ShareUtils.digest("YOUR_APP_KEY" + "YOUR_APP_SECRET" + "1" + random + fullPhoneNumber);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", fullPhoneNumber);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("random", "" + random);
        params.put("sign", sign);
        if (isRegisterMode) {       // sms验证类型,0为注册验证，1为忘记密码类型.
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        // 发送请求并处理返回结果
        GetRequest<SendCodeEntity> request = OkGoConfig.<SendCodeEntity>get(ApiUrls.SEND_SMS_CODE).tag(this);
        // Every server outcome is reported by toast. Only a successful response can start the
        // countdown or arm the code watcher.
        request.params(params).executeLotus(false, new RetvalCallback<SendCodeEntity>() {
            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);

                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onErrorInfo(String retval, String info) {
                super.onErrorInfo(retval, info);

                if (!isFinishing()) {
                    // A non-empty info message is URL-decoded as UTF-8 and shown as is, and it
                    // takes precedence. The retval-specific toasts appear only when info is empty,
                    // and each of the user-exists codes is shown only in the mode where it
                    // matters.
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            String s = URLDecoder.decode(info, "UTF-8");
                            ToastUtils.show(getApplicationContext(), s);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if ("E_USER_EXISTS".equals(retval)) {      // 手机号已经注册
                        if (isRegisterMode) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                        }
                    } else if ("E_USER_NOT_EXISTS".equals(retval)) {      // 用户不存在
                        if (!isRegisterMode) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_phone_not_registered);
                        }
                    } else if ("E_SMS_INTERVAL".equals(retval)) {     // 短信获取间隔时间太近了
                        ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                    } else if ("E_SMS_SERVICE".equals(retval)) {      // 短信息服务器异常
                        ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry);
                    }
                }
            }

            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity sendCodeEntity = response.body();
                if (sendCodeEntity == null) {
                    return;
                }
                if (!isFinishing()) {
                    // 发送成功
                    smsId = sendCodeEntity.getSms_id();
                    // Registered 1 with register mode and registered 0 with reset mode only show a
                    // toast. The other two combinations start the countdown and watch the code.
                    // Any other value does nothing.
                    if (1 == sendCodeEntity.getRegistered()) {   // 已注册
                        if (isRegisterMode) {
                            ToastUtils.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                        } else {
                            sendSms.startCountdown();
                            watchVerifyCodeInput();
                        }
                    } else if (sendCodeEntity.getRegistered() == 0) {    // 未注册
                        if (isRegisterMode) {
                            sendSms.startCountdown();
                            watchVerifyCodeInput();
                        } else {
                            ToastUtils.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                        }
                    }
                }
            }
        });
    }

    private void submitPassword() {
        password = et_password.getText().toString().trim();
        // Returns with no message until a code was both sent and verified by the server.
        if (!isCodeRequested || !isCodeVerified) {
            return;
        }
        // The flag is computed first, but emptiness is reported before it. Flags 1, 2 and 3 select
        // the space, Chinese-character and asterisk messages, and the length check runs last.
        int spaceFlag = StringValidator.checkPassword(password);
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.msg_password_empty);
        } else if (1 == spaceFlag) {
            ToastUtils.show(this, R.string.msg_password_space);
        } else if (2 == spaceFlag) {
            ToastUtils.show(this, R.string.msg_password_chinese);
        } else if (3 == spaceFlag) {
            ToastUtils.show(this, R.string.msg_password_asterisk);
        } else if (password.length() < 6) {
            ToastUtils.show(this, R.string.msg_password_length);
        } else {
            if (isRegisterMode) {
                // 保存用户信息到Bundle
                Bundle bundle = new Bundle();
                bundle.putString("authtype", "PHONE");

                // The invite code is optional. When any text is present, it must have passed the
                // server check and be exactly 8 characters, otherwise submission stops with a
                // toast.
                if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                    if (isInviteCodeValid && et_invite_code.getText().length() == 8) {
                        bundle.putString("invite_code", et_invite_code.getText().toString());
                    } else {
                        ToastUtils.show(this, R.string.enter_correct_invite_code);
                        return;
                    }
                }

                // The token is ApiUrls.countryCodePrefix plus the bare number, not
                // fullPhoneNumber.
                bundle.putString("token", ApiUrls.countryCodePrefix + phoneNumber);

                if (!TextUtils.isEmpty(password)) {
                    try {
                        // Registration uses ShareUtils.encryptPassword while reset uses
                        // ShareUtils.digest. If encryption throws, the bundle simply has no
                        // "password" key.
                        bundle.putString("password", ShareUtils.encryptPassword(password));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent(this, UserInfoFirstActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // The next screen is started before the fields are cleared, and this activity
                // stays open. Each clear fires the watchers, which disable the next button.
                et_registerPhone.setText("");
                et_password.setText("");
                et_verify_code.setText("");
                et_invite_code.setText("");
            } else {
                // 重置密码
                resetPassword();
            }
        }
    }

    /**
     * 验证短信验证码是否正确
     */
    private void verifySmsCode() {
        // 判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // Reads the field again, so a direct call behaves the same as one from the watcher.
        String verifyCode = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.msg_verify_code_empty);
            return;
        }
        if (verifyCode.length() < 4) {
            ToastUtils.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        // Without an SMS id from a send-code response, the server cannot match the code, so
        // verification is refused.
        if (smsId == 0) {
            ToastUtils.show(this, R.string.msg_verify_failed);
            return;
        }
        // 发送验证请求
        HttpParams params = new HttpParams();
        params.put("sms_id", smsId);
        // The code is trimmed here, while the length checks above used the untrimmed text.
        params.put("sms_code", et_verify_code.getText().toString().trim());
        params.put("authtype", "phone");
        GetRequest<VerifyCodeEntity> request = OkGoConfig.<VerifyCodeEntity>get(ApiUrls.VERIFY_SMS_CODE).tag(this);
        request.params(params).execute(new RetvalCallback<VerifyCodeEntity>() {
            @Override
            public void onError(Response<VerifyCodeEntity> response) {
                super.onError(response);

                if (!isFinishing()) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
                }
            }

            @Override
            public void onErrorInfo(String retval, String info) {
                super.onErrorInfo(retval, info);

                if (!isFinishing()) {
                    // Clearing the field on rejection drops its length to 0, so the watcher
                    // disables next, and focus returns for a new attempt.
                    et_verify_code.setText("");
                    et_verify_code.requestFocus();
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            String s = URLDecoder.decode(info, "UTF-8");
                            ToastUtils.show(getApplicationContext(), s);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Response<VerifyCodeEntity> response) {
                VerifyCodeEntity verifyCodeEntity = response.body();
                if (verifyCodeEntity == null) {
                    return;
                }
                if (!isFinishing()) {
                    // Registered 1 in register mode shows a toast and leaves the code unverified.
                    // Registered 1 in reset mode marks it verified, and so does 0 in either mode.
                    int verifyResult = verifyCodeEntity.getRegistered();
                    if (1 == verifyResult) {
                        // 已注册
                        if (isRegisterMode) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                        } else {
                            isCodeVerified = true;
                        }
                    } else if (verifyResult == 0) {
                        // 未注册
                        isCodeVerified = true;
                    }
                }
            }
        });

    }

    @Override
    @OnClick({R.id.btn_next, R.id.sendCode, R.id.iv_seePassword, R.id.tv_countryCode, R.id.iv_common_back, R.id.iv_clearNumber})
    public void onViewClick(View v) {
        // One ButterKnife handler serves all six bound click targets, keyed by view id.
        switch (v.getId()) {
            case R.id.btn_next:
                submitPassword();
                break;
            case R.id.sendCode:
                long curTime = System.currentTimeMillis();
                long duration = curTime - lastClickTime;
                // Taps within 1000 ms of the last accepted tap are ignored, and only accepted taps
                // move lastClickTime. For example, with an accepted tap at 5000, a tap at 5800 is
                // dropped and one at 6001 goes through. The initial 0 lets the first tap pass.
                if (duration > 1000) {
                    lastClickTime = curTime;
                } else {
                    break;
                }

                phoneNumber = et_registerPhone.getText().toString().trim();
                // The country code is read from AppPrefs under "countryCode", falling back to the
                // default country code string resource.
                String countryCode = AppPrefs.getInstance(getApplicationContext())
                        .getString("countryCode", getString(R.string.default_country_code_number));
                // substring(1) drops the stored code's first character. The number is built before
                // validation, so fullPhoneNumber changes even when the number is rejected.
                fullPhoneNumber = new StringBuilder(countryCode.substring(1))
                        .append("_").append(phoneNumber).toString();

                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_number_empty);
                } else if (!StringValidator.isPhoneNumber(phoneNumber)) {
                    ToastUtils.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_number_invalid);
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.iv_seePassword:
                // Toggles between plain and masked text. setSelection puts the cursor back at the
                // end after the transformation changes.
                if (!isPasswordVisible) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    isPasswordVisible = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    isPasswordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.tv_countryCode:
                // The chosen code is shown again in onStart when this screen becomes visible.
                Intent intent = new Intent(this, CountryCodeListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_clearNumber:
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();

                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        // Messages arriving after finishing, or null messages, are ignored.
        if (isFinishing() || message == null) {
            return;
        }
        message.getWhat();
    }

    /**
     * Only the success path is handled, so a failed request leaves the tag icon and
     * isInviteCodeValid unchanged.
     */
    private void checkInviteCode(final String code) {
        OkGoConfig.<InviteCodeEntity>get(ApiUrls.CHECK_INVITE_CODE)
                .params("code", code)
                .execute(new RetvalCallback<InviteCodeEntity>() {
                    @Override
                    public void onSuccess(Response<InviteCodeEntity> response) {
                        InviteCodeEntity informationEntity = response.body();
                        if (informationEntity == null) {
                            return;
                        }
                        if (!isFinishing()) {
                            iv_inviteTag.setVisibility(View.VISIBLE);
                            // The flag always reflects the latest successful response, which
                            // submitPassword reads together with the current length.
                            isInviteCodeValid = informationEntity.isCheck();
                            if (informationEntity.isCheck()) {
                                iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                            } else {
                                iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                            }
                        }
                    }

                });
    }


    /**
     * Hides the soft keyboard through the window token of the given field.
     */
    private void hideKeyboard(AppCompatEditText view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the displayed country code is refreshed after returning from
        // CountryCodeListActivity.
        ShareUtils.showCountryCode(RegisterOrRestPasswordActivity.this,tv_countryCode,tv_countryCode);
    }
}
