/*
 * Binds a phone number to the current account, or in change mode replaces the bound one. Tapping
 * the send-code button stores the trimmed phone, requests an SMS code whose sms_id is kept, and
 * starts the countdown. Once four or more digits have been typed, verifyAccount checks the code
 * and enables submit for an unregistered number. On submit in bind mode, the password is
 * validated, requestSmsCode must succeed, and then bindPhone runs. On success it caches server
 * params, adds a phone auth entry to the current user, returns the phone as the result and may
 * open a web certification page. In change mode, submit skips the password and calls
 * changeBindPhone, which rewrites the existing phone token.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.TimeButton;

import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.ApiHelper;
import app.net.ServerParams;
import lib.live.app.net.ResponseParser;
import app.net.ApiCallback;
import app.net.ToastUtil;

import java.util.List;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = BindPhoneActivity.class.getSimpleName();

    private EditText phoneEdit;
    private EditText verificationCodeEdit;
    private EditText passwordEdit;
    private TimeButton sendCodeButton;
    private Button submitButton;

    /**
     * Filled only by a successful sendSmsCode reply, and null until then. verifyAccount sends
     * whatever it holds.
     */
    private String smsId;
    /**
     * Tracks the verification field on every text change.
     */
    private String verifyCode;
    /**
     * Set only when the send-code button is tapped. Editing the field afterwards does not change
     * it until the next tap.
     */
    private String phone;
    /**
     * Set by checkPassword, so it is only filled in bind mode.
     */
    private String password;

    private boolean changePhoneMode;  //修改绑定手机的模式
    private int certificationType;//是否需要打开认证界面
    private String certificationUrl; // 认证地址
    private TextView countryTv;
    private TextView nullTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_auth);
        Intent intent = getIntent();
        changePhoneMode = intent.getBooleanExtra("extra_is_change_bind_phone", false);
        certificationType = intent.getIntExtra("extra_is_certification", 0);
        certificationUrl = getIntent().getStringExtra("extra_is_certification_url");
        // A missing or empty intent URL falls back to the value cached in AppPrefs.
        if (TextUtils.isEmpty(certificationUrl)) {
            certificationUrl = AppPrefs.getInstance(this).getString("key_param_certifacation_url");
        }
        phoneEdit = (EditText) findViewById(R.id.edit_phones);
        verificationCodeEdit = (EditText) findViewById(R.id.bp_verification_et);
        passwordEdit = (EditText) findViewById(R.id.bp_password_et);

        submitButton = (Button) findViewById(R.id.bp_submit_btn);
        submitButton.setOnClickListener(this);
        sendCodeButton = (TimeButton) findViewById(R.id.bp_time_btn);
        sendCodeButton.setOnClickListener(this);
        countryTv = (TextView) findViewById(R.id.select_country_tv);
        nullTv = (TextView) findViewById(R.id.null_tv);
        ((TextView) findViewById(R.id.select_code_msg_tv)).setTextColor(getResources().getColor(R.color.text_gray));
        countryTv.setTextColor(getResources().getColor(R.color.text_gray));
        findViewById(R.id.country_code_rl).setOnClickListener(this);
        verificationCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString();
                // Each change while four or more characters are present starts a new verification.
                // Typing "1234" triggers one, and typing a fifth digit triggers another. Before a
                // code has been requested, phone is empty and nothing is sent.
                if (verifyCode.length() >= 4 && !TextUtils.isEmpty(phone)) {
                    verifyAccount();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Change mode hides the password area, and onClick skips checkPassword in this mode.
        if (changePhoneMode) {
            setTitle(R.string.title_change_phone_number);
            phoneEdit.setHint(R.string.prompt_new_phone_hint);
            findViewById(R.id.password_area_ll).setVisibility(View.GONE);
        } else {
            setTitle(R.string.bind_phone);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the country views every time the screen becomes visible, including the return
        // from the country list opened by country_code_rl.
        ShareUtils.setCountryViews(this, countryTv, nullTv);
    }

    /**
     * Bind the phone number to specified account.
     */
    private void bindPhone() {
        UmengReporter.reportEvent("user_bind_phone");
        ApiHelper.getInstance(this).requestSmsCodeWithSid(phone, password, new ApiCallback<String>() {
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                // Only a merge conflict gets its own toast here. Any other error code is left to
                // the base onError.
                if ("E_AUTH_MERGE_CONFLICTS".equals(errorMessage)) {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_have_bound);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showError(errorMessage);
                LogUtils.logError(TAG, "bind phone failed: " + errorMessage);
                ToastUtils.showToast(getApplicationContext(), R.string.msg_account_bind_failed);
            }

            @Override
            public void onSuccess(String response) {
                // Refreshes the cached gift and server params and marks the phone as bound in
                // AppPrefs before updating the user.
                ServerParams.cacheGiftAndServerParams(BindPhoneActivity.this);
                AppPrefs.getInstance(getApplicationContext()).putString("key_param_phone_bind", "1");
                ToastUtils.showToast(getApplicationContext(), R.string.msg_account_bind_success);
                // Store auth info on success.
                User.AuthEntity auth = new User.AuthEntity();
                // The token is PHONE_TOKEN_PREFIX followed by the phone. The same value is stored
                // under login_phone_number below.
                auth.setToken(ApiUrls.PHONE_TOKEN_PREFIX + phone);
                auth.setLogin(0);
                auth.setType("phone");
                // Appends to the in-memory auth list of the current user, so the rest of the app
                // sees the phone login without a reload.
                YZBApplication.getCurrentUser().getAuth().add(auth);
                AppPrefs.getInstance(getApplicationContext()).putString(
                        "login_phone_number", auth.getToken());

                Intent intent = new Intent();
                intent.putExtra("extra_user_phone", phone);
                // Returns the bound phone to a caller that started this screen for a result.
                setResult(RESULT_OK, intent);

                // A certification type of 111 opens the certification page in a web view.
                // Finishing afterwards leaves that page on top.
                if (certificationType == 111) {
                    // 跳转到网页认证
                    Intent bintent = new Intent(BindPhoneActivity.this, WebViewActivity.class);
                    bintent.putExtra("extra_title", getString(R.string.attestation_name));
                    bintent.putExtra("extra_key_url", certificationUrl);
                    startActivity(bintent);
                }
                finish();
            }
        });
    }

    /**
     * Needs no password. On success only the first auth entry of type phone gets the new token.
     * With no such entry the list stays unchanged, but login_phone_number is still rewritten.
     */
    private void changeBindPhone() {
        UmengReporter.reportEvent("user_bind_change_phone");

        ApiHelper.getInstance(this).fetchToken(phone, new ApiCallback<String>() {

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                if ("E_AUTH_MERGE_CONFLICTS".equals(errorMessage)) {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_have_bound);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showError(errorMessage);
                LogUtils.logError(TAG, "bind phone failed: " + errorMessage);
                ToastUtils.showToast(getApplicationContext(), R.string.msg_account_bind_failed);
            }

            @Override
            public void onSuccess(String response) {
                ToastUtils.showToast(getApplicationContext(), R.string.msg_account_bind_change_phone_success);

                List<User.AuthEntity> authEntities = YZBApplication.getCurrentUser().getAuth();
                for (User.AuthEntity authEntity : authEntities) {
                    if ("phone".equals(authEntity.getType())) {
                        authEntity.setToken(ApiUrls.PHONE_TOKEN_PREFIX + phone);
                        break;
                    }
                }

                AppPrefs.getInstance(getApplicationContext()).putString(
                        "login_phone_number", ApiUrls.PHONE_TOKEN_PREFIX + phone);

                finish();
            }
        });
    }

    /**
     * Request the SMS code to be sent to the phone.
     */
    private void requestSmsCode() {
        // The second argument, 0, is passed unchanged to sendSmsCode.
        ApiHelper.getInstance(this).sendSmsCode(phone, 0,
                new ApiCallback<String>() {

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        // E_SMS_INTERVAL leaves the countdown running. E_USER_EXISTS stops it and
                        // restores the button label so a new request can be made.
                        if ("E_SMS_INTERVAL".equals(errorMessage)) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                        } else if ("E_USER_EXISTS".equals(errorMessage)) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_have_bound);
                            sendCodeButton.stopCountdown();
                            sendCodeButton.setText(R.string.get_verification);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // Save the returned SMS id for verification.
                            smsId = ResponseParser.getString(response, "sms_id");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.showError(errorMessage);
                        // A failed request stops the countdown started in onClick, so the button
                        // can be tapped again at once.
                        sendCodeButton.stopCountdown();
                        sendCodeButton.setText(R.string.get_verification);
                    }
                });
    }

    private boolean checkPassword() {
        // The password is trimmed first, so surrounding spaces neither fail a check nor count
        // toward the length.
        password = passwordEdit.getText().toString().trim();
        int type = StringValidator.classifyCharType(password);

        // The checks run in this order and the first match shows its toast. Type codes 1, 2 and 3
        // from classifyCharType map to the space, Chinese and asterisk messages. For example,
        // "abc12" passes the type checks and fails the six-character minimum.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.msg_password_empty);
        } else if (1 == type) {
            ToastUtils.showToast(this, R.string.msg_password_space);
        } else if (2 == type) {
            ToastUtils.showToast(this, R.string.msg_password_chinese);
        } else if (3 == type) {
            ToastUtils.showToast(this, R.string.msg_password_asterisk);
        } else if (password.length() < 6) {
            ToastUtils.showToast(this, R.string.msg_password_length);
        } else {
            return true;
        }

        return false;
    }

    /**
     * Verify the SMS code and check whether the account is already registered.
     */
    private void verifyAccount() {
        // Sends the sms_id from the last code request together with the typed code, under the type
        // "phone".
        ApiHelper.getInstance(this).verifySms(smsId, verifyCode, "phone", new ApiCallback<String>() {
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.showToast(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showToast(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // A registered value of 0 is the only path in this callback that enables
                    // submit. A value of 1 only shows the already-bound toast.
                    if (1 == ResponseParser.getInt(response, "registered")) {
                        ToastUtils.showToast(getApplicationContext(),
                                R.string.msg_sns_account_have_bind);
                    } else if (ResponseParser.getInt(response, "registered") == 0) {
                        submitButton.setEnabled(true);
                    }

                    // A conflicted value of 1 shows the same already-bound toast, independently of
                    // the registered check above.
                    if (1 == ResponseParser.getInt(response, "conflicted")) {
                        ToastUtils.showToast(getApplicationContext(),
                                R.string.msg_sns_account_have_bind);
                    } else {
                        ResponseParser.getInt(response, "conflicted");
                    }

                } else {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_verify_failed);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bp_submit_btn:
                if (TextUtils.isEmpty(verificationCodeEdit.getText())) {
                    ToastUtils.showToast(this, R.string.msg_verify_code_empty);
                    break;
                }
                // Because phone is set only by the send-code tap, submitting with a filled field
                // but no code request shows the empty-phone toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.msg_phone_number_empty));
                    break;
                }
                if (changePhoneMode) {
                    changeBindPhone();
                } else {
                    if (checkPassword()) {
                        // In bind mode, another requestSmsCode for the stored phone must succeed
                        // before bindPhone is called. Its failure shows the error toast and stops
                        // the flow.
                        ApiHelper.getInstance(this).requestSmsCode(phone,new ApiCallback<String>() {
                            @Override
                            public void onError(String errorMessage) {
                                super.onError(errorMessage);
                            }
                            @Override
                            public void onFailure(String errorMessage) {
                                ToastUtil.showError(errorMessage);
                            }

                            @Override
                            public void onSuccess(String response) {
                                bindPhone();
                            }
                        });
                    }
                }
                break;

            case R.id.bp_time_btn:
                phone = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (StringValidator.isValidMobile(phone)) {
                        requestSmsCode();
                        // The countdown starts right after the request is issued. The error and
                        // failure callbacks stop it again when needed.
                        sendCodeButton.startCountdown();
                    } else {
                        ToastUtils.showToast(this, R.string.msg_phone_number_invalid);
                    }
                } else {
                    ToastUtils.showToast(this, R.string.msg_phone_number_empty);
                }
                break;

            case R.id.country_code_rl:
                // Started without expecting a result, so the chosen country is shown again through
                // onStart.
                Intent intent = new Intent(BindPhoneActivity.this,
                        CountryCodeListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
