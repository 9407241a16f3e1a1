/*
 * sendCode and verifyCode are two steps joined by the shared smsId. A successful send stores the
 * id the server returns, and verifyCode refuses to run until that id and a typed code both exist.
 * Verification sends only smsId and the code. The phone passed on is the text in the field at
 * verify time, which may differ from the number the code was sent to.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.network.bean.CaptchaEntity;
import com.brivatix.network.bean.VerifyCaptchaEntity;
import com.prirara.renrovia.R;
import com.renrovia.network.repository.enums.AuthType;
import com.renrovia.network.repository.enums.SMSType;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.ToastUtils;

import app.network.BaseObserver;
import app.repository.UserRepository;

/**
 * Before the Alipay account that earnings are withdrawn to is bound or changed, the phone is confirmed with an SMS
 * code; then the Alipay binding screen opens for that phone and the account type passed in.
 */
public class CashOutBindPhoneActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Read from, and later passed on under, the same extra key, spelled exactly as it stands; it
     * is null if the caller did not put it.
     */
    private String accountType;
    /**
     * Null until a send succeeds, and replaced by every later successful send, so only the newest
     * code's id is used.
     */
    private String smsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_bind_phone);
        setTitle(R.string.bind_phone);
        accountType = getIntent().getStringExtra("extra_key_account_typE");
        phoneEdit = (EditText) findViewById(R.id.cash_out_phone_et);
        codeEdit = (EditText) findViewById(R.id.cash_out_code_et);
        ((Button) findViewById(R.id.cash_out_send_code_btn)).setOnClickListener(v -> sendCode());
        ((Button) findViewById(R.id.bp_submit_btn)).setOnClickListener(v -> verifyCode());
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString();
        // Only an empty field is refused here; any other check on the number is left to the
        // server.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, R.string.msg_phone_number_empty);
            return;
        }
        // The country code is always "86".
        UserRepository.INSTANCE.getCaptcha(getApplicationContext(), "86", phone, SMSType.ALiPAY_AUTH)
                .subscribe(new BaseObserver<CaptchaEntity, Object>(getApplicationContext()) {
                    @Override
                    public void handleData(BaseResponse<CaptchaEntity> data) {
                        // A send counts as done only when the response reports success and carries
                        // data; otherwise the server's message is shown and smsId keeps its
                        // earlier value.
                        if (data.isSuccess() && data.getData() != null) {
                            smsId = data.getData().getSmsId();
                            ToastUtils.showToast(CashOutBindPhoneActivity.this, R.string.verify_code_send);
                        } else {
                            ToastUtils.showToast(CashOutBindPhoneActivity.this, data.getFianlMessageString());
                        }
                    }

                    @Override
                    public void handleFail(FailResponse<Object> response) {
                        // A null response still gives a toast, with no text.
                        ToastUtils.showToast(CashOutBindPhoneActivity.this, response == null ? null : response.getMessage());
                    }

                    @Override
                    public void handleException(Throwable e) {
                        // Any exception is reported as an invalid phone number.
                        ToastUtils.showToast(CashOutBindPhoneActivity.this, R.string.msg_phone_number_invalid);
                    }
                });
    }

    private void verifyCode() {
        // Final so the success callback can pass it on.
        final String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // A missing smsId and an empty code give the same message.
        if (TextUtils.isEmpty(smsId) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        }
        UserRepository.INSTANCE.verifyCaptcha(getApplicationContext(), smsId, code, AuthType.PHONE)
                .subscribe(new BaseObserver<VerifyCaptchaEntity, Object>(getApplicationContext()) {
                    @Override
                    public void handleData(BaseResponse<VerifyCaptchaEntity> data) {
                        if (!data.isSuccess()) {
                            ToastUtils.showToast(CashOutBindPhoneActivity.this, R.string.msg_verify_failed);
                            return;
                        }
                        // Only a successful verification opens the binding screen; finish keeps
                        // this screen out of the back stack.
                        Intent intent = new Intent(CashOutBindPhoneActivity.this, AliPayBindActivity.class);
                        intent.putExtra("extra_user_phone", phone);
                        intent.putExtra("extra_key_account_typE", accountType);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void handleFail(FailResponse<Object> response) {
                        // A failed or erroring verification keeps the screen open, so the user can
                        // retry with the same smsId or send a new code.
                        ToastUtils.showToast(CashOutBindPhoneActivity.this, R.string.msg_verify_failed);
                    }

                    @Override
                    public void handleException(Throwable e) {
                        ToastUtils.showToast(CashOutBindPhoneActivity.this, R.string.msg_verify_failed);
                    }
                });
    }
}
