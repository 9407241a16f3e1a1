/*
 * Lets a user reset their password by phone in three server steps. On every start, the
 * country-code and phone fields are filled from the current user's phone auth entry. Tapping the
 * send button requests an SMS code and stores the returned sms id. Tapping confirm checks the two
 * passwords locally, verifies the typed code against that sms id, and only when that succeeds
 * posts the MD5 of the new password, then finishes with RESULT_OK. The shared fields phoneNumber
 * and smsId carry data from one step to the next, so the send step has to run before confirm can
 * succeed.
 */
package com.valvivio.video.activity_new.activity.password;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.TimeButton;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseInjectActivity {

    /**
     * Tracks whether the new-password field currently shows plain text; each tap on its eye icon
     * flips it.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;

    /**
     * Set by applyPhoneAuth on start and read again from phoneTv when the send button is tapped.
     * Used for the send-code key, the masked toast and the reset request.
     */
    private String phoneNumber;
    /**
     * The id returned by a successful send-code request. verifySmsCode sends it with the typed
     * code, and it stays 0 until a send succeeds.
     */
    private int smsId;
    @BindView(R.id.country_code)
    TextView countryCodeTv;
    @BindView(R.id.phone_contacts_tv)
    TextView phoneTv;
    @BindView(R.id.verification_et)
    EditText verifyCode;
    @BindView(R.id.et_input_new)
    EditText inputET;
    @BindView(R.id.show_password_iv)
    ImageView ic_show_psd;
    @BindView(R.id.et_input_agagin)
    EditText inputETAgain;
    @BindView(R.id.show_confirm_password_iv)
    ImageView ic_show_psd_agagin;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;


    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    TextView commonTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Registration is needed for onEventBusMessage to receive posts.
        registerEventBus();
        commonTitle.setText(R.string.reset_password);
        // Each of the three watchers reruns isFormFilled after every edit, so confirm is enabled
        // only while the code field and both password fields hold non-blank text.
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormFilled()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormFilled()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
        inputETAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormFilled()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        // Runs on the main thread and ignores messages that arrive while finishing, or that are
        // null.
        if (isFinishing() || msg == null) {
            return;
        }
        switch (msg.getWhat()) {

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the phone fields follow the current user's phone auth
        // whenever the screen comes back to the front.
        applyUserAuth(YZBApplication.getCurrentUser());
    }

    @Override
    @OnClick({R.id.iv_common_back,R.id.show_password_iv, R.id.show_confirm_password_iv, R.id.new_time_btn, R.id.confirm_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.confirm_btn:
                validateForm();
                break;
            case R.id.new_time_btn:
                // The phone number is read from the field at tap time and stored before
                // requestVerifyCode builds its key from it.
                phoneNumber = phoneTv.getText().toString().trim();
                requestVerifyCode();
                break;
            case R.id.show_password_iv:
                // HideReturnsTransformationMethod shows the text in plain form and
                // PasswordTransformationMethod masks it. Either way, the cursor is then placed
                // after the last character.
                if (!passwordVisible) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    passwordVisible = true;
                    inputET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputET.setSelection(inputET.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    passwordVisible = false;
                    inputET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputET.setSelection(inputET.getText().toString().length());
                }
                break;
            case R.id.show_confirm_password_iv:
                if (!confirmPasswordVisible) {
                    ic_show_psd_agagin.setImageResource(R.drawable.icon_show_psd);
                    confirmPasswordVisible = true;
                    inputETAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputETAgain.setSelection(inputETAgain.getText().toString().length());
                } else {
                    ic_show_psd_agagin.setImageResource(R.drawable.icon_close_psd);
                    confirmPasswordVisible = false;
                    inputETAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputETAgain.setSelection(inputETAgain.getText().toString().length());
                }
                break;
        }
    }

    /**
     * 表单验证
     */
    private boolean isFormFilled() {
        String editString = verifyCode.getText().toString().trim();
        String newPassword = inputET.getText().toString().trim();
        String confirmNewPassword = inputETAgain.getText().toString().trim();
        return !TextUtils.isEmpty(editString) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmNewPassword);
    }

    /**
     * Pattern.matches must match the whole input, so the password must be 6 to 20 ASCII letters or
     * digits: "abc12" fails on length, "abc 123" fails on the space, and "abc123" passes.
     */
    public boolean isValidPassword(String password) {
        String eL = "[a-zA-Z\\d]{6,20}";
        return Pattern.matches(eL, password);
    }

    private void validateForm() {
        String newPassword = inputET.getText().toString().trim();
        String confirmNewPassword = inputETAgain.getText().toString().trim();

        // Mismatch is checked first, so "abc123" against "abc124" shows the inconsistency message
        // rather than a format message.
        if (!confirmNewPassword.equals(newPassword)) {
            ToastUtils.show(getApplicationContext(), R.string.msg_inconsistent_password);
            return;
        }

        if (!isValidPassword(newPassword)) {
            ToastUtils.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }

        if (newPassword.length() < 6 || confirmNewPassword.length() < 6) {
            ToastUtils.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }

        // The server is contacted only after every local check passes; on success, verifySmsCode
        // then calls submitResetPassword.
        verifySmsCode();
    }

    /**
     * 获取验证码
     **/
    private void requestVerifyCode() {
        // The country-code text must have at least one character, which substring(1) drops. For
        // example, "+1" with phone "5550100" gives the key "1_5550100".
        String area_code = countryCodeTv.getText().toString();
        StringBuilder sb = new StringBuilder(area_code.substring(1));
        sb.append("_").append(phoneNumber);
        HttpParams params = new HttpParams();
        // The same random value goes into the signed string and into the random parameter. The
        // sign is the MD5 of a fixed prefix, the random's decimal text and the phone key.
        double random = Math.random();
        String signlong;
        String sign = null;
        try {
            signlong = "YOUR_SMS_SIGN_SECRET" + random + sb.toString();
            // If MD5 is unavailable, sign stays null and the request is still sent.
            sign = ShareUtils.md5(signlong);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", sb.toString());
        params.put("appkey", "YOUR_APP_KEY");
        params.put("random", random + "");
        params.put("sign", sign);
        params.put("type", "1");
        OkGoConfig.<SendCodeEntity>get(ApiUrls.sendSmsUrl)
                .tag(this)
                .params(params)
                .execute(false, new RetvalCallback<SendCodeEntity>() {

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        // After a network error the countdown is stopped and the button gets its
                        // label back, so another code can be requested.
                        verifyBtn.stopCountdown();
                        verifyBtn.setText(R.string.get_verification);
                    }

                    @Override
                    public void onErrorInfo(String retval, String retinfo) {
                        super.onErrorInfo(retval, retinfo);
                        if (isFinishing()) {
                            return;
                        }
                        // Server text wins: a non-empty retinfo is URL-decoded as UTF-8 and shown.
                        // Only when it is empty are the known retval codes mapped to local
                        // messages; any other code shows nothing.
                        if (!TextUtils.isEmpty(retinfo)) {
                            try {
                                ToastUtils.show(getApplicationContext(), URLDecoder.decode(retinfo, "UTF-8"), Toast.LENGTH_SHORT);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else if ("E_USER_NOT_EXISTS".equals(retval)) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_phone_not_registered, Toast.LENGTH_SHORT);
                        } else if (retval.equals("E_SMS_INTERVAL")) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short, Toast.LENGTH_SHORT);
                        } else if (retval.equals("E_SMS_SERVICE")) {
                            ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity smscode_bean = response.body();
                        // A null body leaves smsId unchanged and does not start the countdown.
                        if (smscode_bean == null) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        smsId = smscode_bean.getSms_id();
                        ToastUtils.show(getApplicationContext(), getResources().getString(R.string.verify_code_send)
                                + (phoneNumber.length() >= 7 ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber));
                        // The countdown starts only after a send succeeds.
                        verifyBtn.startCountdown();
                    }

                });
    }

    private void verifySmsCode() {
        HttpParams params = new HttpParams();
        // Sends smsId as it is, which is 0 if no code has been sent successfully on this screen.
        params.put("sms_id",smsId);
        params.put("sms_code", verifyCode.getText().toString().trim());
        params.put("authtype", "phone");

        OkGoConfig.<VerifyCodeEntity>get(ApiUrls.verifySmsUrl)
                .tag(this)
                .params(params)
                .execute(new RetvalCallback<VerifyCodeEntity>() {

                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        // The reset is posted only when the body is non-null and the screen is
                        // still open; a null body ends the flow silently.
                        if (response.body() != null) {
                            if (isFinishing()) {
                                return;
                            }
                            submitResetPassword();
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String retinfo) {
                        super.onErrorInfo(retval, retinfo);
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
                    }

                    @Override
                    public void onError(Response<VerifyCodeEntity> response) {
                        // Network errors here show no local message beyond what the base callback
                        // does.
                        super.onError(response);
                    }
                });
    }

    private void submitResetPassword() {
        String newPassword = inputET.getText().toString().trim();
        // If MD5 fails, md5New stays "" and the request is still posted with it.
        String md5New = "";
        try {
            md5New = ShareUtils.md5(newPassword);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("ForgetPasswordActivity", "getMD5 string failed !", e);
        }

        PostRequest<BaseEntity> request = OkGoConfig.<BaseEntity>post(ApiUrls.resetPasswordUrl)
                .tag(this)
                .params("phone", ApiUrls.countryCodePrefix + phoneNumber)
                .params("password", md5New);

        request.execute(false, new RetvalCallback<BaseEntity>() {
            @Override
            public void onStart(Request<BaseEntity, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opens when the request starts and is closed in onFinish.
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity resetPasswordEntity = response.body();
                if (resetPasswordEntity == null) {
                    return;
                }
                if(isFinishing()){
                    return;
                }
                // On success a preference flag is stored, RESULT_OK is set for the caller, and the
                // screen closes.
                AppPrefs.getInstance(ForgetPasswordActivity.this.getApplicationContext()).putBoolean("user_set_password", true);
                ForgetPasswordActivity.this.setResult(Activity.RESULT_OK);
                ForgetPasswordActivity.this.finish();
            }

            @Override
            public void onErrorInfo(String retval, String retinfo) {
                super.onErrorInfo(retval, retinfo);
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(ForgetPasswordActivity.this, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the screen is already finishing, the dialog is not dismissed here.
                if (isFinishing()) {
                    return;
                }
                ForgetPasswordActivity.this.dismissLoadingDialog();
            }

        });
    }


    /**
     * Each auth entry is passed to applyPhoneAuth, but only phone entries with a token have any
     * effect, and a later one overwrites an earlier one.
     */
    private void applyUserAuth(User data) {
        if (data != null) {
            for (User.AuthEntity authEntity : data.getAuth()) {
                applyPhoneAuth(authEntity.getType(), authEntity.getToken());
            }
        }
    }

    private void applyPhoneAuth(String type, String token) {
        // If splitUnderscore returns ["1", "5550100"], phoneNumber becomes "5550100", the country
        // field shows "+1" and the phone field shows "5550100". With a single part, the whole
        // token goes into phoneNumber and both fields are left unchanged.
        if ("phone".equals(type) && !TextUtils.isEmpty(token)) {
            String[] toks = TextFormatUtils.splitUnderscore(token);
            if (toks.length > 1) {
                token = toks[1];
            }
            phoneNumber = token;
            if (!TextUtils.isEmpty(token) && toks.length >= 2) {
                countryCodeTv.setText("+" + toks[0]);
                phoneTv.setText(toks[1]);
            }
        }
    }

}
