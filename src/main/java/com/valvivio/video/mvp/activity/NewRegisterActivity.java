/*
 * Runs one phone-number screen for both sign-up and password reset, picked by the launching
 * intent's action. Tapping the code button calls sendVerifyCode, which stores the server's sms id.
 * Once four or more code characters are typed, verifySmsCode sends the code and, on success,
 * records the phone and code pair in mCodeByPhone. submitNext goes on only when the typed code
 * equals the recorded code for the typed phone. It then either forwards the data to
 * ReplenishRegisterActivity or posts a reset through resetPassword, and any EmptyEvent on the
 * default bus closes the screen.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.mvp.event.EmptyEvent;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.view.TimeButton;
import com.valvivio.video.view_new.CheckableImageButton;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.RetvalCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes itself to the default EventBus from onCreate to onDestroy, so it receives EmptyEvent
 * while alive.
 */
public class NewRegisterActivity extends EmptyActivity {

    private AppCompatTextView mNationalCodeView;
    private AppCompatEditText mPhoneEdit;
    private AppCompatImageView mClearPhoneButton;
    private TimeButton mGetVerifyCodeButton;
    private AppCompatEditText mVerifyCodeEdit;
    private AppCompatEditText mPwdEdit;
    private CheckableImageButton mPwdToggleButton;
    private AppCompatEditText mInviteCodeEdit;
    /**
     * Maps a phone string to the code the server accepted for it, as stored by verifySmsCode;
     * emptied on every new code request, so an earlier verification stops counting.
     */
    private ArrayMap<String, String> mCodeByPhone;
    /**
     * Sms id returned by the send-code request; stays 0 until a send succeeds, and verifySmsCode
     * refuses to run while it is 0.
     */
    private int smsId;
    /**
     * true -- 注册
     * false -- 忘记密码
     */
    private boolean isRegister;
    /**
     * Last code read by verifySmsCode; it can be overwritten by a later call before an earlier
     * reply arrives.
     */
    private String verifyCode;

    /**
     * Reset path of submitNext: repeats the phone and code checks, then posts the prefixed phone
     * with the MD5 of the trimmed password, and closes the screen after a non-null success body.
     */
    private void resetPassword() {
        if (mPwdEdit.getText() == null || mPhoneEdit.getText() == null
                || mVerifyCodeEdit.getText() == null) {
            return;
        }

        String phone = mPhoneEdit.getText().toString().trim();
        String code = mVerifyCodeEdit.getText().toString().trim();
        String messageInfo = "当前手机号 --> " + phone + " 当前验证码：" + code;

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空！");
            return;
        }
        String values = "ArrayMap(" + phone + ") 所对应的验证码：" + mCodeByPhone.get(phone);
        // The code must equal the one verifySmsCode stored for this exact phone string; with no
        // entry, get returns null and the check fails.
        if (!TextUtils.equals(code, mCodeByPhone.get(phone))) {
            ToastUtils.show(this, "当前手机号与验证码不匹配！");
            return;
        }

        String password = "";
        try {
            password = ShareUtils.getMd5(mPwdEdit.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<BaseEntity> request = OkGoConfig.post(ApiUrls.RESET_PASSWORD);
        // The phone is sent with ApiUrls.countryCodePrefix in front, the same prefix used for
        // sending and signing the SMS request.
        request.params("phone", ApiUrls.countryCodePrefix + phone, new boolean[0]);
        request.params("password", password, new boolean[0]);
        request.execute(new RetvalCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                // Replies can arrive after the user left the screen, so toasts are skipped once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onErrorInfo(String retcode, String message) {
                super.onErrorInfo(retcode, message);
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_reset_password_failed);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.body();
                // A null body gives no toast and leaves the screen open.
                if (entity != null) {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtils.show(NewRegisterActivity.this, R.string.msg_reset_password_success);
                    NewRegisterActivity.this.finish();
                }
            }
        });
    }

    /**
     * Picks the mode from the intent action, treating any action other than "action_go_register"
     * as forgot-password, then finds the views and wires their listeners.
     */
    private void initViews() {
        isRegister = "action_go_register".equals(getIntent().getAction());
        mCodeByPhone = new ArrayMap<>();
        findViewById(R.id.new_register_close).setOnClickListener(v -> {
            finish();
        });
        mNationalCodeView = findViewById(R.id.new_register_national_code);
        // Falls back to "+86" when no country code was saved in AppPrefs.
        String countryCode = AppPrefs.getInstance().getString("countryCode", "+86");
        mNationalCodeView.setText(countryCode);
        ShareUtils.initCountryCode();
        mPhoneEdit = findViewById(R.id.new_register_phone);
        mClearPhoneButton = findViewById(R.id.new_register_clear_phone_number);
        AppCompatTextView titleView = findViewById(R.id.new_register_title);
        View inviteLayout = findViewById(R.id.new_register_invite_code_layout);
        // Empties the code field and then the phone; the phone change also triggers the phone
        // watcher, which hides this button.
        mClearPhoneButton.setOnClickListener(v -> {
            mVerifyCodeEdit.setText("");
            mPhoneEdit.setText("");
        });
        mGetVerifyCodeButton = findViewById(R.id.new_register_get_verify_code);
        mVerifyCodeEdit = findViewById(R.id.new_register_verify_code);
        mPwdEdit = findViewById(R.id.new_register_pwd);
        mPwdToggleButton = findViewById(R.id.new_register_pwd_btn);
        mInviteCodeEdit = findViewById(R.id.new_register_invite_code);
        AppCompatCheckedTextView nextButton = findViewById(R.id.new_register_next);
        mNationalCodeView.setOnClickListener(v -> {
            // Request code 100 is the one onActivityResult checks for the picked country code.
            startActivityForResult(new Intent(this, CountryCodeListActivity.class), 100);
        });
        // Clearing the field and the map first means submitNext fails until the new code has been
        // verified again.
        mGetVerifyCodeButton.setOnClickListener(v -> {
            UmengReporter.reportEvent("register_finish");
            mVerifyCodeEdit.setText("");
            mCodeByPhone.clear();
            sendVerifyCode();
        });
        mPwdToggleButton.setOnClickListener(v -> {
            // Flips the checked state by hand; checked shows the password as plain text, unchecked
            // masks it again.
            mPwdToggleButton.setChecked(!mPwdToggleButton.isChecked());
            if (mPwdToggleButton.isChecked()) {
                mPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        mVerifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mVerifyCodeEdit.getText() == null) {
                    return;
                }
                // Every edit at length four or more sends a request, so typing six digits calls
                // verifySmsCode at lengths 4, 5 and 6; the empty text set elsewhere stays below
                // four and sends nothing.
                if (mVerifyCodeEdit.getText().length() >= 4) {
                    verifySmsCode();
                }
            }
        });

        mInviteCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInviteCodeEdit.getText() == null) {
                    return;
                }
                // Only a length of exactly 8 starts a server check; 7 or 9 characters send
                // nothing.
                if (mInviteCodeEdit.getText().length() == 8) {
                    checkInviteCode(mInviteCodeEdit.getText().toString());
                }
            }
        });

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the phone empties the code field, so a code verified for one
                // number is never left next to another.
                mVerifyCodeEdit.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPhoneEdit.getText() == null) {
                    return;
                }
                String phone = mPhoneEdit.getText().toString().trim();
                // The clear button is shown only while the trimmed phone has text.
                if (TextUtils.isEmpty(phone)) {
                    mClearPhoneButton.setVisibility(View.GONE);
                } else if (phone.length() > 0) {
                    mClearPhoneButton.setVisibility(View.VISIBLE);
                }
            }
        });

        nextButton.setOnClickListener(v -> {
            submitNext();
        });

        // Register mode shows the invite-code row; reset mode hides it, and submitNext then skips
        // the invite code entirely.
        if (isRegister) {
            titleView.setText("注册");
            inviteLayout.setVisibility(View.VISIBLE);
            nextButton.setText("下一步");
        } else {
            titleView.setText("忘记密码");
            inviteLayout.setVisibility(View.GONE);
            nextButton.setText("确定");
        }
    }

    /**
     * Checks run in a fixed order: phone present, code present, code matches the verified pair,
     * password content, password length. The first failure shows a toast and stops; after all
     * pass, the mode decides between forwarding and resetting.
     */
    private void submitNext() {
        if (mPwdEdit.getText() == null || mPhoneEdit.getText() == null
                || mVerifyCodeEdit.getText() == null) {
            return;
        }

        String phone = mPhoneEdit.getText().toString().trim();
        String code = mVerifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空！");
            return;
        }
        if (!TextUtils.equals(code, mCodeByPhone.get(phone))) {
            ToastUtils.show(this, "当前手机号与验证码不匹配！");
            return;
        }

        String password = mPwdEdit.getText().toString().trim();
        // The flag is computed before the empty check but read only after it; 1, 2 and 3 each
        // block with their own message, and any other value passes.
        int stringFlag = StringValidator.checkPasswordChars(password);
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(NewRegisterActivity.this, R.string.msg_password_empty);
            return;
        } else if (1 == stringFlag) {
            ToastUtils.show(NewRegisterActivity.this, R.string.msg_password_space);
            return;
        } else if (2 == stringFlag) {
            ToastUtils.show(NewRegisterActivity.this, R.string.msg_password_chinese);
            return;
        } else if (3 == stringFlag) {
            ToastUtils.show(NewRegisterActivity.this, R.string.msg_password_asterisk);
            return;
        }

        // Length is counted after trimming, so " abc12 " has five characters and is rejected.
        if (password.length() < 6) {
            ToastUtils.show(this, R.string.msg_password_length);
            return;
        }

        if (isRegister) {
            // 注册
            UmengReporter.reportEvent("register");
            Bundle bundle = new Bundle();
            bundle.putString("authtype", "PHONE");
            // The invite code is optional: empty is skipped, eight characters are passed on, and
            // any other non-empty length stops submission.
            if (mInviteCodeEdit.getText() != null) {
                String inviteCode = mInviteCodeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(inviteCode)) {
                    if (inviteCode.length() == 8) {
                        bundle.putString("invite_code", inviteCode);
                    } else {
                        ToastUtils.show(this, R.string.enter_correct_invite_code);
                        return;
                    }
                }
            }
            if (mPhoneEdit.getText() == null) {
                return;
            }
            String phoneNumber = mPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show(this, "电话号码不能为空！");
                return;
            }
            // The account token is the prefixed phone, the same form sent to the SMS and reset
            // requests.
            bundle.putString("token", ApiUrls.countryCodePrefix + phoneNumber);
            try {
                // Uses ShareUtils.encodePassword here, while resetPassword uses ShareUtils.getMd5;
                // if encoding throws, no password extra is added.
                password = ShareUtils.encodePassword(password);
                bundle.putString("password", password);
            } catch (Exception e) {
            }
            Intent intent = new Intent(this, ReplenishRegisterActivity.class);
            // The target receives extra_is_register set to true and every key from the bundle:
            // authtype, token, and when present invite_code and password.
            intent.putExtra("extra_is_register", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            resetPassword();
        }
    }

    /**
     * Sends a code request for the untrimmed phone text, doing nothing when StringValidator
     * rejects it. Success stores the sms id and starts the countdown only when the account state
     * fits the mode.
     */
    private void sendVerifyCode() {
        if (mPhoneEdit.getText() == null) {
            return;
        }
        String phone = mPhoneEdit.getText().toString();
        if (!StringValidator.isValidPhone(phone)) {
            return;
        }

        final String appkey = "YOUR_APP_KEY";
        String sign = null;
        HttpParams params = new HttpParams();
        // The same random value goes into both the signature and the random parameter, so the
        // server can rebuild the signature from the request.
        double random = Math.random();

        // 签名：密钥 + 随机数 + 手机号 拼接后做摘要
        try {
            // The signature is the digest of the secret, the random value and the prefixed phone
            // joined in that order; if the algorithm is missing, sign stays null.
            sign = ShareUtils.digest("YOUR_APP_SIGN_SECRET" + random + ApiUrls.countryCodePrefix + phone);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", ApiUrls.countryCodePrefix + phone, new boolean[0]);
        params.put("appkey", appkey, new boolean[0]);
        params.put("random", random + "", new boolean[0]);
        params.put("sign", sign, new boolean[0]);
        // Type 0 asks for a sign-up code, type 1 for a reset code.
        if (isRegister) {
            params.put("type", "0", new boolean[0]);
        } else {
            params.put("type", "1", new boolean[0]);
        }

        // The tag ties the request to this activity.
        GetRequest<SendCodeEntity> request = OkGoConfig.get(ApiUrls.SEND_SMS).tag(this);
        request.params(params).executeLotus(false, new RetvalCallback<SendCodeEntity>() {
            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onErrorInfo(String retcode, String message) {
                super.onErrorInfo(retcode, message);
                if (isFinishing()) {
                    return;
                }
                // A non-empty server message is URL-decoded and shown as is; only without one does
                // the retcode pick a message.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        ToastUtils.show(getApplicationContext(), URLDecoder.decode(message, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // E_USER_EXISTS is shown only in register mode and E_USER_NOT_EXISTS only in
                    // reset mode; retcodes not listed here show nothing.
                    if ("E_USER_EXISTS".equals(retcode)) {
                        if (isRegister) {
                            ToastUtils.show(NewRegisterActivity.this, R.string.msg_phone_registered, Toast.LENGTH_SHORT);
                        }
                    } else if ("E_USER_NOT_EXISTS".equals(retcode)) {
                        if (!isRegister) {
                            ToastUtils.show(NewRegisterActivity.this, R.string.msg_phone_not_registered, Toast.LENGTH_SHORT);
                        }
                    } else if (retcode.equals("E_SMS_INTERVAL")) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                    } else if (retcode.equals("E_SMS_SERVICE")) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry);
                    }
                }
            }

            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity entity = response.body();
                if (entity != null) {
                    if (isFinishing()) {
                        return;
                    }
                    // The sms id is kept even when no countdown starts, so a later verifySmsCode
                    // can still run.
                    smsId = entity.getSms_id();
                    // The countdown starts only when the account state fits the mode: registered
                    // with reset, or unregistered with sign-up. For example, registered is 1 in
                    // register mode, so the user is told the phone is taken and the button stays
                    // usable.
                    if (1 == entity.getRegistered()) {
                        if (isRegister) {
                            ToastUtils.show(NewRegisterActivity.this, R.string.msg_phone_registered);
                        } else {
                            // 开始倒计时
                            mGetVerifyCodeButton.startCountdown();
                        }
                    } else if (entity.getRegistered() == 0) {
                        if (isRegister) {
                            // 开始倒计时
                            mGetVerifyCodeButton.startCountdown();
                        } else {
                            ToastUtils.show(NewRegisterActivity.this, R.string.msg_phone_not_registered);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the typed code with the stored sms id. On success it records the phone and code pair
     * that submitNext and resetPassword compare against.
     */
    private void verifySmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        if (mVerifyCodeEdit.getText() == null) {
            return;
        }
        verifyCode = mVerifyCodeEdit.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.msg_verify_code_empty);
            return;
        } else if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() < 4) {
            ToastUtils.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        // No sms id means no code was sent from this screen yet, so there is nothing to verify
        // against.
        if (smsId == 0) {
            ToastUtils.show(this, R.string.msg_verify_failed);
            return;
        }

        // The code is copied into a final local because the callback runs later and verifyCode may
        // change in the meantime; the stored pair must hold the code that was actually sent.
        final String sentCode = verifyCode;
        HttpParams params = new HttpParams();
        params.put("sms_id", smsId, new boolean[0]);
        params.put("sms_code", verifyCode, new boolean[0]);
        params.put("authtype", "phone", new boolean[0]);
        GetRequest<VerifyCodeEntity> request = OkGoConfig.get(ApiUrls.VERIFY_SMS).tag(this);
        request.params(params).execute(new RetvalCallback<VerifyCodeEntity>() {
            @Override
            public void onError(Response<VerifyCodeEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onErrorInfo(String retcode, String message) {
                super.onErrorInfo(retcode, message);
                if (isFinishing()) {
                    return;
                }
                try {
                    ToastUtils.show(getApplicationContext(), URLDecoder.decode(message, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<VerifyCodeEntity> response) {
                VerifyCodeEntity entity = response.body();
                if (entity != null) {
                    if (isFinishing()) {
                        return;
                    }
                    // The phone is the text read before the request was sent, so a number edited
                    // during the request still maps to the code sent with the old one.
                    mCodeByPhone.put(phone, sentCode);
                    String messageSaveInfo = "保存的手机号 --> " + phone + " 保存的验证码：" + verifyCode;

                    // In register mode an already-registered number gets a warning, but the pair
                    // is still stored.
                    if (1 == entity.getRegistered() && isRegister) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country list with data updates the label; a cancel
        // keeps the current code.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String nationalCode = data.getStringExtra("national_code");
            mNationalCodeView.setText(nationalCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        // Registration happens before initViews, so an EmptyEvent posted at any point after this
        // closes the screen.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check keeps a second call from failing, since the map is set to null after
        // clearing.
        if (mCodeByPhone != null) {
            mCodeByPhone.clear();
            mCodeByPhone = null;
        }
    }

    /**
     * Any EmptyEvent on the default bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EmptyEvent event) {
        finish();
    }

    /**
     * Shows the server's verdict on an eight-character invite code as a toast only; the result is
     * not stored, so submitNext does not depend on it.
     */
    private void checkInviteCode(String inviteCode) {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        ApiHelper.getInstance(this).checkInviteCode(inviteCode, new ApiCallback<InviteCodeEntity>() {
            @Override
            public void onSuccess(InviteCodeEntity entity) {
                if (!isFinishing()) {
                    ToastUtils.show(NewRegisterActivity.this, "邀请码校验成功!");
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isFinishing()) {
                    ToastUtils.show(NewRegisterActivity.this, message);
                }
            }
        });
    }
}
